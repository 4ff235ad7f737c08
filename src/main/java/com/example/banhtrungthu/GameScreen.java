/*
 * Runs one round of the game on a single GameLayer that initGame rebuilds. Taps arrive through
 * onTap and onPickCakeItem. These start the player's cake and send toppings flying onto it. The
 * engine then reports each finished move back through onMoveMsg, where string tags such as
 * "catch_cake", "cancel" and "hand_help" settle sales, misses and tutorial steps. update advances
 * the screen, drops a cake that has left the screen and spawns customers from per-slot timers. The
 * counters shared by these callbacks are reset together by initGame(true), and the best score is
 * stored in SharedPreferences.
 */
package com.example.banhtrungthu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.example.banhtrungthu.adapter.IGameOver;
import com.example.banhtrungthu.adapter.IPickCakeItem;
import com.example.banhtrungthu.adapter.IPickCream;
import com.example.banhtrungthu.object.BoxCream;
import com.example.banhtrungthu.object.Cake;
import com.example.banhtrungthu.object.GameOver;
import com.example.banhtrungthu.object.HelpObject;
import com.example.banhtrungthu.object.ItemCake;
import com.example.banhtrungthu.object.MsgObject;
import com.example.banhtrungthu.object.NewCustomer;
import com.example.banhtrungthu.object.PointGame;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.AlphaAnimation;
import com.example.k2.engine.animation.MovingPoint;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.animation.ScaleAnimation;
import com.example.k2.engine.animation.SleepAnimationMsg;
import com.example.k2.engine.animation.adapter.IMoveMsg;
import com.example.k2.engine.animation.adapter.IMsgListener;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.renderer.GameObject;
import com.example.k2.engine.renderer.TouchListener;
import com.example.k2.engine.renderer.v2.AScreen2;
import com.example.k2.engine.renderer.v2.GameObject2;
import com.example.k2.engine.sound.MusicPlayerManager;
import com.example.k2.engine.util.SMSSender;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

import sexy.cake.shop.R;

/**
 * Game screen: places customers, builds cakes from tapped trays, scores sales and runs a scripted
 * tutorial before the normal spawn loop. level and highScore are static, so they outlive this
 * instance.
 */
public class GameScreen extends AScreen2 implements TouchListener,
		IPickCakeItem, IMoveMsg, IPickCream,IGameOver,IMsgListener {
	/**
	 * Tells initLevel which set of trays to add. It is raised only from the "catch_cake" branch,
	 * when the score crosses 100 or 200.
	 */
	public static int level = 1;
	/**
	 * ITEM_CAKE_1 and ITEM_CAKE_2 are base trays that start a new cake. Ids 2, 3, 5 and 6 are
	 * toppings handled by the switch in onPickCakeItem. ITEM_MY_CAKE marks the cake being built,
	 * so tapping that cake does nothing in onPickCakeItem.
	 */
	public static final int ITEM_CAKE_1 = 0;
	public static final int ITEM_BLUE_BERRY = 2;
	public static final int ITEM_CAM = 3;
	public static final int ITEM_CAKE_2 = 4;
	public static final int ITEM_CHERRY = 5;
	public static final int ITEM_CHOCOLATE = 6;
	public static final int ITEM_MY_CAKE = 7;
	public static int highScore = 0;
	private GameLayer mGame;
	private PointGame mPoint;
	protected final ResLoader res = ResLoader.instance;
	/**
	 * One slot per counter position. updateCus fills a null slot once, and only initGame(true) and
	 * hoiSinh null the slots again. Customers that replace a leaving customer are created in
	 * onMoveMsg and are not stored here.
	 */
	NewCustomer[] cust = new NewCustomer[3];
	GameObject2 quit, pause, resume, retry, arrow, cake1, cake2, cake3;
	/**
	 * help stays true while the scripted tutorial runs. showHelp allows the next arriving tutorial
	 * customer to place a new hand hint, and it is cleared as soon as that hint is made.
	 */
	boolean gameOver = false, mPause = false, help = true, showHelp = true;
	/**
	 * Counts the sweeps of the moving hand hint. onTap sets it to 1 and the "hand_help" branch
	 * raises it to 2, so each drag hint plays twice.
	 */
	int cntHand = 0;
	/**
	 * delay holds the spawn wait in ms for each slot. tmpDelay adds up the elapsed time for that
	 * slot, and a customer appears once the sum passes the wait.
	 */
	long[] delay = new long[] { 1000, 1000, 1000 };
	long[] tmpDelay = new long[3];
	private Cake mCake;
	boolean removeCake = false;
	/**
	 * cntStepHelp is 1 during the first tutorial customer and 2 during the second. cntBlueBerry
	 * counts blueberries that have landed on the current cake, and it is cleared whenever that
	 * cake goes away.
	 */
	public int cntStepHelp = 1, cntBlueBerry = 0;
	/**
	 * The limit passed to randomBuyCake for each arriving customer. It falls to 15000, 7500 and
	 * then 7000 as the score grows.
	 */
	private long delayBuy = 30000;
	/**
	 * The last raw touch, kept so onTap can replay a tap under a hint hand.
	 */
	MotionEvent me;
	/**
	 * Misses left before game over. It starts at 3 and the game ends when it goes below 0, so the
	 * fourth miss ends the game.
	 */
	private long cntMiss = 3;
	/**
	 * The multiplier for sale points. A sale rated above 30 raises it, a miss or a dropped cake
	 * resets it to 1, and it wraps to 1 after reaching 5.
	 */
	int combo = 1;
	/**
	 * Raised by 1000 when the score passes it, at most once per successful sale.
	 */
	float ratePoint = 1000;
	GameOver mGameOver;
	private Vector<Cake> listHelp = new Vector<Cake>();
	private HelpObject hintHand;

	/**
	 * Adds only the items of the current level. Calls as the level rises are additive, so level 3
	 * shows the level 1, 2 and 3 items together, and hoiSinh replays levels 1 to n to rebuild that
	 * set. Positions and sizes are design values multiplied by ResLoader.rateX and rateY.
	 */
	public void initLevel() {
		if (level == 3) {
			ItemCake khay_cherry = new ItemCake(53 * ResLoader.rateX, 304 * ResLoader.rateY, 155
					* ResLoader.rateX, 84 * ResLoader.rateY, res.khay_cherry, ITEM_CHERRY, this);
			khay_cherry.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1,
					khay_cherry, true));
			mGame.addObject(khay_cherry);
		}
		if (level == 2) {
			ItemCake khay_chocolate = new ItemCake(200 * ResLoader.rateX, 304 * ResLoader.rateY,
					res.khay_chocolate.getWidth() * ResLoader.rateX,
					res.khay_chocolate.getHeight() * ResLoader.rateY, res.khay_chocolate,
					ITEM_CHOCOLATE, this);
			khay_chocolate.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1,
					khay_chocolate, true));
			mGame.addObject(khay_chocolate);
		}
		if (level == 2) {
			ItemCake khay_blueberry = new ItemCake(480 * ResLoader.rateX, 320 * ResLoader.rateY,
					145 * ResLoader.rateX, 62 * ResLoader.rateY, res.khay_blueberry,
					ITEM_BLUE_BERRY, this);
			khay_blueberry.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1,
					khay_blueberry, true));
			mGame.addObject(khay_blueberry);
		}
		if (level == 3) {
			ItemCake khay_cam = new ItemCake(624 * ResLoader.rateX, 382 * ResLoader.rateY,
					145 * ResLoader.rateX, 62 * ResLoader.rateY, res.khay_cam, ITEM_CAM, this);
			khay_cam.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1,
					khay_cam, true));
			mGame.addObject(khay_cam);
		}

		// Level 1 gives the cream box and the ITEM_CAKE_2 base tray. Level 2 adds the chocolate
		// and blueberry trays, and level 3 adds the cherry and cam trays and the ITEM_CAKE_1 base.
		if (level == 1) {
			BoxCream boxCream = new BoxCream(619 * ResLoader.rateX, 221 * ResLoader.rateY,
					res.hop_kem.getWidth() * ResLoader.rateX,
					res.hop_kem.getHeight() * ResLoader.rateY, res.hop_kem, this);
			boxCream.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1,
					boxCream, true));
			mGame.addObject(boxCream);
		}
		if (level == 3) {
			Cake mCake = new Cake(111 * ResLoader.rateX, 330 * ResLoader.rateY, ITEM_CAKE_1, this);
			mCake.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1, mCake,
					true));
			mCake.addCake(Cake.CAKE_1);
			mGame.addObject(mCake);
		}
		if (level == 1) {
			Cake mCake = new Cake(176 * ResLoader.rateX, 330 * ResLoader.rateY, ITEM_CAKE_2, this);
			mCake.addCake(Cake.CAKE_2);
			mCake.addAnimation(new ScaleAnimation(0, 300, 0, 1, 0, 1, mCake,
					true));
			mGame.addObject(mCake);
		}

	}

	/**
	 * With resetGame true, every counter returns to its starting value before the layer is
	 * rebuilt. With false, only the layer, score display, icons and spawn delays are recreated,
	 * and the level items are left for the caller to add.
	 */
	public void initGame(boolean resetGame) {
		if (resetGame) {
			// Sends arg1 = 1 to SexyCake.mHandler, the same message gameover sends. The first
			// tutorial customer sends arg1 = 0.
			Message msg = new Message();
			msg.arg1 = 1;
			SexyCake.mHandler.sendMessage(msg);
			for (int i = 0; i < cust.length; i++) {
				cust[i] = null;
			}
			delay = new long[] { 1000, 1000, 1000 };
			tmpDelay = new long[3];
			mCake = null;
			cntBlueBerry = 0;
			delayBuy = 30000;
			cntMiss = 3;
			combo = 1;
			level = 1;
			gameOver = false;
			mPause = false;
			showHelp = true;
			help = true;
			cntStepHelp = 1;
		}
		// Removing the old layer takes every object on it along, including pause buttons,
		// customers, hints and the game-over panel.
		if (mGame != null) {
			removeRenderer(mGame);
		}
		mGame = new GameLayer(0, 0, SexyCake.engine.screenWidth,
				SexyCake.engine.screenHeight);
		mGame.setTouchListener(this);
		GameObject2 bg2 = getGameObject2(0, 0, res.game_bg2.getWidth(),
				res.game_bg2.getHeight(), res.game_bg2);
		mGame.addObject(bg2);
		GameObject2 bg1 = getGameObject2(0, 0, res.game_bg1.getWidth(),
				res.game_bg1.getHeight(), res.game_bg1);
		mGame.addObject(bg1);
		GameObject2 bg3 = getGameObject2(0, 52, res.game_bg3.getWidth(),
				res.game_bg3.getHeight(), res.game_bg3);
		mGame.addObject(bg3);
		// Aligned so its right edge sits at x = 800.
		GameObject2 bg4 = getGameObject2(800 - res.game_bg4.getWidth(), 52,
				res.game_bg4.getWidth(), res.game_bg4.getHeight(), res.game_bg4);
		mGame.addObject(bg4);
		GameObject2 bg5 = getGameObject2(0, 318, res.game_bg5.getWidth(),
				res.game_bg5.getHeight(), res.game_bg5);
		mGame.addObject(bg5);

		addRenderer(mGame);

		mPoint = new PointGame(5, 5, 100, 100);
		mGame.addObject(mPoint);

		// Three small cake icons show the misses left. The "cancel" branch fades and hides one per
		// miss, and level changes and hoiSinh show them all again.
		cake1 = getGameObject2(328, 7, res.small_cake.getWidth(),
				res.small_cake.getHeight(), res.small_cake);
		cake2 = getGameObject2(380, 7, res.small_cake.getWidth(),
				res.small_cake.getHeight(), res.small_cake);
		cake3 = getGameObject2(430, 7, res.small_cake.getWidth(),
				res.small_cake.getHeight(), res.small_cake);
		mGame.addObject(cake2);
		mGame.addObject(cake3);
		mGame.addObject(cake1);
		pause = getGameObject2(725, 7, res.pause.getWidth(),
				res.pause.getHeight(), res.pause);
		mGame.addObject(pause);

		int min = 1000;
		Random r = new Random();
		for (int i = 0; i < delay.length; i++) {
			// nextInt(2001) gives 0 to 2000, so each first spawn waits between 1000 and 3000 ms.
			delay[i] = r.nextInt(2000 + 1) + min;
		}
		// Only a full reset adds the level items here. hoiSinh adds them itself after calling
		// initGame(false).
		if (resetGame) {
			initLevel();
		}
		MusicPlayerManager.startMedia(R.drawable.power);
	}

	// Hàm xử lý sự kiện khi onKeyBack
	@Override
	public void onKeyBack() {
		super.onKeyBack();
		SexyCake.engine.setActiveScreen(SexyCake.SCREEN_HOME);
	}

	// Hàm xử lý sự kiện xảy ra khi hiện lên
	@Override
	public void onActive(Object[] args) {
		super.onActive(args);
		// Each time the screen is shown, a full new game starts and the stored high score is read
		// again.
		initGame(true);
		highScore = getHighScore();
	}

	// Hàm xử lý sự kiện khi ẩn đi
	@Override
	public void onDeactive() {

	}

	// Hàm xử lý sự kiện khi chạm vào
	@Override
	public void onTap(BaseRenderer renderer) {
		// The button checks run first. A tap on customers or hints is then handled only when the
		// game is not paused, and after a game over no tap is handled at all.
		if (!gameOver) {
			// The resume, retry and quit buttons are created for each pause and placed on the same
			// layer as the game.
			if (renderer == pause && !mPause) {
				mPause = true;
				resume = getGameObject2(237, 153, res.resume.getWidth(),
						res.resume.getHeight(), res.resume);
				retry = getGameObject2(445, 153, res.retry.getWidth(),
						res.retry.getHeight(), res.retry);
				quit = getGameObject2(670, 370, res.quit.getWidth(),
						res.quit.getHeight(), res.quit);
				mGame.addObject(resume);
				mGame.addObject(retry);
				mGame.addObject(quit);
			} else if (renderer == resume) {
				mPause = false;
				resume.markForRemoval();
				retry.markForRemoval();
				quit.markForRemoval();
			} else if (renderer == retry) {
				mPause = false;
				initGame(true);// Chơi Lại
			} else if (renderer == quit) {
				SexyCake.engine.setActiveScreen(SexyCake.SCREEN_HOME);
			}
			if (!mPause) {
				if (renderer instanceof NewCustomer) {
					NewCustomer cus = (NewCustomer) renderer;
					if (cus.currentState == NewCustomer.STATE_WAIT) {
					}
				} else if (renderer instanceof HelpObject) {
					// Tapping a hint hand removes it and replays a down and up touch at its
					// position through the layer. The object under the hand then receives the tap,
					// as if the player had tapped it directly.
					renderer.markForRemoval();
					renderer.setVisible(false);
					me.setLocation(renderer.getX(), renderer.getY());
					me.setAction(MotionEvent.ACTION_DOWN);
					mGame.onTouch(me);
					me.setAction(MotionEvent.ACTION_UP);
					mGame.onTouch(me);
					// Hints are recognised by their exact x, compared against the same products
					// used to create them (190, 620 and 671 times rateX). Changing a position
					// where a hint is made without changing it here breaks the chain of hints.
					if (renderer.getX() == 190 * ResLoader.rateX) {
						// After the first hint, step 1 points the next hand at x 620 and step 2
						// points it at x 671. Both hands use the same four-frame strip of
						// res.hand.
						if (cntStepHelp == 1) {
							hintHand = new HelpObject(620 * ResLoader.rateX,
									270 * ResLoader.rateY, res.hand.getWidth() / 4
											* ResLoader.rateX, res.hand.getHeight()
											* ResLoader.rateY);
							hintHand.changeSprite(new Sprite(res.hand,
									res.hand.getWidth() / 4, res.hand
											.getHeight(), new float[] {
											300, 300, 300, 300 }));
							mGame.addObject(hintHand);
						} else {
							hintHand = new HelpObject(671 * ResLoader.rateX,
									270 * ResLoader.rateY, res.hand.getWidth() / 4
											* ResLoader.rateX, res.hand.getHeight()
											* ResLoader.rateY);
							hintHand.changeSprite(new Sprite(res.hand,
									res.hand.getWidth() / 4, res.hand
											.getHeight(), new float[] {
											300, 300, 300, 300 }));
							mGame.addObject(hintHand);
						}
					} else if (renderer.getX() == 620 * ResLoader.rateX) {
						if (help) {
							hintHand = new HelpObject(379 * ResLoader.rateX,
									274 * ResLoader.rateY, res.hand.getWidth() / 4
											* ResLoader.rateX, res.hand.getHeight()
											* ResLoader.rateY, Bitmap.createBitmap(
											res.hand, 0, 0,
											res.hand.getWidth() / 4,
											res.hand.getHeight()));
							// Starts the sweep count. This hand's arrival sends "hand_help", and
							// that branch in onMoveMsg makes one more sweep before removing the
							// arrow.
							cntHand = 1;
							hintHand.moving(new MovingPointMsg(hintHand.getX(),
									235 * ResLoader.rateY, 0, 500, new MsgObject(
											"hand_help", hintHand), this));

							arrow = getGameObject2(400, 200,
									res.arrowUp.getWidth(),
									res.arrowUp.getHeight(), res.arrowUp);
							mGame.addObject(arrow);
							mGame.addObject(hintHand);
						}
					} else if (renderer.getX() == 671 * ResLoader.rateX) {

						if (help) {
							// This hint uses the whole handRight bitmap rather than one frame of
							// the hand strip.
							hintHand = new HelpObject(413 * ResLoader.rateX,
									256 * ResLoader.rateY, res.handRight.getWidth()
											* ResLoader.rateX, res.handRight.getHeight()
											* ResLoader.rateY, res.handRight);

							hintHand.moving(new MovingPointMsg(435 * ResLoader.rateX,
									230 * ResLoader.rateY, 0, 500, new MsgObject(
											"hand_help", hintHand), this));
							cntHand = 1;

							arrow = getGameObject2(469, 219,
									res.arrowRight.getWidth(),
									res.arrowRight.getHeight(), res.arrowRight);

							mGame.addObject(arrow);
							mGame.addObject(hintHand);
						}
					}

				}
			}
		}

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Stored before the layers handle the event, so onTap can reuse it for the replayed touch.
		me = event;
		super.onTouchEvent(event);
	}

	// Hàm xử lý sự kiện xảy ra khi ấn giữ
	@Override
	public void onDown(BaseRenderer renderer) {

	}

	// Hàm xử lý sự kiện xảy ra khi kéo
	@Override
	public void onDrag(BaseRenderer renderer) {

	}

	// Hàm update dữ liệu
	@Override
	public void update(long elapsedTime) {
		// While paused, the base class update is skipped entirely, along with the cake and
		// customer checks.
		if (!mPause) {
			super.update(elapsedTime);
			if (!gameOver) {
				// removeCake keeps the same off-screen cake from being removed, and combo from
				// being reset, on every frame after the first.
				if (mCake != null && !removeCake) {
					// The cake counts as gone only when it is fully outside the screen. For
					// example, with width w, x must be below -w before it is dropped.
					if (mCake.getX() < -mCake.getWidth()
							|| mCake.getX() > SexyCake.engine.screenWidth
							|| mCake.getY() < -mCake.getHeight()
							|| mCake.getY() > SexyCake.engine.screenHeight) {
						mCake.markForRemoval();
						cntBlueBerry = 0;
						removeCake = true;
						combo = 1;
					} else {
						removeCake = false;
					}

				}
				updateCus(elapsedTime);
			}
		}
	}

	// Hàm cập nhật khách hàng
	public void updateCus(long elapsedTime) {
		// Slot i walks in from just past the right edge to x = (i + 1) * 90 + i * 130, times
		// rateX. That gives 90, 310 and 530 for slots 0 to 2, over 3000, 2000 and 1000 ms.
		float padding = 130 * ResLoader.rateX;
		// During the tutorial only one slot may spawn. Slot 1 spawns in step 1 and slot 2 in step
		// 2, so the player serves one customer at a time.
		if (help) {
			for (int i = 0; i < cust.length; i++) {

				if (cust[i] == null) {
					if (cntStepHelp == 1) {
						if (i == 1) {
							tmpDelay[i] += elapsedTime;
							if (tmpDelay[i] > delay[i]) {
								cust[i] = new NewCustomer(
										SexyCake.engine.screenWidth + 10,
										151 * ResLoader.rateY, 0, 0, i, this);
								cust[i].changeState(NewCustomer.STATE_BACK);
								cust[i].moving(new MovingPointMsg(((i + 1) * 90
										* ResLoader.rateX + i * padding), 151 * ResLoader.rateY, 0,
										3000 - i * 1000, cust[i], this));
								mGame.addObject(cust[i], 1);
							}
						}
					} else {
						if (i == 2) {
							tmpDelay[i] += elapsedTime;
							if (tmpDelay[i] > delay[i]) {
								cust[i] = new NewCustomer(
										SexyCake.engine.screenWidth + 10,
										151 * ResLoader.rateY, 0, 0, i, this);
								cust[i].changeState(NewCustomer.STATE_BACK);
								cust[i].moving(new MovingPointMsg(((i + 1) * 90
										* ResLoader.rateX + i * padding), 151 * ResLoader.rateY, 0,
										3000 - i * 1000, cust[i], this));
								mGame.addObject(cust[i], 1);
							}
						}
					}
				}

			}
		} else {
			// Once the tutorial ends, any remaining hint and arrow are marked for removal on every
			// frame.
			if (hintHand != null) {
				hintHand.markForRemoval();
			}
			if (arrow != null) {
				arrow.markForRemoval();
			}

			// Normal play fills every empty slot once its own timer passes. In practice this is
			// slot 0, along with any tutorial slot still empty.
			for (int i = 0; i < cust.length; i++) {
				if (cust[i] == null) {
					tmpDelay[i] += elapsedTime;
					if (tmpDelay[i] > delay[i]) {
						cust[i] = new NewCustomer(SexyCake.engine.screenWidth + 10,
								151 * ResLoader.rateY, 0, 0, i, this);
						cust[i].changeState(NewCustomer.STATE_BACK);
						cust[i].moving(new MovingPointMsg((i + 1) * 90
								* ResLoader.rateX + i * padding, 151 * ResLoader.rateY, 0,
								3000 - i * 1000, cust[i], this));
						mGame.addObject(cust[i], 1);
					}
				}

			}

		}

	}

	// Hàm xử lý sự kiện khi lấy nguyen liệu để làm bánh
	@Override
	public void onPickCakeItem(ItemCake cake) {
		// Taps are ignored after game over or while paused.
		if (!gameOver && !mPause) {
			if (cake.idCake == ITEM_CAKE_1 || cake.idCake == ITEM_CAKE_2) {
				// A cake already caught by a customer is not replaced, so a base tap during that
				// time does nothing.
				if (mCake != null) {
					if (mCake.caught) {
						return;
					}
				}

				// Any earlier cake is taken off the layer. The new cake starts on the tapped tray
				// and slides to the work spot at (393, 330) scaled, over 400 ms.
				mGame.removeObject(mCake);
				mCake = new Cake(cake.getX(), cake.getY(), ITEM_MY_CAKE, this);
				mCake.setMovingMsg(this);
				mCake.setCollisionLayer(mGame);
				mCake.addCake(cake.idCake);
				mCake.moving(new MovingPoint(393 * ResLoader.rateX, 330 * ResLoader.rateY, 0, 400));
				mGame.addObject(mCake);
				removeCake = false;
			}
			// Toppings apply only when a cake exists and is not already marked for removal.
			if (cake.idCake != ITEM_MY_CAKE) {

				if (mCake != null && !mCake.isMarkedRemove()) {

					switch (cake.idCake) {
					case ITEM_BLUE_BERRY:
						// Each topping kind can be added once, and only while the cake's hasItem
						// is false. The cake's flag is set at once, and a small copy flies from
						// the tray's centre to 39 and 5 units right and below the cake's corner.
						if (!mCake.hasBlueBerry && !mCake.hasItem) {
							mCake.addBlueBerry();
							ItemCake blueBerry = new ItemCake(cake.getX()
									+ cake.getWidth() / 2, cake.getY()
									+ cake.getHeight() / 2,
									res.blue_berry_small.getWidth() * ResLoader.rateX,
									res.blue_berry_small.getHeight() * ResLoader.rateY,
									res.blue_berry_small, cake.idCake, this);

							// The blueberry flight gets 100 where the other toppings get 0.
							blueBerry.moving(new MovingPointMsg(mCake.getX()
									+ 39 * ResLoader.rateX, mCake.getY() + 5 * ResLoader.rateY,
									100, 500, blueBerry, this));
							mGame.addObject(blueBerry);
						}
						break;
					case ITEM_CAM:
						if (!mCake.hasCam && !mCake.hasItem) {
							mCake.addCam();
							ItemCake cam = new ItemCake(cake.getX()
									+ cake.getWidth() / 2, cake.getY()
									+ cake.getHeight() / 2,
									res.cam_small.getWidth() * ResLoader.rateX,
									res.cam_small.getHeight() * ResLoader.rateY,
									res.cam_small, cake.idCake, this);
							cam.moving(new MovingPointMsg(mCake.getX()
									+ 39 * ResLoader.rateX, mCake.getY() + 5 * ResLoader.rateY, 0,
									500, cam, this));
							mGame.addObject(cam);
						}
						break;

					case ITEM_CHERRY:
						if (!mCake.hasCherry && !mCake.hasItem) {
							mCake.addCherry();
							ItemCake cherry = new ItemCake(cake.getX()
									+ cake.getWidth() / 2, cake.getY()
									+ cake.getHeight() / 2,
									res.cherry_small.getWidth() * ResLoader.rateX,
									res.cherry_small.getHeight() * ResLoader.rateY,
									res.cherry_small, cake.idCake, this);
							cherry.moving(new MovingPointMsg(mCake.getX()
									+ 39 * ResLoader.rateX, mCake.getY() + 5 * ResLoader.rateY, 0,
									500, cherry, this));
							mGame.addObject(cherry);
						}
						break;

					case ITEM_CHOCOLATE:
						if (!mCake.hasChocolate && !mCake.hasItem) {
							mCake.addChocolate();
							ItemCake cherry = new ItemCake(cake.getX()
									+ cake.getWidth() / 2, cake.getY()
									+ cake.getHeight() / 2,
									res.chocolate_small.getWidth() * ResLoader.rateX,
									res.chocolate_small.getHeight() * ResLoader.rateY,
									res.chocolate_small, cake.idCake, this);
							cherry.moving(new MovingPointMsg(mCake.getX()
									+ 39 * ResLoader.rateX, mCake.getY() + 5 * ResLoader.rateY, 0,
									500, cherry, this));
							mGame.addObject(cherry);
						}
						break;

					}
				}
			}
		}
	}

	// Hàm xử lý sự kiện chuyển động
	@Override
	public void onMoveMsg(Object message, GameObject2 go) {
		// Called when a moving object reaches its target. The kind of message picks the branch: a
		// topping sprite, a customer, or a MsgObject carrying a string tag.
		if (!gameOver && !mPause) {
			if (message instanceof ItemCake) {
				ItemCake cake = (ItemCake) message;
				// The flying topping is only a visual. The cake's own flag was already set when
				// the tray was tapped.
				cake.markForRemoval();

				switch (cake.idCake) {

				case ITEM_BLUE_BERRY:
					cntBlueBerry++;
					break;
				}

				if (mCake != null && !mCake.isMarkedRemove()) {
					// Lets the cake arrange its toppings using the number of blueberries that have
					// landed so far.
					mCake.sortItem(cntBlueBerry);
				}

			} else if (message instanceof NewCustomer) {
				NewCustomer cus = (NewCustomer) message;
				// An arriving customer starts waiting and picks an order limited by delayBuy.
				// In the tutorial the order is forced: customer 1 gets cake 1 and customer 2 gets
				// cake 2. A hand hint appears after a 3000 ms sleep.
				cus.changeState(NewCustomer.STATE_WAIT);
				cus.randomBuyCake(delayBuy);
				if (help) {
					if (cus.cusId == 1) {
						Message msg = new Message();
						msg.arg1 = 0;
						SexyCake.mHandler.sendMessage(msg);
						cus.mBox.mCake.changeCake(1);
						if (help && showHelp) {
							showHelp = false;
							hintHand = new HelpObject(190 * ResLoader.rateX, 400 * ResLoader.rateY,
									res.hand.getWidth() / 4 * ResLoader.rateX,
									res.hand.getHeight() * ResLoader.rateY);
							hintHand.changeSprite(new Sprite(res.hand,
									res.hand.getWidth() / 4, res.hand
											.getHeight(), new float[] { 300,
											300, 300, 300 }));
							hintHand.addAnimation(new SleepAnimationMsg("", 0,
									3000, hintHand, this));
							mGame.addObject(hintHand);
						}
					} else if (cus.cusId == 2) {
						cus.mBox.mCake.changeCake(2);
						if (help && showHelp) {
							showHelp = false;
							hintHand = new HelpObject(190 * ResLoader.rateX, 400 * ResLoader.rateY,
									res.hand.getWidth() / 4 * ResLoader.rateX,
									res.hand.getHeight() * ResLoader.rateY);
							hintHand.changeSprite(new Sprite(res.hand,
									res.hand.getWidth() / 4, res.hand
											.getHeight(), new float[] { 300,
											300, 300, 300 }));
							hintHand.addAnimation(new SleepAnimationMsg("", 0,
									3000, hintHand, this));
							mGame.addObject(hintHand);
						}

					}
				}
			} else if (message instanceof MsgObject) {
				MsgObject mO = (MsgObject) message;
				// A customer leaving, either by "cancel" or "move", is replaced by a new one at
				// the right edge. The new customer walks to the old one's fixX at the same height
				// after a random wait, and the old one is marked for removal.
				if (mO.msg.equals("cancel") || mO.msg.equals("move")) {
					NewCustomer cus1 = (NewCustomer) mO.obj;
					NewCustomer cus;
					int min = 0;
					Random r = new Random();
					// The new id is 0 to 3 inclusive.
					int id = r.nextInt(3 + 1) + min;
					cus = new NewCustomer(SexyCake.engine.screenWidth,
							cus1.getY(), 0, 0, id, this);
					cus.changeState(NewCustomer.STATE_BACK);
					min = 1000;
					r = new Random();
					// A wait of 1000 to 3000 ms before the replacement starts walking.
					float delay = r.nextInt(2000 + 1) + min;
					cus.moving(new MovingPointMsg(cus1.fixX, cus1.getY(), delay,
							1000, cus, this));
					cus1.markForRemoval();

					mGame.addObject(cus, 1);
					// During the tutorial, the first customer leaving with "move" moves the
					// tutorial to step 2. The second customer leaving that way ends the tutorial.
					if (mO.msg.equals("move")) {
						if (help) {
							hintHand.markForRemoval();
							if (cus1.cusId == 1) {
								cntStepHelp = 2;
								showHelp = true;

							} else if (cus1.cusId == 2) {
								help = false;
							}
						}
					}
					// A miss costs one of the three misses and resets the combo.
					if (mO.msg.equals("cancel")) {
						cntMiss -= 1;
						combo = 1;
						// The icons fade in this order: cntMiss 2 fades cake1, 1 fades cake2, and
						// 0 fades cake3. Each one sends "cake_out" after 500 ms to hide it.
						if (cntMiss == 0) {
							cake3.addAnimation(new AlphaAnimation(0, 500, AlphaAnimation.MAX_ALPHA,
									AlphaAnimation.MIN_ALPHA));
							cake3.movingQuick(new MovingPointMsg(cake3.getX(),
									cake3.getY(), 0, 500, new MsgObject(
											"cake_out", cake3), this));
						}
						if (cntMiss == 1) {
							cake2.addAnimation(new AlphaAnimation(0, 1000, AlphaAnimation.MAX_ALPHA,
									AlphaAnimation.MIN_ALPHA));
							cake2.movingQuick(new MovingPointMsg(cake2.getX(),
									cake2.getY(), 0, 500, new MsgObject(
											"cake_out", cake2), this));
						}
						if (cntMiss == 2) {
							cake1.addAnimation(new AlphaAnimation(0, 500, AlphaAnimation.MAX_ALPHA,
									AlphaAnimation.MIN_ALPHA));
							cake1.movingQuick(new MovingPointMsg(cake1.getX(),
									cake1.getY(), 0, 500, new MsgObject(
											"cake_out", cake1), this));
						}
						// Reached on the fourth miss, when cntMiss goes from 0 to -1.
						if (cntMiss < 0) {
							gameover();

						}

					}
				} else if (mO.msg.equals("hand_help")) {
					((GameObject2) mO.obj).markForRemoval();
					// While fewer than two sweeps have played, the finished hand is replaced by a
					// fresh one repeating the same move for the current step.
					if (cntHand < 2) {

						if (cntStepHelp == 1) {
							hintHand = new HelpObject(379 * ResLoader.rateX, 274 * ResLoader.rateY,
									res.hand.getWidth() / 4 * ResLoader.rateX,
									res.hand.getHeight() * ResLoader.rateY,
									Bitmap.createBitmap(res.hand, 0, 0,
											res.hand.getWidth() / 4,
											res.hand.getHeight()));
							cntHand++;
							hintHand.moving(new MovingPointMsg(hintHand.getX(),
									235 * ResLoader.rateY, 0, 500, new MsgObject(
											"hand_help", hintHand), this));
							mGame.addObject(hintHand);
						} else if (cntStepHelp == 2) {
							hintHand = new HelpObject(413 * ResLoader.rateX,
									256 * ResLoader.rateY, res.handRight.getWidth()
											* ResLoader.rateX, res.handRight.getHeight()
											* ResLoader.rateY, res.handRight);

							hintHand.moving(new MovingPointMsg(435 * ResLoader.rateX,
									230 * ResLoader.rateY, 0, 500, new MsgObject(
											"hand_help", hintHand), this));
							cntHand++;
							mGame.addObject(hintHand);
						}
					} else {
						// After the second sweep, step 1 resets the count and re-arms showHelp for
						// the next hint. Step 2 ends the tutorial. Both remove the arrow.
						if (cntStepHelp == 1) {
							cntHand = 1;
							showHelp = true;
							arrow.markForRemoval();

						} else if (cntStepHelp == 2) {
							arrow.markForRemoval();
							help = false;

						}

					}
				} else if (mO.msg.equals("cake_out")) {
					((GameObject2) mO.obj).setVisible(false);
				} else if (mO.msg.equals("sell")) {
					// Hands the current cake to the customer and removes it from the counter.
					NewCustomer cus1 = (NewCustomer) mO.obj;
					if (mCake != null) {
						cus1.buyCake(mCake);
						mCake.markForRemoval();
						cntBlueBerry = 0;
					}
				} else if (mO.msg.equals("cake_move")) {
					// The position tested is the reported cake's, with a zero margin, while the
					// cake removed is the current one.
					Cake tCake = (Cake) mO.obj;
					if (tCake.getX() < 0
							|| tCake.getX() > SexyCake.engine.screenWidth
							|| tCake.getY() < 0
							|| tCake.getY() > SexyCake.engine.screenHeight) {
						mCake.markForRemoval();
						cntBlueBerry = 0;
					}
				}else if (mO.msg.equals("effect")) {
		
						((GameObject2) mO.obj).markForRemoval();
					
				}else if (mO.msg.equals("catch_cake")) {
					// Reached when a customer receives the thrown cake. buyCake reports whether
					// the cake matched the order.
					NewCustomer cus = (NewCustomer) mO.obj;

					if (mCake != null) {
						// Clearing caught lets a base tray start a new cake again.
						mCake.caught = false;
						if (cus.buyCake(mCake)) {
							MusicPlayerManager.startMedia(R.drawable.points_scored);
							// Points are added at the current combo before it rises. For example,
							// with rate 50 in a row: +5, then +10 and +20 with comboX2, then +15
							// and +20 with comboX3, then +20 and +20 with bonus_point, after which
							// combo returns to 1.
							mPoint.setPoint(mPoint.getPoint() + combo
									* cus.getRatePoint() / 10);
							// A sale rated 30 or less adds points but leaves combo where it is.
							if (cus.getRatePoint() > 30) {
								combo++;
								if (combo == 3) {
									mPoint.setPoint(mPoint.getPoint()
											+ (cus.getRatePoint()) * 4 / 10);
									GameObject2 bonus = new GameObject2(cus.getX(),
											cus.getY(), res.comboX2.getWidth()
													* ResLoader.rateX,
											res.comboX2.getHeight() * ResLoader.rateY,
											res.comboX2);
									bonus.moving(new MovingPointMsg(bonus.getX(),
											bonus.getY() - 40, 0, 500,
											new MsgObject("effect", bonus), this));
									mGame.addObject(bonus);
								}
								if (combo == 4) {
									mPoint.setPoint(mPoint.getPoint()
											+ (cus.getRatePoint()) * 4 / 10);
									GameObject2 bonus = new GameObject2(cus.getX(),
											cus.getY(), res.comboX3.getWidth()
													* ResLoader.rateX,
											res.comboX3.getHeight() * ResLoader.rateY,
											res.comboX3);
									bonus.moving(new MovingPointMsg(bonus.getX(),
											bonus.getY() - 40, 0, 500,
											new MsgObject("effect", bonus), this));
									mGame.addObject(bonus);
								}
								if (combo == 5) {
									combo = 1;
									mPoint.setPoint(mPoint.getPoint()
											+ (cus.getRatePoint()) * 4 / 10);
									GameObject2 bonus = new GameObject2(cus.getX(),
											cus.getY(), res.bonus_point.getWidth()
													* ResLoader.rateX,
											res.bonus_point.getHeight() * ResLoader.rateY,
											res.bonus_point);
									bonus.moving(new MovingPointMsg(bonus.getX(),
											bonus.getY() - 40, 0, 500,
											new MsgObject("effect", bonus), this));
									mGame.addObject(bonus);
								}

							}

							// Score above 100 and below 200 moves the game to level 2. Above 200
							// and below 300 moves it to level 3. Each change restores the three
							// misses, shows the icons and adds the new trays through initLevel,
							// and level != n keeps this from running twice.
							if (mPoint.getPoint() > 100
									&& mPoint.getPoint() < 200 && level != 2) {
								delayBuy = 15000;
								cntMiss = 3;
								level = 2;
								initLevel();
								cake1.setVisible(true);
								cake2.setVisible(true);
								cake3.setVisible(true);
							} else if (mPoint.getPoint() > 200
									&& mPoint.getPoint() < 300 && level != 3) {
								delayBuy = 7500;
								cntMiss = 3;
								level = 3;
								initLevel();
								cake1.setVisible(true);
								cake2.setVisible(true);
								cake3.setVisible(true);
							} else if (mPoint.getPoint() > 300) {
								delayBuy = 7000;
							}

							// ratePoint is raised by at most 1000 on each sale.
							if (ratePoint < mPoint.getPoint()) {
								ratePoint += 1000;
							}
						} else {
							// Only a sound plays for a wrong cake.
							MusicPlayerManager.startMedia(R.drawable.error_tone);
						}
						// The cake is removed and the blueberry count cleared whether or not the
						// sale succeeded.
						if (mCake != null) {
							mCake.markForRemoval();
						}
						cntBlueBerry = 0;

					
					}
				}
			}
		}
	}

	// Hàm coppy file
	public void CopyStream(InputStream is, OutputStream os) {
		// Copies in 1024-byte chunks until read returns -1. An error stops the copy and is thrown
		// on to the caller; neither stream is closed here, so the caller owns both.
		try {
			int byte_count;
			byte[] buffer = new byte[1024];
			while ((byte_count = is.read(buffer, 0, buffer.length)) != -1) {
				os.write(buffer, 0, byte_count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	// Hàm cập nhật gameover
	private void gameover() {
		// Stops the game with the gameOver flag and shows the panel, which reports the player's
		// choice through onGameOver.
		Message msg = new Message();
		msg.arg1 = 1;
		SexyCake.mHandler.sendMessage(msg);
		gameOver = true;
		mGameOver = new GameOver(170 * ResLoader.rateX, 23 * ResLoader.rateY, res.gameOver.getWidth()
				* ResLoader.rateX, res.gameOver.getHeight() * ResLoader.rateY, res.gameOver, this);
		mGameOver.addAnimation(new ScaleAnimation(0, 200, 0, 1, 0, 1, mGameOver, true));
		mGame.addObject(mGameOver);
		// Uses >= so an equal score is saved too. The cast to int drops any fraction of the score.
		if (mPoint.getPoint() >= highScore) {
			highScore = (int) mPoint.getPoint();
			saveHighScore(highScore);
		}
	}

	// Hàm lấy điểm cao
	public int getHighScore() {
		// A missing entry reads as 0.
		SharedPreferences settings = SexyCake.activity.getSharedPreferences(
				"SexyCake", Context.MODE_PRIVATE);

		int point = settings.getInt("key", 0);
		Log.d("load point", "" + point);
		return point;
	}

	// Hàm lưu điểm cao
	public void saveHighScore(int point) {
		SharedPreferences settings = SexyCake.activity.getSharedPreferences(
				"SexyCake", Context.MODE_PRIVATE);
		// commit writes the value synchronously, and its boolean result is not checked.
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("key", point);
		Log.d("save point", "" + point);
		editor.commit();
	}

	// Hàm đổi loại kem cho bánh đang làm
	@Override
	public void onPickCream(int id) {
		// The cream box's id is shifted by one into the cake's numbering, so id 0 becomes 1.
		// Without a cake, the pick does nothing.
		if(mCake!=null){
			mCake.changeCake(id + 1);
		}
	}

	// Hàm GameOver
	@Override
	public void onGameOver(int id) {
		boolean sms = false;
		// id 0 goes back to the home screen; any other id starts a fresh game.
		if(id == 0){
			if (sms) {
				SMSSender.sendSMS(HomeScreen.receiver, HomeScreen.smsContent,
						SexyCake.activity);
				hoiSinh();
			} else {
				SexyCake.engine.setActiveScreen(SexyCake.SCREEN_HOME);
			}
		}else{
			initGame(true);
		}
		
	}

	/**
	 * 
	 * Phương thức cho phép hồi sinh
	 */
	public void hoiSinh() {
		// Continues the same round after a game over, keeping the score and level.
		gameOver = false;
		for (int i = 0; i < cust.length; i++) {
			cust[i] = null;
		}
		int tmpLvl = level;
		float point = mPoint.getPoint();
		// initGame(false) builds a new layer and a new PointGame without resetting the counters,
		// so the score saved above is restored at the end.
		initGame(false);
		level = 1;
		// Replays initLevel from 1 up to the saved level, because each call adds only that level's
		// items. For example, level 3 adds the level 1, 2 and 3 items in turn.
		for (int i = level; i <= tmpLvl; i++) {
			level = i;
			initLevel();
		}
		// Replaces the random waits set by initGame with 5000, 10000 and 15000 ms for slots 0 to
		// 2.
		delay = new long[] { 5000, 10000, 15000 };
		tmpDelay = new long[3];
		mPoint.setPoint(point);
		mGameOver.markForRemoval();
		cntMiss = 3;
		cake1.setVisible(true);
		cake2.setVisible(true);
		cake3.setVisible(true);
	}
	@Override
	public void onMsg(String msg, GameObject go) {
		
	}

}

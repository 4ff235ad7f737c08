/*
 * Models one mooncake that the player builds and throws: a base cake plus topping flags, redrawn
 * as parts by sortItem. The add methods allow only one topping. randomCake picks a base and
 * topping according to the level, and changeCake swaps the base variant and plays its animation
 * strip once. After setMovingMsg, an onDown then onTap pair turns the gesture into a throw that
 * goes farther the quicker the gesture. On each update, the cake scans the layer given to
 * setCollisionLayer for a NewCustomer that catches it, then slides onto that customer's box with a
 * catch_cake message.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.ResLoader;
import com.example.banhtrungthu.adapter.IPickCakeItem;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.MovingPoint;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.animation.ScaleAnimation;
import com.example.k2.engine.animation.adapter.IMoveMsg;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.renderer.ObjectPart;
import com.example.k2.engine.sound.MusicPlayerManager;

import java.util.Random;

import sexy.cake.shop.R;

public class Cake extends ItemCake {
	/**
	 * Passed to every throw's MovingPoint; it is also the scale for gesture time, where gestures
	 * longer than this or shorter than a tenth of it count as 125 ms.
	 */
	public static final float MIN_SLIDE_TIME = 500f;
	/**
	 * Bases form two groups: IDs below CAKE_2 use offset column 0 and the rest use column 1;
	 * changeCake rebases on CAKE_1 or CAKE_2.
	 */
	public static int CAKE_1 = 0;
	public static int CAKE_2 = 4; 
	static float widthF = 66 * ResLoader.rateX;
	static float heightF = 99 * ResLoader.rateY;

	private IMoveMsg parentMsg;
	private long downTime;

	GameLayer mGame;

	Bitmap bmCake;

	/**
	 * Set only by setMovingMsg; until then onDown records nothing and onTap never throws.
	 */
	boolean hasControl = false;
	boolean isSlide = false;

	public boolean hasCake = false;
	public boolean hasChocolate = false;
	public boolean hasCherry = false;
	public boolean hasCam = false;
	public boolean hasBlueBerry = false;
	public boolean hasItem = false;
	public int cakeID;
	public int creamID;

	float cosA, sinA;
	float xDown, yDown;
	/**
	 * Unscaled part offsets per group, indexed 0 for IDs below CAKE_2 and 1 otherwise; yCakeAni
	 * positions the animated strip.
	 */
	float[] xCake = { 24, 11 };
	float[] yCake = { 30, 30 };
	float[] yCakeAni = { 30, 30 };
	public boolean caught = false;
	boolean changeCake = false;

	public void setCollisionLayer(GameLayer mGame) {
		this.mGame = mGame;
	}

	public void setMovingMsg(IMoveMsg parentMsg) {
		this.parentMsg = parentMsg;
		hasControl = true;
	}

	public Cake(float x, float y, int idCake, IPickCakeItem parent) {
		super(x, y, widthF, heightF, null, idCake, parent);
		clearItem();
	}

	/**
	 * Resets hasCake and the topping flags so the add methods work again, and drops every part;
	 * cakeID, creamID and bmCake keep their values.
	 */
	public void clearItem() {
		hasBlueBerry = false;
		hasCam = false;
		hasCherry = false;
		hasChocolate = false;
		hasCake = false;
		hasItem = false;
		lstPart.clear();
	}

	/**
	 * Each roll falls from min to max inclusive: 4..7 below level 3, otherwise 0..7. Rolls of 0
	 * and 4 are bumped to 1 and 5, so those IDs never come out as bases. A topping is tried only
	 * on an even roll, from level 2 (chocolate, blueberry) or level 3 (cherry, cam). Because
	 * hasItem blocks later adds, the first one to pass in the order chocolate, cherry, cam,
	 * blueberry wins.
	 */
	public void randomCake() {
		int max = 7;
		int min = 0;
		if (GameScreen.level < 3) {
			min = 4;
		}
		Random r = new Random();
		int cakeID = r.nextInt((max - min) + 1) + min;
		int chocolate = r.nextInt((max - min) + 1) + min;
		int cherry = r.nextInt((max - min) + 1) + min;
		int cam = r.nextInt((max - min) + 1) + min;
		int blueberry = r.nextInt((max - min) + 1) + min;
		if (cakeID == 0)
			cakeID = 1;
		if (cakeID == 4)
			cakeID = 5;
			
		// This does nothing while hasCake is still set, so clearItem must run first for a new base
		// to take.
		addCake(cakeID);
		if (chocolate % 2 == 0 && GameScreen.level > 1) {
			addChocolate();
		}
		if (cherry % 2 == 0 && GameScreen.level > 2) {
			addCherry();
		}
		if (cam % 2 == 0 && GameScreen.level > 2) {
			addCam();
		}
		if (blueberry % 2 == 0 && GameScreen.level > 1) {
			addBlueBerry();
		}
		
		// Rebuilds the parts from the flags, replacing the part addCake just added and placing the
		// topping after the base.
		sortItem(4);
	}

	/**
	 * Compares only the base ID and the four topping flags; hasCake, hasItem and creamID are
	 * ignored.
	 */
	public boolean equal(Cake mCake) {
		boolean check = false;
		if (mCake.cakeID == cakeID
				&& mCake.hasBlueBerry == hasBlueBerry
				&& mCake.hasCam == hasCam
				&& mCake.hasCherry == hasCherry
				&& mCake.hasChocolate == hasChocolate
				)
			check = true;
		return check;
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		// Without a collision layer the cake never checks customers.
		if (mGame != null) {
			for (int i = 0; i < mGame.getListObject().size(); i++) {
				BaseRenderer go = mGame.getListObject().get(i);
				if (go instanceof NewCustomer) {
					NewCustomer cus = (NewCustomer) go;
					if (cus.catchCake(this)) {
						// caught keeps a cake that stays overlapping from restarting the 200-unit
						// move and scale on every frame.
						if (!caught) {
							caught = true;
							// Targets the position of the customer's box cake. The message pairs
							// catch_cake with the customer and is built with parentMsg as its
							// receiver.
							movingQuick(new MovingPointMsg(cus.mBox.mCake
									.getX(), cus.mBox.mCake.getY(), 0, 200,
									new MsgObject("catch_cake", cus), parentMsg));
							addAnimation(new ScaleAnimation(0, 200, 1.5f, 1f,
									1.5f, 1f, this));
						}
					}
				}
			}
		}
	}

	@Override
	public void onTap(float x, float y) {
		if (hasControl) {
			// Measured from the matching onDown, whose press point is xDown, yDown.
			long movTime = System.currentTimeMillis() - downTime;

			// BC and AC are the vertical and horizontal distances and AB the straight one, so sinA
			// and cosA form the unit direction; the sign flips restore the direction that the
			// absolute values drop.
			float BC = (float) Math.sqrt(Math.pow(yDown - y, 2));
			float AB = (float) Math.sqrt(Math.pow(x - xDown, 2)
					+ Math.pow(y - yDown, 2));
			float AC = (float) Math.sqrt(Math.pow(x - xDown, 2));
			sinA = BC / AB;
			cosA = AC / AB;
			if (y < yDown)
				sinA *= -1;
			if (x < xDown)
				cosA *= -1;
			if (!isSlide) {
				// A tap with no movement skips the throw, so the zero AB is never used to move.
				if (xDown != x || yDown != y) {

					Log.d("time", movTime + "");

					// Gestures over 500 ms or under 50 ms are both treated as 125 ms.
					if (movTime > MIN_SLIDE_TIME) {
						movTime = 500 / 4;
					} else if (movTime < MIN_SLIDE_TIME / 10)
						movTime = 500 / 4;

					// cx = (500 - t) / 50 scales the drag distance. For t = 100, cx is 8, so a
					// 30-unit drag throws 240 units; t = 125 gives 7.5, and t = 500 gives 0.
					float cx = (MIN_SLIDE_TIME - movTime) / (MIN_SLIDE_TIME / 10);
					AB = AB * cx;
					Log.d("Ab", "" + AB);
					movingQuick(new MovingPoint(this.x + cosA * AB, this.y + sinA * AB, 0, MIN_SLIDE_TIME));
					MusicPlayerManager.startMedia(R.drawable.throw_cake);
				}
			}
		}

		super.onTap(x, y);
	}

	@Override
	public boolean onDrag(float x, float y) {
		return super.onDrag(x, y);
	}


	@Override
	public void onDown(float x, float y) {
		if (hasControl) {
			// Stored so onTap can measure the gesture's time and direction.
			downTime = System.currentTimeMillis();
			xDown = x;
			yDown = y;

		}
		super.onDown(x, y);
	}

	/**
	 * Only the first call after clearItem counts. The offsets come from the group's column, and
	 * the part takes the bitmap's size scaled by rateX and rateY.
	 */
	public void addCake(int cake) {
		if (!hasCake) {
			Bitmap bm = ResLoader.instance.listCakes[cake];
			int i;
			if (cake < CAKE_2) {
				i = 0;
			} else {
				i = 1;
			}
			addPart(new ObjectPart(xCake[i] * ResLoader.rateX, yCake[i]
					* ResLoader.rateY, bm.getWidth() * ResLoader.rateX,
					bm.getHeight() * ResLoader.rateY, new Sprite(bm)));
			hasCake = true;
			this.bmCake = bm;
			cakeID = cake;

		}
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		super.render(canvas, mPaint);
	}

	/**
	 * Keeps the base's group and sets the variant: cakeID 6 with cake 2 becomes 4 + 2 = 6, and
	 * cakeID 1 with cake 3 becomes 0 + 3 = 3. The flag makes the next sortItem use the animation
	 * strip.
	 */
	public void changeCake(int cake) {
		if (cakeID < CAKE_2) {
			cakeID = CAKE_1;
		} else {
			cakeID = CAKE_2;
		}
		changeCake = true;
		cakeID = cakeID + cake;
		creamID = cake;
		bmCake = ResLoader.instance.listCakes[cakeID];
		sortItem(4);
	}


	public void addChocolate() {
		if (!hasChocolate && !hasItem) {
			hasChocolate = true;
			hasItem = true;
		}

	}
	public void addCam() {
		if (!hasCam && !hasItem) {
			hasCam = true;
			hasItem = true;
		}
	}
	public void addCherry() {
		if (!hasCherry && !hasItem) {
			hasItem = true;
			hasCherry = true;
		}
	}
	public void addBlueBerry() {
		if (!hasBlueBerry && !hasItem) {
			hasBlueBerry = true;
			hasItem = true;
		}
	}

	/**
	 * Clears every part, redraws the base and then each flagged topping. The animated strip is
	 * used only when one exists for cakeID, the cake has control and changeCake is pending;
	 * clearing the flag makes later rebuilds draw the still bitmap.
	 */
	public void sortItem(int cntBlueBerry) {
		lstPart.clear();
		if (bmCake != null) {
			/* Animations */
			Bitmap bm = ResLoader.instance.listCakesAni[cakeID];
			int tmpX1;

			Sprite spr;
			if (bm != null && hasControl && changeCake) {
				if (cakeID < CAKE_2) {
					tmpX1 = 0;
				} else {
					tmpX1 = 1;
				}
				// The part is one fifth of the strip's width, matching the five entries in the
				// timing array.
				spr = new Sprite(bm, 34, bm.getHeight(), new float[] { 100, 100, 100, 100, 100 });
				spr.oneShot = true;
				changeCake = false;
				addPart(new ObjectPart(xCake[tmpX1] * ResLoader.rateX, yCakeAni[tmpX1]
						* ResLoader.rateY, bm.getWidth()/5 * ResLoader.rateX, bm.getHeight()
						* ResLoader.rateY, spr));
			} else {
				int i;
				if(cakeID < CAKE_2) {
					i = 0;
				} else {
					i = 1;
				}
				addPart(new ObjectPart(xCake[i] * ResLoader.rateX, yCake[i]
						* ResLoader.rateY, bmCake.getWidth() * ResLoader.rateX, bmCake.getHeight()
						* ResLoader.rateY, new Sprite(bmCake)));
			}
		}
		
		// All toppings sit at unscaled (45, 5) for the first group and (37, 5) for the second,
		// added after the base part.
		if (hasChocolate) {
			int i;
			if(cakeID < CAKE_2) {
				 i = 0;
			} else {
				 i = 1;
			}
			addPart(new ObjectPart((45 - i*8)   * ResLoader.rateX, 5
					* ResLoader.rateY,
					ResLoader.instance.chocolate_small.getWidth()
							* ResLoader.rateX,
					ResLoader.instance.chocolate_small.getHeight()
							* ResLoader.rateY, new Sprite(
							ResLoader.instance.chocolate_small)));
		}
		if (hasCam) {
			int i;
			if(cakeID < CAKE_2) {
				 i = 0;
			} else {
				 i = 1;
			}
			addPart(new ObjectPart((45 - i*8)  * ResLoader.rateX, 5
					* ResLoader.rateY,
					ResLoader.instance.cam_small.getWidth()
							* ResLoader.rateX,
					ResLoader.instance.cam_small.getHeight()
							* ResLoader.rateY, new Sprite(
							ResLoader.instance.cam_small)));
		}
		if (hasBlueBerry) {
			int i;
			if(cakeID < CAKE_2) {
				 i = 0;
			} else {
				 i = 1;
			}
			addPart(new ObjectPart((45 - i*8)  * ResLoader.rateX, 5
					* ResLoader.rateY,
					ResLoader.instance.blue_berry_small.getWidth()
							* ResLoader.rateX,
					ResLoader.instance.blue_berry_small.getHeight()
							* ResLoader.rateY, new Sprite(
							ResLoader.instance.blue_berry_small)));
		}
		if (hasCherry) {
			int i;
			if(cakeID < CAKE_2) {
				 i = 0;
			} else {
				 i = 1;
			}
			addPart(new ObjectPart((45 - i*8)  * ResLoader.rateX, 5
					* ResLoader.rateY,
					ResLoader.instance.cherry_small.getWidth()
							* ResLoader.rateX,
					ResLoader.instance.cherry_small.getHeight()
							* ResLoader.rateY, new Sprite(
							ResLoader.instance.cherry_small)));
		}
	}

}

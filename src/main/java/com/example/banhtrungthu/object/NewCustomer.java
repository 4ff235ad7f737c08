/*
 * Models a customer who places one cake order and leaves when it is settled. randomBuyCake sets up
 * a countdown bar and an order box above the customer. Either buyCake or the bar running out
 * settles the order. A matching cake makes the customer smile, clears the order and walks off with
 * a "move" message. A wrong cake, or the timer reaching zero, makes them angry and walks them off
 * with "cancel". render and update only touch the bar and box while an order is open, so clearing
 * mBox also stops the timer.
 */
package com.example.banhtrungthu.object;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.util.Utils;
import com.lannovio.girl.cocktail.shop.SexyCake;

public class NewCustomer extends Customer {

	public static final int STATE_BACK = 0;
	public static final int STATE_SMILE = 1;
	public static final int STATE_ANGRY = 2;
	public static final int STATE_WAIT = 3;
	public int currentState;
	public float fixX = 0; // x position saved when the customer starts waiting
	public NewStatusBox mBox;
	public int cusId;
	GameScreen game;

	public NewCustomer(float x, float y, float mWidth, float mHeight,
			int cusId, GameScreen game) {
		super(x, y, mWidth, mHeight, cusId, game);
		// An id above 2 becomes 0 here, and again in changeState, before any sprite array is
		// indexed.
		this.cusId = cusId > 2 ? 0 : cusId;
		changeState(NewCustomer.STATE_SMILE);
		this.game = game;
	}

	/**
	 * The field receives newCusId unclamped; changeState clamps it before any sprite lookup.
	 */
	public void changeCusId(int newCusId) {
		this.cusId = cusId > 2 ? 0 : cusId;
		cusId = newCusId;
		changeState(currentState);
	}

	ProcessBar process;

	/**
	 * The bar sits 110*rateY above the customer, sized to the order bitmap, and counts down delay.
	 * When it expires, ProcessBar calls changeState(STATE_ANGRY), which drops the order.
	 */
	public void randomBuyCake(long delay) {
		float mX = x, mY = y - 110 * ResLoader.rateY, pWidth = ResLoader.instance.order
				.getWidth()
				* ResLoader.rateX;
		float pHeight = ResLoader.instance.order.getHeight() * ResLoader.rateY;
		process = new ProcessBar(mX, mY, pWidth, pHeight,
				ResLoader.instance.order, ResLoader.instance.order1, this,
				delay);
		mBox = new NewStatusBox(mX, y - 100 * ResLoader.rateY, 100 * ResLoader.rateX, 100 * ResLoader.rateY);
		mBox.addCake();

	}

	/**
	 * Returns true only when an order is open and the offered cake matches it. A mismatch ends the
	 * order through STATE_ANGRY, and no open order gives false.
	 */
	public boolean buyCake(Cake mCake) {
		boolean check = false;
		if (mBox != null) {

			if (mBox.mCake.equal(mCake)) {
				changeState(STATE_SMILE);
				// The target x lies 10 units past the right screen edge, so the customer leaves
				// the screen.
				moving(new MovingPointMsg(SexyCake.engine.screenWidth + 10,
						this.getY(), 1000, 1000, new MsgObject("move", this),
						game));
				mBox = null;
				check = true;
			} else {
				changeState(STATE_ANGRY);

			}
		}
		return check;
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		super.render(canvas, mPaint);
		if (mBox != null) {
			// process is only touched while mBox is set. That keeps a settled order's bar from
			// firing STATE_ANGRY again.
			process.render(canvas, mPaint);
			mBox.render(canvas, mPaint);
		}
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (mBox != null) {
			process.update(elapsedTime);
		}
	}

	@Override
	public void changeState(int index) {
		cusId = cusId > 2 ? 0 : cusId;
		currentState = index;
		switch (index) {
		case STATE_BACK:
			System.out.println(cusId);
			this.width = ResLoader.instance.newCusWait[cusId].getWidth()
					* ResLoader.rateX;
			this.height = ResLoader.instance.newCusWait[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.newCusWait[cusId]));
			break;
		case STATE_WAIT:
			fixX = x;
			this.width = ResLoader.instance.newCusWait[cusId].getWidth()
					* ResLoader.rateX;
			this.height = ResLoader.instance.newCusWait[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.newCusWait[cusId]));
			break;
		case STATE_SMILE:
			// Smile and angry sheets are split into frames half the sheet's width, with two timing
			// values of 500. For example, a 200 px sheet gives 100*rateX wide frames.
			this.width = ResLoader.instance.cusSmile[cusId].getWidth() / 2
					* ResLoader.rateX;
			this.height = ResLoader.instance.cusSmile[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.cusSmile[cusId],
					ResLoader.instance.cusSmile[cusId].getWidth() / 2,
					ResLoader.instance.cusSmile[cusId].getHeight(),
					new float[] { 500, 500 }));
			break;
		case STATE_ANGRY:
			this.width = ResLoader.instance.cusAngry[cusId].getWidth() / 2
					* ResLoader.rateX;
			this.height = ResLoader.instance.cusAngry[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.cusAngry[cusId],
					ResLoader.instance.cusAngry[cusId].getWidth() / 2,
					ResLoader.instance.cusAngry[cusId].getHeight(), new float[] {
							500, 500 }));
			// Clearing the order here means a timeout and a wrong cake end the same way.
			mBox = null;
			moving(new MovingPointMsg(SexyCake.engine.screenWidth + 10,
					this.getY(), 1000,
					1000, new MsgObject("cancel", this),
					game));
			break;
		default:
			break;
		}
	}

	/**
	 * The bar's remaining time, 0 to 100. It needs randomBuyCake to have run first.
	 */
	public int getRatePoint() {
		return process.getPercent();
	}

	/**
	 * Only valid while an order is open, since mBox is null otherwise.
	 */
	public Cake getCake() {
		return mBox.mCake;
	}

	public boolean catchCake(Cake mCake) {
		// Tests a point 14*rateY below the cake's y against the order box. Returns false when
		// there is no open order.
		return mBox != null ? Utils.isPointInsideRenderer(new PointF(
				mCake.getX(), mCake.getY() + 14 * ResLoader.rateY), mBox)
				: false;
	}

}

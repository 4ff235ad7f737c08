/*
 * Represents a customer with a random three-cake order, a box showing it and a progress bar; box
 * and bar are drawn and updated only while the box exists. randomBuyCake must run before the box
 * is drawn, since it creates both. buyCake checks a delivered order, switches the mood sprite and
 * moves the customer down with a cancel message to the game. changeState swaps the sprite and size
 * for each mood.
 */
package com.example.banhtrungthu.object;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.renderer.v2.GameObject2;

import java.util.Random;

public class Customer extends GameObject2 {
	public static final int STATE_BACK = 0;
	public static final int STATE_SMILE = 1;
	public static final int STATE_ANGRY = 2;
	public static final int STATE_WAIT = 3;

	public int currentState;
	boolean isChange = false;
	public int cusId;

	StatusBox mBox;
	GameScreen game;
	ProcessBar process;

	int cake1;
	int cake2;
	int cake3;

	public Customer(float x, float y, float width, float height, int cusId,
			GameScreen game) {
		super(x, y, width, height);
		// IDs above 2 fall back to 0; negative values pass through unchanged.
		if (cusId > 2)
			cusId = 0;
		this.cusId = cusId;
		changeState(STATE_SMILE);
		this.game = game;
	}

	public void randomBuyCake() {
		float x = this.x;
		int min = 0;
		// The bar sits 20 units above the customer and the box 60 above, both scaled; the bar also
		// gets this customer and 20000.
		process = new ProcessBar(x, y
				- (20 * ResLoader.rateY), 133 * ResLoader.rateX,
				(13 * ResLoader.rateY), ResLoader.instance.process1,
				ResLoader.instance.process2, this,
				20000);
		mBox = new StatusBox(x, y - 60 * ResLoader.rateY, 60
				* ResLoader.rateX, 60 * ResLoader.rateY);
		Random r = new Random();
		// Each cake is 0..6 with duplicates allowed, kept in the order buyCake checks.
		this.cake1 = r.nextInt(7) + min;
		this.cake2 = r.nextInt(7) + min;
		this.cake3 = r.nextInt(7) + min;
		mBox.addCake(cake1);
		mBox.addCake(cake2);
		mBox.addCake(cake3);

	}

	public void buyCake(int cake1, int cake2, int cake3) {
		// Order matters: 1,2,3 against 3,2,1 is a mismatch. Both outcomes move the customer down
		// 100 and send cancel to the game, and dropping the box hides the order and stops the bar.
		if (this.cake1 == cake1 && this.cake2 == cake2 && this.cake3 == cake3) {
			changeState(STATE_SMILE);
			moving(new MovingPointMsg(getX(), getY() + (100), 1000, 1000,
					new MsgObject("cancel", this), game));
			mBox = null;
		} else {
			changeState(STATE_ANGRY);
			moving(new MovingPointMsg(getX(), getY() + (100), 1000, 1000,
					new MsgObject("cancel", this), game));
		}
	}

	public void render(Canvas c, Paint p) {
		super.render(c, p);
		if (mBox != null) {
			mBox.render(c, p);
			process.render(c, p);
		}

	}

	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (mBox != null)
			process.update(elapsedTime);
	}

	public void changeState(int state) {
		this.currentState = state;
		switch (state) {
		case STATE_SMILE:
			// The smile and angry bitmaps hold two frames side by side, so the width is half the
			// bitmap and each frame lasts 500.
			width = ResLoader.instance.cusSmile[cusId].getWidth()
					/ 2 * ResLoader.rateX;
			height = ResLoader.instance.cusSmile[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.cusSmile[cusId],
					ResLoader.instance.cusSmile[cusId].getWidth() / 2,
					ResLoader.instance.cusSmile[cusId].getHeight(),
					new float[] { 500, 500 }));
			break;
		case STATE_ANGRY:
			width = ResLoader.instance.cusAngry[cusId]
					.getWidth() / 2 * ResLoader.rateX;
			height = ResLoader.instance.cusAngry[cusId]
					.getHeight() * ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.cusAngry[cusId],
					ResLoader.instance.cusAngry[cusId].getWidth() / 2, ResLoader.instance.cusAngry[cusId].getHeight(),
					new float[] { 500, 500 }));
			// An angry customer loses the box, so render and update skip both box and bar.
			mBox = null;
			break;
		// Only currentState changes; the sprite and size stay as they were.
		case STATE_WAIT:

			break;
		case STATE_BACK:
			width = ResLoader.instance.cusBack[cusId].getWidth()
					* ResLoader.rateX;
			height = ResLoader.instance.cusBack[cusId].getHeight()
					* ResLoader.rateY;
			changeSprite(new Sprite(ResLoader.instance.cusBack[cusId]));

			break;
		}
	}
}

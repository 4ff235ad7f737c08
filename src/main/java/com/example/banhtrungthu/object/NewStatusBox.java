/*
 * Shows the cake a customer wants inside a box. addCake replaces the placeholder cake with a
 * random one, placed relative to the box. render draws the box first, so the cake appears on top.
 */
package com.example.banhtrungthu.object;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.renderer.v2.GameObject2;

public class NewStatusBox extends GameObject2 {

	public Cake mCake;

	public NewStatusBox(float x, float y, float mWidth, float mHeight) {
		super(x, y, mWidth, mHeight);
		// Placeholder at an unscaled offset, so render has a cake before addCake runs.
		mCake = new Cake(this.x + 34, this.y + 13, -1, null);
	}

	public void addCake() {
		mCake = new Cake(x + 50 * ResLoader.rateX, y + 5 * ResLoader.rateY, -1,
				null);
		mCake.randomCake();
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		super.render(canvas, mPaint);
		mCake.render(canvas, mPaint);
	}
}

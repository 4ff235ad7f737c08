/*
 * Counts down a customer's wait and draws it as a bar. update reduces the remaining time and turns
 * it into a fill height. When time runs out, it resets and calls changeState(STATE_ANGRY) on the
 * customer. The second bitmap is clipped so it fills the bar from the bottom as time passes.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.k2.engine.renderer.ObjectPart;

public class ProcessBar extends ObjectPart {
	RectF mRect;
	Bitmap bg1, bg2;
	private float wBar, maxBar;
	Customer mCus;
	long delay, tmpDelay;

	public ProcessBar(float x, float y, float mWidth, float mHeight,
			Bitmap bg1, Bitmap bg2, Customer mCus, long delay) {
		super(x, y, mWidth, mHeight);
		this.bg1 = Bitmap.createScaledBitmap(bg1, (int) mWidth, (int) mHeight,
				true);

		this.bg2 = Bitmap.createScaledBitmap(bg2, (int) mWidth, (int) mHeight,
				true);
		this.mCus = mCus;
		mRect = new RectF(0, 0, mWidth, mHeight);
		// The bar runs vertically, so its full length is the height.
		maxBar = mHeight;
		this.delay = delay;
		this.tmpDelay = delay;
	}

	@Override
	public void renderImplement(Canvas canvas, Paint mPaint) {
		canvas.drawBitmap(bg1, 0, 0, mPaint);
		final int cnt = canvas.save();
		// The clip runs from row wBar to the bottom. As wBar shrinks, more of bg2 shows.
		canvas.clipRect(new Rect(0, (int) wBar, (int) this.getWidth(),
				(int) this.getHeight()));
		canvas.drawBitmap(bg2, 0, 0, mPaint);
		canvas.restoreToCount(cnt);

	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (tmpDelay <= 0) {
			tmpDelay = delay;
			mCus.changeState(NewCustomer.STATE_ANGRY);
		} else {
			tmpDelay -= elapsedTime;
			// With delay 5000, after 2000 ms tmpDelay is 3000. That gives 60 percent, so wBar is
			// 0.6 of the height.
			float percent = (float) tmpDelay / (float) delay * 100;
			wBar = maxBar * percent / 100f;

		}

	}

	public int getPercent() {
		// The share of time still remaining, truncated to an int.
		return (int) ((wBar / maxBar) * 100f);
	}
}

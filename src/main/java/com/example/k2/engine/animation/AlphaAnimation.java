/*
 * Fades a paint's alpha from fromAlpha to toAlpha over duration ms after an initial delay. update
 * counts elapsed time through the delay, then steps alpha linearly and clamps it at toAlpha.
 * One-shot runs then finish. Looping runs restart from fromAlpha and wait through the delay again.
 * startAnimation saves the paint's alpha and applies the animated one. stopAnimation must follow
 * the drawing to restore the saved value.
 */
package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;

public class AlphaAnimation implements IAnimation {
	boolean oneShot = true, finished = false;
	long duration, delay = 0, tmpDelay = 0;
	float fromAlpha, toAlpha;
	float alpha, blinkAlpha;
	int tmpAlpha = -1;
	public static final int MAX_ALPHA = 255;
	public static final int MIN_ALPHA = 0;
	public static final int MID_ALPHA = MAX_ALPHA / 2;

	public AlphaAnimation(long delay, long duration, float fromAlpha,
			float toAlpha) {
		this.delay = delay;
		this.duration = duration;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		alpha = fromAlpha;
		// The step is per millisecond, so one sweep takes duration ms. For 0 to 255 over 1000 ms
		// the step is 0.255 per ms.
		blinkAlpha = (toAlpha - fromAlpha) / duration;
	}

	public void startAnimation(Canvas canvas, Paint mPaint) {
		// The alpha is saved even during the delay or after finishing, so stopAnimation always
		// restores what the paint had.
		tmpAlpha = mPaint.getAlpha();
		if (tmpDelay >= delay && !finished) {
			mPaint.setAlpha((int) alpha);
		}
	}

	public void stopAnimation(Canvas canvas, Paint mPaint) {
		mPaint.setAlpha(tmpAlpha);
	}

	public void update(long elapsedTime) {
		if (finished)
			return;
		if (tmpDelay < delay) {
			tmpDelay += elapsedTime;
		} else {
			if (alpha != toAlpha)
				alpha += blinkAlpha * elapsedTime;

			// The clamp follows the direction. For 0 to 255 with a 0.255 step, a 40 ms frame
			// taking alpha from 250 to 260.2 is set back to 255, which makes the equality test
			// below hold.
			if (fromAlpha <= toAlpha) {
				if (alpha > toAlpha)
					alpha = toAlpha;
			} else if (alpha < toAlpha) {
				alpha = toAlpha;
			}

			if (alpha == toAlpha) {
				if (oneShot) {

					finished = true;
				} else {
					alpha = fromAlpha;
					tmpDelay = 0;
				}

			}
		}
	}

	public void setOneShot(boolean oneShot) {
		this.oneShot = oneShot;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setDuration(long time) {
		this.duration = time;
		// Only the step changes. The current alpha keeps its value, so the speed changes in the
		// middle of a sweep.
		blinkAlpha = (toAlpha - fromAlpha) / duration;

	}

	public boolean isFinished() {
		return finished;

	}
}

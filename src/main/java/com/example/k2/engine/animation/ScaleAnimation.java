package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.renderer.GameObject;

/**
 * Scales from the start values to the target values and then back, one leg of duration ms each
 * way. The back flag skips the return leg.
 */
public class ScaleAnimation implements IAnimation {
	boolean oneShot = true, finished = false;
	long duration, delay = 0, tmpDelay = 0;
	float scaleXFrom, scaleXTo;
	float scaleYFrom, scaleYTo;
	float scaleX, scaleY;
	float blinkScaleX, blinkScaleY;
	GameObject gameObj;
	int countSave, cntBack = 0 ;
	boolean back = false;
	public ScaleAnimation(long delay, long duration, float scaleXFrom,
			float scaleXTo, float scaleYFrom, float scaleYTo, GameObject go) {
		this.delay = delay;
		this.duration = duration;
		this.scaleXTo = scaleXTo;
		this.scaleXFrom = scaleXFrom;
		this.scaleYTo = scaleYTo;
		this.scaleYFrom = scaleYFrom;
		this.gameObj = go;
		scaleX = scaleXFrom;
		scaleY = scaleYFrom;
		countSteps();
	}

	/**
	 * dung cho zoom in; back = true bo qua buoc scale nguoc lai
	 */
	
	public ScaleAnimation(long delay, long duration, float scaleXFrom,
			float scaleXTo, float scaleYFrom, float scaleYTo, GameObject go,
			boolean back) {
		this.delay = delay;
		this.duration = duration;
		this.scaleXTo = scaleXTo;
		this.scaleXFrom = scaleXFrom;
		this.scaleYTo = scaleYTo;
		this.scaleYFrom = scaleYFrom;
		this.gameObj = go;
		scaleX = scaleXFrom;
		scaleY = scaleYFrom;
		countSteps();
		// cntBack 1 marks the return leg as already done.
		this.back = back;
		if (back){
			cntBack = 1;
		}
	}

	/**
	 * Per-millisecond steps from the current ends; for 1 to 2 over 1000 ms it is 0.001. The
	 * setters below recompute them.
	 */
	private void countSteps() {
		blinkScaleX = (scaleXTo - scaleXFrom) / duration;
		blinkScaleY = (scaleYTo - scaleYFrom) / duration;
	}

	/** Swaps the ends and negates the steps, so the next leg runs the other way. */
	private void reverse() {
		blinkScaleX *= -1;
		blinkScaleY *= -1;
		float tmpX = scaleXTo;
		float tmpY = scaleYTo;
		scaleXTo = scaleXFrom;
		scaleYTo = scaleYFrom;
		scaleXFrom = tmpX;
		scaleYFrom = tmpY;
	}
	
	public void startAnimation(Canvas canvas, Paint mPaint) {

		if (tmpDelay >= delay && !finished) {
			// Scales about the object's centre; the caller must restore the canvas afterwards.
			canvas.scale(scaleX, scaleY, gameObj.getX() + gameObj.getWidth()
					/ 2.0F, gameObj.getY() + gameObj.getHeight() / 2.0F);
		}
	}

	public void stopAnimation(Canvas canvas, Paint mPaint) {

	}

	public void update(long elapsedTime) {
		if (finished)
			return;
		if (tmpDelay < delay) {
			tmpDelay += elapsedTime;
		} else {
			if (scaleX != scaleXTo)
				scaleX += blinkScaleX * elapsedTime;
			if (scaleY != scaleYTo)
				scaleY += blinkScaleY * elapsedTime;
			if (scaleXFrom <= scaleXTo) {
				if (scaleX > scaleXTo)
					scaleX = scaleXTo;
			} else if (scaleX < scaleXTo) {
				scaleX = scaleXTo;
			}
			if (scaleYFrom <= scaleYTo) {
				if (scaleY > scaleYTo)
					scaleY = scaleYTo;
			} else if (scaleY < scaleYTo) {
				scaleY = scaleYTo;
			}
			// Both axes must arrive. An axis that arrives first stays clamped at its target.
			if (scaleX == scaleXTo && scaleY == scaleYTo) {
				// First arrival: swaps the ends and negates the steps, so the return leg starts
				// from the current scale with no delay.
				if (cntBack == 0){
					cntBack ++;
					reverse();
				}
				else
				if (oneShot) {
					finished = true;
				} else {
					// Looping swaps the ends again, snaps to the new start and waits through the
					// delay. cntBack 0 allows the next reversal. With the back flag the ends were
					// never swapped, so the same leg repeats.
					if (!back) {
						cntBack = 0;
						reverse();
					}
					scaleX = scaleXFrom;
					scaleY = scaleYFrom;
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

	public void setScaleXTo(float scale) {
		this.scaleXTo = scale;
		countSteps();
	}

	public void setScaleXFrom(float scale) {
		this.scaleXFrom = scale;
		countSteps();
	}

	public void setScaleYTo(float scale) {
		this.scaleYTo = scale;
		countSteps();
	}

	public void setScaleYFrom(float scale) {
		this.scaleYFrom = scale;
		countSteps();
	}

	public void setDuration(long time) {
		this.duration = time;
		countSteps();

	}

	public boolean isFinished() {
		return finished;

	}
}

package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.renderer.GameObject;

public class RotateAnimation implements IAnimation {
	boolean oneShot = true, finished = false;
	long duration, delay = 0, tmpDelay = 0;
	float fromAngel, toAngel;
	float angel, blinkAngel;
	GameObject gameObj;

	public RotateAnimation(long delay, long duration, float fromAngel,
			float toAngel, GameObject go) {
		this.delay = delay;
		this.duration = duration;
		this.fromAngel = fromAngel;
		this.toAngel = toAngel;
		this.gameObj = go;
		angel = fromAngel;
		// Degrees per millisecond, so one sweep takes duration ms. For 0 to 90 over 1000 ms the
		// step is 0.09.
		blinkAngel = (toAngel - fromAngel) / duration;
	}

	public void startAnimation(Canvas canvas, Paint mPaint) {

		if (tmpDelay >= delay && !finished) {
			// Rotates about the object's centre. stopAnimation does nothing, so the caller must
			// save and restore the canvas.
			canvas.rotate(angel, gameObj.getX() + gameObj.getWidth() / 2.0F,
					gameObj.getY() + gameObj.getHeight() / 2.0F);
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
			if (angel != toAngel)
				angel += blinkAngel * elapsedTime;

			// Clamps in the direction of travel so the exact comparison below is reached.
			if (fromAngel <= toAngel) {
				if (angel > toAngel)
					angel = toAngel;
			} else if (angel < toAngel) {
				angel = toAngel;
			}

			if (angel == toAngel) {
				if (oneShot) {

					finished = true;
				} else {
					// Looping restarts from fromAngel and waits through the delay again.
					angel = fromAngel;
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
		blinkAngel = (toAngel - fromAngel) / duration;

	}

	public boolean isFinished() {
		return finished;

	}
}

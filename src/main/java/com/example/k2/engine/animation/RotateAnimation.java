/*
 * Rotates the canvas about a game object's centre, sweeping the angle from fromAngle to toAngle
 * over duration ms after a delay. update advances and clamps the angle, then either finishes or
 * restarts according to oneShot. startAnimation rotates only after the delay and only while not
 * finished. stopAnimation does nothing, so callers that need the canvas back must save and restore
 * it themselves.
 */
package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.renderer.GameObject;

public class RotateAnimation implements IAnimation {
	boolean oneShot = true, finished = false;
	long duration, delay = 0, tmpDelay = 0;
	float fromAngle, toAngle;
	float angle, blinkAngle;
	GameObject gameObj;

	public RotateAnimation(long delay, long duration, float fromAngle,
			float toAngle, GameObject go) {
		this.delay = delay;
		this.duration = duration;
		this.fromAngle = fromAngle;
		this.toAngle = toAngle;
		this.gameObj = go;
		angle = fromAngle;
		// Degrees per millisecond, so one sweep takes duration ms. For 0 to 90 over 1000 ms the
		// step is 0.09.
		blinkAngle = (toAngle - fromAngle) / duration;
	}

	public void startAnimation(Canvas canvas, Paint mPaint) {

		if (tmpDelay >= delay && !finished) {
			// The pivot is read on every draw, so a moving object turns about its current centre.
			// An object at (100,50) sized 40x20 turns about (120,60).
			canvas.rotate(angle, gameObj.getX() + gameObj.getWidth() / 2.0F,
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
			if (angle != toAngle)
				angle += blinkAngle * elapsedTime;

			// A decreasing sweep, such as 90 down to 0, has a negative step and is clamped from
			// below instead.
			if (fromAngle <= toAngle) {
				if (angle > toAngle)
					angle = toAngle;
			} else if (angle < toAngle) {
				angle = toAngle;
			}

			if (angle == toAngle) {
				if (oneShot) {

					finished = true;
				} else {
					// Looping restarts from fromAngle and waits through the delay again.
					angle = fromAngle;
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
		// The current angle is kept, so only the remaining part of the sweep changes speed.
		blinkAngle = (toAngle - fromAngle) / duration;

	}

	public boolean isFinished() {
		return finished;

	}
}

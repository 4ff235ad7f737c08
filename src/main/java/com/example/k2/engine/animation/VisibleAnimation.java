/*
 * Hides a game object when constructed. For a one-shot run it shows the object again once delay
 * plus duration ms of frame time have passed. A looping run instead hides the object and restarts
 * the count at the end of each period. startAnimation also hides the object whenever the count is
 * past the delay and the run is not finished.
 */
package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.renderer.GameObject;

public class VisibleAnimation implements IAnimation {
	boolean oneShot = true, finished = false, visible=true;
	long duration, delay = 0, tmpDelay = 0;
	GameObject gameObj;

	public VisibleAnimation(long delay, long duration, GameObject go) {
		this.delay = delay;
		this.duration = duration;
		this.gameObj = go;
		gameObj.setVisible(false);// an hinh trong mot khoang
									// trhoi gian delay, het
									// delay thi hien hinh

	}

	public void startAnimation(Canvas canvas, Paint mPaint) {

		if (tmpDelay >= delay && !finished && tmpDelay > delay) {
			gameObj.setVisible(false);
		}
	}

	public void stopAnimation(Canvas canvas, Paint mPaint) {
	}

	public void update(long elapsedTime) {
		if (finished)
			return;
		// With a delay of 300, a duration of 0 and 20 ms frames, the count reaches 300 after 15
		// updates. The 16th update then shows the object.
		if (tmpDelay < delay + duration) {
			tmpDelay += elapsedTime;
		} else {	
			if (oneShot) {
				gameObj.setVisible(true);
				finished = true;
			} else {
				gameObj.setVisible(false);
				tmpDelay = 0;
			}

		}
	}

	public boolean isFinished() {

		return false;
	}
}

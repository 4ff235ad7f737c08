/*
 * Waits through delay plus duration ms of accumulated frame time, then passes msg and the game
 * object to the listener's onMsg. A one-shot run then finishes. A looping run resets its count and
 * sends the message again each period. The drawing hooks leave the canvas and paint unchanged.
 */
package com.example.k2.engine.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.animation.adapter.IMsgListener;
import com.example.k2.engine.renderer.GameObject;

public class SleepAnimationMsg implements IAnimation {
	boolean oneShot = true, finished = false, visible=true;
	long duration, delay = 0, tmpDelay = 0;
	GameObject gameObj;
	IMsgListener parent;
	String msg="";
	public SleepAnimationMsg(String msg, long delay, long duration, GameObject go, IMsgListener parent) {
		this.delay = delay;
		this.duration = duration;
		this.parent = parent;
				this.msg = msg;
		this.gameObj = go;		
	}

	public void startAnimation(Canvas canvas, Paint mPaint) {

		if (tmpDelay < delay || !finished){
		}
	}

	public void stopAnimation(Canvas canvas, Paint mPaint) {
	}

	public void update(long elapsedTime) {
		if (finished)
			return;
		// With a delay of 500, a duration of 1000 and 16 ms frames, the count reaches 1504 on the
		// 94th update and the message goes out on the 95th. Time past the period is dropped on
		// reset.
		if (tmpDelay < delay + duration) {
			tmpDelay += elapsedTime;
		} else {	
			parent.onMsg(msg, gameObj);
			if (oneShot) {
				finished = true;
			} else {
				tmpDelay = 0;
			}

		}
	}

	public boolean isFinished() {

		return false;
	}
}

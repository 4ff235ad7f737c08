/*
 * Contract for a time-driven animation: update advances it by elapsed time, start and stop draw
 * with a Canvas and Paint, and isFinished reports completion.
 */
package com.example.k2.engine.animation.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IAnimation {
	public void update(long elapseTime);

	public void startAnimation(Canvas canvas, Paint mPaint);

	public void stopAnimation(Canvas canvas, Paint mPaint);
	
	public boolean isFinished();
}

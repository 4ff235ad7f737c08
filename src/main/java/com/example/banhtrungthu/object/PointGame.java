/*
 * Displays the current score and the best score. Score changes are animated rather than shown at
 * once. setPoint sets a target and a per-millisecond rate. update moves the shown value toward the
 * target until it arrives. It also raises GameScreen.highScore whenever a new target beats it.
 */
package com.example.banhtrungthu.object;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.font.NumberFont;
import com.example.k2.engine.font.TtfFont;
import com.example.k2.engine.renderer.v2.GameObject2;

public class PointGame extends GameObject2 {

	float point = 0;
	/**
	 * newPoint is the target. oldPoint is the shown value when the target was set, and gives the
	 * direction. blinkPoint is the step per millisecond.
	 */
	private float newPoint = 0, oldPoint = 0, blinkPoint = 0;
	Paint paint;
	TtfFont font;
	private NumberFont numberFont;

	public PointGame(float x, float y, float mWidth, float mHeight) {
		super(x, y, mWidth, mHeight);
		Typeface tf = Typeface.create(ResLoader.instance.fontCuben,
				Typeface.NORMAL);
		paint = new Paint();
		paint.setTextSize(30 * ResLoader.rateX);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTypeface(tf);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(255, 255, 0));
		int size = (int) (15 * ResLoader.rateY);
		font = new TtfFont(size, Color.rgb(255, 255, 0), tf);
		numberFont = new NumberFont(
				(int) (ResLoader.instance.imageFont.getHeight() * ResLoader.rateY),
				ResLoader.instance.imageFont);
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		// The best score is drawn one number-font row below the current score.
		font.drawString(canvas, "Best : " + GameScreen.highScore, (int) x,
				(int) y + numberFont.getRowHeight());
		numberFont.drawString(canvas, (int) point + "", (int) x, (int) y);

	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (point != newPoint) {
			// From 100 to 200 the rate is 0.2 per ms, so after 16 ms the shown value is 103.2.
			point += elapsedTime * blinkPoint;
			// oldPoint says which way the value moves, so an overshoot is clamped on the correct
			// side.
			if (oldPoint < newPoint) {
				if (point > newPoint) {
					point = (int) newPoint;
				}
			} else {
				if (point < newPoint) {
					point = (int) newPoint;
				}
			}
		}

	}

	public void setPoint(float mPoint) {
		newPoint = mPoint;
		oldPoint = point;
		// Dividing by 500 makes any change take about 500 ms of update time.
		blinkPoint = (mPoint - point) / 500f;

		if (newPoint > GameScreen.highScore) {
			GameScreen.highScore = (int) newPoint;
		}
	}

	/**
	 * Returns the target, not the value currently on screen.
	 */
	public float getPoint() {
		return newPoint;
	}
}

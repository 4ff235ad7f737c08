/*
 * Rebuilds in update a Path tracing a 100x100 rounded-rectangle outline with corner radius 10
 * anchored at (x, y), eaten away clockwise from the top-edge midpoint as time passes. Time builds
 * up in tmpDelay, capped at delay, and is turned into a distance tmpS. A running total tmpW marks
 * where each straight edge or corner ends along the outline. Pieces that are fully passed are left
 * out, and the one being passed is drawn from a start point moved forward. mPath is public for
 * outside drawing. Separately, scale swings between 0 and 1.
 */
package com.example.k2.engine.renderer.v2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class RoundRectLoading extends GameObject2 {
	public Path mPath;
	float blinkPercent, blinkScale, chuvi, tmpS, round = 10, rW = 100, rH = 100;

	long delay = 30000, tmpDelay;
	int maxStep = 9, cntStep = 1;
	float[] arrStepDelay = new float[maxStep];
	float scale = 1;
	boolean zoom = false;
	boolean flip = true;

	Paint paint = new Paint();
	
	public RoundRectLoading(float x, float y, float width, float height) {
		super(x, y, width, height);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GREEN);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3f);
		mPath = new Path();
		// The length is taken as the square's perimeter, 400, so blinkPercent is 400/30000 ≈
		// 0.0133 and tmpS reaches 400 exactly when tmpDelay hits the cap.
		chuvi = (rW + rH) * 2;
		blinkPercent = (chuvi / delay);
		// About 1/300, so scale drops from 1 to 0 in 300 time units and climbs back in another
		// 300, flipping flip at each bottom.
		blinkScale = 0.0033333334f;
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		int c = canvas.save();
		canvas.restoreToCount(c);
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);

		if (zoom) {
			scale += blinkScale * elapsedTime;
			if (scale >= 1) {
				scale = 1;
				zoom = false;
			}
		} else {
			scale -= blinkScale * elapsedTime;
			if (scale <= 0) {
				scale = 0;
				zoom = true;
				flip = !flip;
			}
		}

		tmpDelay += elapsedTime;
		if (tmpDelay > delay) {
			tmpDelay = delay;
		}
		// The path is rebuilt from nothing on every update.
		mPath.reset();
		tmpS = tmpDelay * blinkPercent;

		// First piece: top edge from the midpoint (x+50) to the corner start, 40 long; tmpS 20
		// moves its start to x+70.
		float tmpW = rW / 2 - round;

		if (tmpS < tmpW) {
			mPath.moveTo(x + rW / 2 + tmpS, y);
			mPath.lineTo(x + rW - round, y);
		}

		// tmpW becomes 50. The top-right corner is drawn until tmpS reaches 60, and its start
		// slides by up to round once tmpS passes 40.
		tmpW = tmpW + round;
		if (tmpS < tmpW + round) {
			float tX = 0;
			float tY = 0;
			if (tmpS > tmpW - round) {
				tX = tmpS - (tmpW - round);
				tY = tX / 2.5f;
				if (tX > round) {
					tX = round;
				}
			}
			mPath.moveTo(x + rW - round + tX, y + tY);
			mPath.quadTo(x + rW, y + tY, x + rW, y + round);
		}

		// Right edge ends at 150 and starts shrinking after 60; tY is capped at the straight
		// length rH - 2*round = 80.
		tmpW = tmpW + rH;
		if (tmpS < tmpW) {
			float tY = 0;
			if (tmpS > tmpW - rH + round) {
				tY = tmpS - (tmpW - rH + round);
			}
			if (tY > rH - round * 2)
				tY = rH - round * 2;
			mPath.moveTo(x + rW, y + round + tY);
			mPath.lineTo(x + rW, y + rH - round);
		}

		tmpW = tmpW + round;

		if (tmpS < tmpW + round) {
			float tX = 0;
			float tY = 0;
			if (tmpS > tmpW - round * 2) {
				tY = tmpS - (tmpW - round * 2);
				tX = tY / 2.5f;
				if (tY > round) {
					tY = round;
				}
			}
			mPath.moveTo(x + rW - tX, y + rH - round + tY);

			mPath.quadTo(x + rW, y + rH, x + rW - round - tX, y + rH);
		}

		// Bottom edge ends at 260, shrinks leftward after 160, capped at 80.
		tmpW = tmpW + rW;

		if (tmpS < tmpW) {
			float tX = 0;
			if (tmpS > tmpW - rW) {
				tX = tmpS - (tmpW - rW);
				if (tX > rW - round * 2) {
					tX = rW - round * 2;
				}
			}
			mPath.moveTo(x + rW - round - tX, y + rH);
			mPath.lineTo(x + round, y + rH);
		}

		tmpW = tmpW + round;

		if (tmpS < tmpW - round) {
			float tX = 0;
			float tY = 0;
			if (tmpS > tmpW - round * 3) {
				tX = tmpS - (tmpW - round * 3);
				tY = tX / 2.5f;
				if (tX > round) {
					tX = round;
				}
			}
			mPath.moveTo(x + round - tX, y + rH - tY);
			mPath.quadTo(x, y + rH, x, y + rH - round);
		}

		// Left edge ends at 370; the top-left corner below reuses this total, drawn until 360 and
		// trimmed after 340.
		tmpW = tmpW + rH;

		if (tmpS < tmpW) {
			float tY = 0;
			if (tmpS > tmpW - rH - round) {
				tY = tmpS - (tmpW - rH - round);
				if (tY > rH - round * 2)
					tY = rH - round * 2;
			}
			mPath.moveTo(x, y + rH - round - tY);
			mPath.lineTo(x, y + round);
		}

		if (tmpS < tmpW - round) {
			float tX = 0;
			float tY = 0;
			if (tmpS > tmpW - round * 3) {
				tY = tmpS - (tmpW - round * 3);
				tX = tY / 2.5f;
				if (tY > round) {
					tY = round;
				}
			}
			mPath.moveTo(x + tX, y + round - tY);
			mPath.quadTo(x, y, x + round, y);
		}

		// Last piece, top edge from x+round back to the midpoint, ends at 410. At the cap tmpS is
		// 400, so tX is 40 and this piece shrinks to a point at x+50, leaving the outline fully
		// consumed.
		tmpW = tmpW + rW / 2 - round;

		if (tmpS < tmpW) {
			float tX = 0;
			if (tmpS > tmpW - rW / 2) {
				tX = tmpS - (tmpW - rW / 2);
				if (tX > rW / 2 + round) {
					tX = rW / 2 + round;
				}
			}
			mPath.moveTo(x + round + tX, y);
			mPath.lineTo(x + rW / 2, y);
		}
	}
}

/*
 * Base for renderers drawn in their own coordinate space: render translates the canvas to x, y,
 * optionally fills a background rectangle, calls hookRenderFirst, renderImplement and
 * hookRenderLast in that order, then undoes the translation. Subclasses draw relative to 0, 0 and
 * may add touch handling; ignoreTouch lets screens skip them during dispatch.
 */
package com.example.k2.engine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseTouchRenderer extends BaseRenderer {
	private boolean drawBgr = false;
	private Paint pBgr = new Paint();
	private boolean ignoreTouch = false;

	public BaseTouchRenderer(float x, float y, float width, float height) {
		super(x, y, width, height);

	}

	protected void hookRenderLast(Canvas canvas, Paint mPaint) {
	};

	protected void hookRenderFirst(Canvas canvas, Paint mPaint) {
	};

	public abstract void renderImplement(Canvas canvas, Paint mPaint);

	public void setBackgroundColor(int color) {
		drawBgr = true;
		pBgr.setColor(color);
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		canvas.translate(x, y);
		if (drawBgr) {
			canvas.drawRect(0, 0, width, height, pBgr);
		}
		hookRenderFirst(canvas, mPaint);
		renderImplement(canvas, mPaint);
		hookRenderLast(canvas, mPaint);
		// Undoing the translation restores the canvas for the next sibling renderer, since no save
		// and restore is used.
		canvas.translate(-x, -y);

	}

	public boolean isIgnoreTouch() {
		return ignoreTouch;
	}

	public void setIgnoreTouch(boolean ignoreTouch) {
		this.ignoreTouch = ignoreTouch;
	}

}

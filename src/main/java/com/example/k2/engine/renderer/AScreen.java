/*
 * Base screen holding up to 16 touch renderers in fixed slots that are drawn, updated and
 * hit-tested in slot order. Lower slots draw first, so higher slots appear on top and receive
 * touches first. Subclasses supply activation and deactivation; the GameObject factories scale
 * design coordinates by the ResLoader rates.
 */
package com.example.k2.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.KLog;
import com.example.k2.engine.renderer.v2.GameObject2;
import com.example.k2.engine.util.Utils;

public abstract class AScreen {
	private int id;

	protected final int MAX_RENDERS = 16;
	/**
	 * Slot index sets draw and touch order; empty slots are null and are skipped everywhere.
	 */
	protected BaseTouchRenderer[] arrRenderer = new BaseTouchRenderer[MAX_RENDERS];

	public abstract void onActive(Object[] data);

	public abstract void onDeactive();

	public void onKeyBack() {

	}

	private boolean drawBgr = false;
	private int colorBgr = Color.BLACK;

	public void setBackgroundColor(int color) {
		drawBgr = true;
		colorBgr = color;
	}

	public void render(Canvas canvas, Paint mPaint) {
		if (drawBgr) {
			canvas.drawColor(colorBgr);
		}
		renderContent(canvas, mPaint);
	}

	public void renderContent(Canvas canvas, Paint mPaint) {
		for (int i = 0; i < MAX_RENDERS; i++) {
			if (arrRenderer[i] != null) {
				if (arrRenderer[i].isVisible()) {
					arrRenderer[i].render(canvas, mPaint);
				}
			}
		}
	}

	public void update(long elapseTime) {
		for (int i = 0; i < MAX_RENDERS; i++) {
			if (arrRenderer[i] != null) {
				if (arrRenderer[i].isVisible()) {
					arrRenderer[i].update(elapseTime);
				}
			}
		}
	}

	/**
	 * Takes the lowest free slot so the renderer draws beneath those in higher slots; with no free
	 * slot the renderer is logged and dropped.
	 */
	public void addRenderer(BaseTouchRenderer renderer) {
		int k = -1;
		for (int i = 0; i < MAX_RENDERS; i++) {
			if (arrRenderer[i] == null) {
				k = i;
				break;
			}
		}
		if (k == -1) {
			KLog.log("-------- Too many layers");
		}
		else {
			arrRenderer[k] = renderer;
		}

	}

	/**
	 * Takes the highest free slot so the renderer sits above existing ones in drawing and touch
	 * order.
	 */
	public void addRendererToLast(BaseTouchRenderer renderer) {
		int k = -1;
		for (int i = MAX_RENDERS - 1; i >= 0; i--) {
			if (arrRenderer[i] == null) {
				k = i;

				break;
			}
		}
		if (k == -1) {
			KLog.log("-------- Too many layers");
		}
		else {
			arrRenderer[k] = renderer;
		}

	}

	/**
	 * Clears only the first slot holding this renderer, leaving that slot free for the next add.
	 */
	public void removeRenderer(BaseTouchRenderer renderer) {
		for (int i = 0; i < MAX_RENDERS; i++) {
			if (arrRenderer[i] == renderer) {
				arrRenderer[i] = null;
				break;
			}
		}
	}

	public void onTouchEvent(MotionEvent event) {
		// Release events go to every visible, touch-accepting renderer from top down regardless of
		// position, so a renderer can see the release even when the finger ends outside it; the
		// first that returns true stops dispatch.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = MAX_RENDERS - 1; i >= 0; i--) {
				BaseTouchRenderer renderer = arrRenderer[i];
				if (renderer != null) {
					if (renderer.isVisible()) {
						if (!renderer.isIgnoreTouch()) {
							System.out.println("Renderrer=" + renderer.getId());
							if (renderer.onTouch(event)) {
								break;
							}
						}
					}
				}
			}
		}
		else {
			// Other actions reach only renderers whose bounds contain the point, again topmost
			// first until one consumes the event.
			for (int i = MAX_RENDERS - 1; i >= 0; i--) {
				BaseTouchRenderer renderer = arrRenderer[i];
				if (renderer != null) {
					if (renderer.isVisible()) {
						if (!renderer.isIgnoreTouch()) {
							if (Utils.isPointInsideRenderer(new PointF(event.getX(), event.getY()), renderer)) {
								if (renderer.onTouch(event)) {
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public GameObject getGameObject(float x, float y, float width, float height, Bitmap bmp) {
		// Design coordinates are scaled to the device: with rateX 1.5, x 100 and width 40 become
		// 150 and 60.
		x = (x * ResLoader.rateX);
		y = (y * ResLoader.rateY);
		height = (height * ResLoader.rateY);
		width = (width * ResLoader.rateX);
		return new GameObject(x, y, width, height, bmp);
	}

	public GameObject2 getGameObject2(float x, float y, float width, float height, Bitmap bmp) {
		x = (x * ResLoader.rateX);
		y = (y * ResLoader.rateY);
		height = (height * ResLoader.rateY);
		width = (width * ResLoader.rateX);
		return new GameObject2(x, y, width, height, bmp);
	}

	public GameObject2 getGameObject2(float x, float y, float width, float height) {
		x = (x * ResLoader.rateX);
		y = (y * ResLoader.rateY);
		height = (height * ResLoader.rateY);
		width = (width * ResLoader.rateX);
		return new GameObject2(x, y, width, height);
	}
}

/*
 * Touch-aware container that draws an optional background and then a list of child renderers,
 * updates them, and routes touches to them and to a TouchListener. Later list entries draw on top
 * and are searched first for touches, so the topmost object under the finger wins. Removal is
 * deferred: objects are marked and only taken out during update.
 */
package com.example.k2.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.example.k2.engine.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GameLayer extends BaseTouchRenderer {

	protected List<BaseRenderer> lstObject = new ArrayList<BaseRenderer>();
	protected BaseRenderer objBgr;
	public boolean drawBgr = false;

	public GameLayer(float x, float y, float width, float height) {
		super(x, y, width, height);

	}

	public GameLayer(float x, float y, float width, float height, TouchListener touchListener) {
		super(x, y, width, height);
		setTouchListener(touchListener);
	}

	protected TouchListener touchListener;

	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public List<BaseRenderer> getListObject() {
		return lstObject;
	}

	public void setBackground(Bitmap bgr) {
		// Background fills the whole layer at local 0, 0.
		this.objBgr = new GameObject(0, 0, width, height, bgr);
		drawBgr = true;
	}

	@Override
	public void renderImplement(Canvas canvas, Paint mPaint) {
		int size = lstObject.size();
		if (drawBgr) {
			objBgr.render(canvas, mPaint);
		}
		// Size is read before locking, so an add from another thread is drawn on the next frame.
		synchronized (lstObject) {
			for (int i = 0; i < size; i++) {
				BaseRenderer obj = lstObject.get(i);
				if (obj.isVisible()) {
					obj.render(canvas, mPaint);
				}
			}
		}
	}

	@Override
	public void update(long elapseTime) {
		int size = lstObject.size();
		// Walking backwards lets marked objects be removed without skipping the following entry;
		// the mark is cleared so the object can be added again later.
		for (int i = size - 1; i >= 0; i--) {
			BaseRenderer obj = lstObject.get(i);
			if (obj.isMarkedRemove()) {
				lstObject.remove(obj);
				obj.markedRemove = false;
				continue;
			}
			obj.update(elapseTime);
		}
	}

	public void clearObject() {
		int size = lstObject.size();
		for (int i = size - 1; i >= 0; i--) {
			BaseRenderer obj = lstObject.get(i);
			// Objects are only marked here; they leave the list on the next update.
			obj.markForRemoval();
		}
	}

	public void addObject(BaseRenderer obj) {
		lstObject.add(obj);
	}

	public void addObject(BaseRenderer obj, int location) {
		lstObject.add(location, obj);
	}

	public void removeObject(BaseRenderer obj) {
		lstObject.remove(obj);
	}

	public void clearFocus() {
		int size = lstObject.size();
		for (int i = 0; i < size; i++) {
			BaseRenderer obj = lstObject.get(i);
			obj.setFocus(false);
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Without a TouchListener the layer consumes nothing, so AScreen keeps trying lower
		// renderers.
		if (touchListener != null) {
			if (id == 111) {
				int i = 0;
				i++;
			}
			int e = event.getAction();
			float xlocal = event.getX() - this.x;
			float ylocal = event.getY() - this.y;

			// Every visible object under the point first gets the raw event, then the action
			// switch picks at most one target.
			int size = lstObject.size();
			for (int i = size - 1; i >= 0; i--) {
				BaseRenderer obj = lstObject.get(i);
				if (obj.isVisible()) {
					if (Utils.isPointInsideRenderer(new PointF(xlocal, ylocal), obj)) {
						obj.onTouch(event);
					}
				}
			}

			switch (e) {
			case MotionEvent.ACTION_MOVE:
				// A move drags the topmost visible object already pressed, wherever the finger is
				// now.
				for (int i = size - 1; i >= 0; i--) {
					BaseRenderer obj = lstObject.get(i);
					if (obj.isVisible() && obj.isDown()) {
						touchListener.onDrag(obj);
						obj.onDrag(xlocal, ylocal);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release taps the topmost pressed object, moving focus to it alone before onUp
				// and the tap callbacks.
				for (int i = size - 1; i >= 0; i--) {
					BaseRenderer obj = lstObject.get(i);
					if (obj.isVisible() && obj.isDown()) {
						touchListener.onTap(obj);
						clearFocus();
						obj.setFocus(true);
						obj.onUp();
						obj.onTap();
						obj.onTap(xlocal, ylocal);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// A press goes only to the topmost visible object under the point; returning false
				// when none is hit lets the event fall through.
				for (int i = size - 1; i >= 0; i--) {
					BaseRenderer obj = lstObject.get(i);
					if (obj.isVisible() && Utils.isPointInsideRenderer(new PointF(xlocal, ylocal), obj)) {
						touchListener.onDown(obj);
						obj.onDown();
						obj.onDown(xlocal, ylocal);
						return true;
					}
				}
				break;
			}
			return false;
		}
		return false;
	}
}

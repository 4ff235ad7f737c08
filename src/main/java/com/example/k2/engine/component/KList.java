/*
 * Vertically scrolling list that stacks child renderers, clips drawing to its own bounds and lets
 * drags and flings move the content. Gestures feed a GestureDetector whose listener changes the
 * shared offsetScroll, vScroll and aScroll fields; update then coasts the list using that velocity
 * and deceleration. Items get their positions only from doLayout, so it must run after items are
 * added or resized. Taps are mapped back through the scroll offset to the item under the finger
 * and reported to the ListListener.
 */
package com.example.k2.engine.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.BaseTouchRenderer;
import com.example.k2.engine.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class KList extends BaseTouchRenderer {
	private ListListener listener;
	private float offsetScroll = 0.0f;
	private List<BaseRenderer> lstItem = new ArrayList<BaseRenderer>();
	private float listLength = 0.0f;
	private float itemSpacing = 2;

	public void setListener(ListListener listener) {
		this.listener = listener;
	}

	public void addItem(BaseRenderer renderer) {
		lstItem.add(renderer);

	}

	public void setItemSpacing(float itemSpacing) {
		this.itemSpacing = itemSpacing;
	}

	private GestureDetector gestureDetector = new GestureDetector(new ListGestureListener());

	public KList(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Stacks items top to bottom from y = 0, each one item height plus itemSpacing below the
	 * previous, and keeps the total in listLength for the scroll clamps; for example heights 40
	 * and 60 with spacing 2 give y = 0 and 42 and listLength 104.
	 */
	public void doLayout() {
		int count = lstItem.size();
		listLength = 0;
		for (int i = 0; i < count; i++) {
			BaseRenderer rd = lstItem.get(i);
			rd.setY(listLength);
			listLength += rd.getHeight() + itemSpacing;
		}
	}

	public void clearList() {
		offsetScroll = 0.0f;
		listLength = 0.0f;
		lstItem.clear();
	}

	public float vScroll = 0.0f, aScroll = 0.0f;

	class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
		private boolean ignoreNextUp = false;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Fling velocity arrives in pixels per second and is turned into pixels per
			// millisecond, with a deceleration of opposite sign; velocityY 2000 gives vScroll 2
			// and aScroll -0.001, so coasting stops after about 2000 ms.
			try {
				vScroll = velocityY / 1000.0f;
				aScroll = -(vScroll / 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (listener != null) {
				if (!ignoreNextUp) {
					// Subtracting the list position and the scroll offset puts the tap in the same
					// coordinates doLayout gave the items, and the listener gets the point
					// relative to the hit item.
					float localX = e.getX() - x;
					float localY = e.getY() - y - offsetScroll;
					for (int i = 0; i < lstItem.size(); i++) {
						if (Utils.isPointInsideRenderer(new PointF(localX, localY), lstItem.get(i))) {
							listener.tapOnListItem(lstItem.get(i), localX - lstItem.get(i).getX(), localY - lstItem.get(i).getY());
							break;
						}
					}
					return true;
				}
				// A tap that only stopped a coasting list is consumed here and clears the mark so
				// the next tap works.
				ignoreNextUp = false;
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Touching while the list is coasting stops it and marks the following tap-up to be
			// ignored; any other touch clears the mark.
			ignoreNextUp = false;
			if (vScroll != 0) {
				vScroll = 0.0f;
				ignoreNextUp = true;
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			offsetScroll = offsetScroll - distanceY;
			// Offset is kept between height - listLength and 0, so the first item never drops
			// below the top edge and the last never rises above the bottom edge; reaching either
			// edge also cancels any fling.
			if (offsetScroll > 0) {
				vScroll = 0.0f;
				offsetScroll = 0.0f;
			}
			if (offsetScroll + listLength < height) {
				vScroll = 0.0f;
				offsetScroll = height - listLength;
			}
			return true;
		}
	}

	@Override
	public void renderImplement(Canvas canvas, Paint mPaint) {
		canvas.save();
		// The canvas is already translated to the list origin by render, so it is shifted back to
		// clip the list's own rectangle and then shifted in again before applying the scroll
		// offset.
		canvas.translate(-this.x, -this.y);
		canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
		canvas.translate(this.x, this.y);
		canvas.translate(0, offsetScroll);
		for (int i = 0; i < lstItem.size(); i++) {
			BaseRenderer rd = lstItem.get(i);

			float tmp = rd.getY() + offsetScroll;

			// Items lying wholly above the top edge or below the bottom edge are skipped; only
			// those overlapping the visible band are drawn.
			if (tmp + rd.getHeight() < 0) {

			}
			else if (tmp > height) {

			}
			else {
				rd.render(canvas, mPaint);
			}
		}
		canvas.restore();
	}

	@Override
	public void update(long elapseTime) {
		for (int i = 0; i < lstItem.size(); i++) {
			BaseRenderer rd = lstItem.get(i);
			rd.update(elapseTime);

		}

		// Offset moves by velocity times elapsed milliseconds, then velocity is reduced by the
		// deceleration; if that flips its sign the list stops instead of reversing.
		if (vScroll != 0) {
			offsetScroll += (elapseTime * vScroll);
			float vScrollTmp = vScroll;
			vScroll += (aScroll * elapseTime);
			if (vScroll * vScrollTmp < 0) {
				vScroll = 0;
			}

			if (offsetScroll > 0) {
				vScroll = 0.0f;
				offsetScroll = 0.0f;
			}
			if (offsetScroll + listLength < height) {
				vScroll = 0.0f;
				offsetScroll = height - listLength;
			}
		}
	}

}

/*
 * Extends GameObject with per-frame IAnimation effects and a queue of MovingPoint waypoints the
 * object walks through in order. render wraps the parent drawing between every animation's start
 * and stop calls inside one canvas save and restore. update advances the parts, updates and then
 * prunes finished animations, and finally calls moving to step toward the current target. A
 * MovingPointMsg waypoint stays queued until reached, then its parent receives onMoveMsg and the
 * point is removed.
 */
package com.example.k2.engine.renderer.v2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.MovingPoint;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.animation.adapter.IAnimation;
import com.example.k2.engine.animation.adapter.IMoveToPosition;
import com.example.k2.engine.renderer.GameObject;

import java.util.LinkedList;

public class GameObject2 extends GameObject implements IMoveToPosition
{
	/**
	 * newX/newY is the current target; when it equals x/y the object is idle and takes the next
	 * waypoint. oldX/oldY is where the current leg began, used to pick the clamping side.
	 */
	public float newX, newY;
	public float oldX, oldY;
	float speedX, speedY;
	/**
	 * delayMoving is the wait before a leg starts moving and tmpDelayMoving the time waited so
	 * far.
	 */
	float delayMoving, tmpDelayMoving;

	public GameObject2(float x, float y, float width, float height) {
		super(x, y, width, height);
		newX = x;
		newY = y;
	}

	public GameObject2(float x, float y, float width, float height, Bitmap bitmap) {
		super(x, y, width, height, bitmap);
		newX = x;
		newY = y;
	}

	protected LinkedList<IAnimation> listAni = new LinkedList<IAnimation>();

	public void addAnimation(IAnimation ani) {
		listAni.add(ani);
	}

	LinkedList<MovingPoint> listMove = new LinkedList<MovingPoint>();

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		// restoreToCount also undoes any save an animation leaves open.
		int count = canvas.save();
		{// CODE NÀY CHẠY TRƯỚC HẾT
			for (int i = 0; i < listAni.size(); i++) {
				listAni.get(i).startAnimation(canvas, mPaint);
			}
		}
		super.render(canvas, mPaint);
		{
			for (int i = 0; i < listAni.size(); i++) {
				listAni.get(i).stopAnimation(canvas, mPaint);
			}
		}
		canvas.restoreToCount(count);
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		for (int i = 0; i < listAni.size(); i++) {
			IAnimation ani = listAni.get(i);
			ani.update(elapsedTime);
		}
		// Removal runs after every animation has updated, walking from the end so removals do not
		// shift entries not yet checked.
		for (int i = listAni.size() - 1; i >= 0; i--) {
			IAnimation ani = listAni.get(i);
			if (ani.isFinished()) {
				listAni.remove(ani);
			}
		}
		moving(elapsedTime);
	}

	MovingPointMsg msgPoint;

	public void moving(long elapsedTime) {
		// nếu đến nơi hoặc chưa có điểm nào
		if (newX == x && newY == y) {
			// nếu đang có Message được gọi truyền lại nội dung cho thằng MEss
			if (msgPoint != null) {
				msgPoint.parent.onMoveMsg(msgPoint.mess, this);
				listMove.remove(msgPoint);
				msgPoint = null;
			}
			// nếu list vẫn còn update điểm mới
			if (listMove.size() > 0) {
				MovingPoint p = listMove.get(0);
				// Speed is distance over duration per unit of elapsedTime: from x 0 to 100 with
				// duration 500 gives 0.2.
				speedX = (p.x - x) / p.duration;
				speedY = (p.y - y) / p.duration;
				delayMoving = p.delay;
				tmpDelayMoving = 0;

				newX = p.x;
				newY = p.y;
				oldX = x;
				oldY = y;

				// A message point stays in the list so the arrival branch above can report and
				// remove it; plain points are removed as soon as they are taken.
				if (p instanceof MovingPointMsg) {
					msgPoint = (MovingPointMsg) p;
				} else {
					msgPoint = null;
					listMove.remove(p);
				}
			}
		} else {
			// The update that ends the wait adds its time but does not move yet.
			if (tmpDelayMoving < delayMoving) {
				tmpDelayMoving += elapsedTime;
			} else {
				if (x != newX)
					x += speedX * elapsedTime;
				if (y != newY)
					y += speedY * elapsedTime;
				// Snapping past the target onto it keeps the exact equality test that detects
				// arrival reachable: x 95, speed 0.2, elapsed 50 gives 105, clamped to 100.
				if (oldX <= newX) {
					if (x > newX)
						x = newX;
				} else {
					if (x < newX)
						x = newX;
				}
				if (oldY <= newY) {
					if (y > newY)
						y = newY;
				} else {
					if (y < newY)
						y = newY;
				}
			}
		}
	}

	@Override
	public void moving(MovingPoint p) {
		listMove.add(p);
	}

	public void movingQuick(MovingPoint p) {
		// Drops queued points and any pending message and makes the object idle where it stands,
		// so the next update starts p's leg from the current position.
		listMove.clear();
		newX = x;
		newY = y;
		oldX = x;
		oldY = y;
		msgPoint = null;
		listMove.add(p);
	}

}

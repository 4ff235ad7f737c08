package com.example.k2.engine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.example.k2.engine.util.Utils;

/**
 * Base of every renderer: a box at x,y of width by height, visible until hidden. GameLayer hands
 * it the gesture: onDown on down, onDrag on move and onUp then onTap on up, the last two only
 * while isDown says it took the down. No form of a gesture call calls another form.
 */
public abstract class BaseRenderer {
	protected float x, y, width, height;
	protected int id = -1;
	protected boolean markedRemove = false;
	private boolean visible = true;
	private boolean focus = false;
	private boolean down = false;

	public BaseRenderer(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public abstract void render(Canvas canvas, Paint mPaint);

	public abstract void update(long elapsedTime);

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Only marks; the owning GameLayer drops the object on its next update. */
	public void markForRemoval() {
		markedRemove = true;
	}

	public boolean isMarkedRemove() {
		return markedRemove;
	}

	public int getId() {
		return id;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	/** The raw event, screen coordinates; true consumes it. */
	public boolean onTouch(MotionEvent event) {
		return false;
	}

	public boolean isDown() {
		return down;
	}

	public void onDown() {
		down = true;
	}

	public void onDown(float x, float y) {
		down = true;
	}

	/** True while the point, in the owner's coordinates, is still over this object. */
	public boolean onDrag(float x, float y) {
		return Utils.isPointInsideRenderer(new PointF(x, y), this);
	}

	public void onUp() {
		down = false;
	}

	public void onTap() {
	}

	public void onTap(float x, float y) {
	}
}

/*
 * Cream box that splits its area into three tall touch columns and reports the pressed column's
 * index, 0 to 2, to the parent; any other touch goes to the default handler.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.example.banhtrungthu.ResLoader;
import com.example.banhtrungthu.adapter.IPickCream;
import com.example.k2.engine.renderer.v2.GameObject2;

public class BoxCream extends GameObject2 {
	/**
	 * Column offsets from the box origin: x at 0, 41 and 82, each 38 wide and 142 tall, all
	 * scaled; every y offset is zero.
	 */
	float[] yTouch = new float[] { 0 * ResLoader.rateX, 0, 0 };
	float[] xTouch = new float[] { 0 * ResLoader.rateX, 41 * ResLoader.rateX,
			82 * ResLoader.rateX };
	float wTouch = 38 * ResLoader.rateX;
	float hTouch = 142 * ResLoader.rateY;
	IPickCream parent;

	public BoxCream(float x, float y, float width, float height, Bitmap bmp,
			IPickCream parent) {
		super(x, y, width, height, bmp);
		this.parent = parent;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < xTouch.length; i++) {
				// Only ACTION_DOWN is checked, edges count as inside, and the first matching
				// column wins.
				if (event.getX() >= x + xTouch[i] && event.getX() <= x + xTouch[i] + wTouch
						&& event.getY() >= y + yTouch[i] && event.getY() <= y + yTouch[i] + hTouch) {
					parent.onPickCream(i);
					return true;
				}
			}
		}
		return super.onTouch(event);
	}
}

/*
 * Game-over panel with two buttons; a press on ACTION_DOWN reports index 0 or 1 to the parent, and
 * other touches go to the default handler.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.example.banhtrungthu.ResLoader;
import com.example.banhtrungthu.adapter.IGameOver;
import com.example.k2.engine.renderer.v2.GameObject2;

public class GameOver extends GameObject2 {
	/**
	 * Buttons are 141 by 56 at offsets (26, 334) and (295, 334), scaled from the panel origin,
	 * with edges counting as inside.
	 */
	float[] yTouch = new float[] { 334 * ResLoader.rateY, 334 * ResLoader.rateY };
	float[] xTouch = new float[] { 26 * ResLoader.rateX, 295 * ResLoader.rateX };
	float wTouch = 141 * ResLoader.rateX;
	float hTouch = 56 * ResLoader.rateY;
	
	IGameOver parent;
	public GameOver(float x, float y, float width, float height, Bitmap bmp, IGameOver parent) {
		super(x, y, width, height, bmp);
		this.parent = parent;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < xTouch.length; i++) {
				if (event.getX() >= x + xTouch[i] && event.getX() <= x + xTouch[i] + wTouch
						&& event.getY() >= y + yTouch[i] && event.getY() <= y + yTouch[i] + hTouch) {
					parent.onGameOver(i);
					return true;
				}
			}
		}
		return super.onTouch(event);
	}

}

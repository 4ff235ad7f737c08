/*
 * Plain GameObject2 built with or without a bitmap, adding no behavior.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;

import com.example.k2.engine.renderer.v2.GameObject2;

public class HelpObject extends GameObject2 {
	public HelpObject(float x, float y, float width, float height, Bitmap bm) {
		super(x, y, width, height, bm);
	}
	public HelpObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}

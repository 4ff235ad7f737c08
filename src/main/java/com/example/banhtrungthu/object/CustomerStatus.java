/*
 * Bare GameObject2 holding only position and size, with no bitmap.
 */
package com.example.banhtrungthu.object;

import com.example.k2.engine.renderer.v2.GameObject2;

public class CustomerStatus extends GameObject2{
	public CustomerStatus(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}

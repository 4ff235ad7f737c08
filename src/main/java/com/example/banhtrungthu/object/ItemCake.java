/*
 * Base for pickable cake objects: it keeps an ID and reports itself to the parent on the
 * no-argument onDown before the default handling, skipping a null parent.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;

import com.example.banhtrungthu.adapter.IPickCakeItem;
import com.example.k2.engine.renderer.v2.GameObject2;

public class ItemCake extends GameObject2 {
	IPickCakeItem parent;
	public int idCake;
	public ItemCake(float x, float y, float width, float height, Bitmap bm, int id, IPickCakeItem parent) {
		super(x, y, width, height, bm);
		this.idCake = id;
		this.parent = parent;
	}
	@Override
	public void onDown() {
		if (parent != null) {
			parent.onPickCakeItem(this);
		}
		super.onDown();
	}
}

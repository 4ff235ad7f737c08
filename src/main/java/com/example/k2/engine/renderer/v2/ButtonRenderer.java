/*
 * A bitmap button with an optional pressed-state layer. setOnClick adds that layer hidden. onDown
 * shows it, and so does a drag the parent onDrag accepts; onTap or a rejected drag hides it.
 */
package com.example.k2.engine.renderer.v2;

import android.graphics.Bitmap;

import com.example.k2.engine.Sprite;
import com.example.k2.engine.renderer.ObjectPart;

public class ButtonRenderer extends GameObject2
{
	ObjectPart focus;
	int idPartFocus = 0;

	public ButtonRenderer(float x, float y, float width, float height, Bitmap bitmap) {
		super(x, y, width, height, bitmap);
	}

	public void setOnClick(Bitmap mBitmap) {
		// Each call stacks another full-size part and repoints focus at it; until the first call
		// the touch handlers leave the look unchanged.
		focus = new ObjectPart(0, 0, width, height, new Sprite(mBitmap));
		addPart(focus);
		focus.setVisible(false);
	}

	@Override
	public void onDown() {
		super.onDown();
		if (focus != null)
			focus.setVisible(true);
	}

	@Override
	public void onTap() {
		super.onTap();
		if (focus != null)
			focus.setVisible(false);
	}

	@Override
	public boolean onDrag(float x, float y) {
		if (super.onDrag(x, y)) {
			if (focus != null)
				focus.setVisible(true);
			return true;
		} else {
			if (focus != null)
				focus.setVisible(false);
		}
		return false;
	}
}

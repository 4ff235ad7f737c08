package com.example.k2.engine.font;

import android.graphics.Canvas;

/**
 * A font the engine draws text with; aY is the top of the row.
 */
public abstract class IFont {
	public abstract void drawString(Canvas canvas, String aString, int aX, int aY);

	public abstract void drawString(Canvas canvas, String aString, int aX, int aY, int aAnchor);

	public abstract int getRowHeight();

	public abstract int getStringWidth(String aText);
}

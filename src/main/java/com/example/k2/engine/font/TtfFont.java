/*
 * Text font backed by an anti-aliased Paint with a chosen size, colour and typeface. Height and
 * ascent are computed once from the font metrics so callers can position text by its top edge;
 * both drawString variants add the ascent to aY before drawing at the baseline.
 */
package com.example.k2.engine.font;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;

public class TtfFont extends IFont {

	private Paint paint;
	private int fontHeight;
	private int fontAscent;

	public TtfFont(int size) {
		this(size, Color.BLACK, Typeface.DEFAULT);
	}

	public TtfFont(int size, int color) {
		this(size, color, Typeface.DEFAULT);
	}

	@SuppressLint("FloatMath")
	public TtfFont(int size, int color, Typeface typeFace) {
		paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(typeFace);

		// Recalculate font height
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Row height is the absolute ascent plus descent rounded up, and getRowHeight returns it;
		// the ascent alone is kept to turn a top y into a baseline.
		fontHeight = (int) FloatMath.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent));
		fontAscent = (int) Math.abs(fontMetrics.ascent);
	}

	@Override
	public void drawString(Canvas canvas, String aString, int aX, int aY) {
		// Alignment is reset here because the aligned variant leaves its last setting on the
		// shared paint.
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(aString, aX, fontAscent + aY, paint);
	}
	
	@Override
	public void drawString(Canvas canvas, String aString, int aX, int aY, int align) {
		// 3 = center, 2 = right, anything else = left
		if(align==3)
			paint.setTextAlign(Paint.Align.CENTER);
		else if(align==2)
			paint.setTextAlign(Paint.Align.RIGHT);
		else 
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(aString, aX, fontAscent + aY, paint);
	}

	@Override
	public int getRowHeight() {
		return fontHeight;
	}

	@Override
	public int getStringWidth(String aText) {
		return (int) paint.measureText(aText);
	}
}

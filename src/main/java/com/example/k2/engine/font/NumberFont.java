/*
 * Draws strings of digits, plus and minus using glyph regions cut from one bitmap, falling back to
 * Paint text for any other character. init fills two tables keyed by character: the source
 * rectangle in the bitmap and the advance width. drawString scales each glyph so a full-height
 * glyph becomes size pixels tall and advances the pen by the scaled width.
 */
package com.example.k2.engine.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Hashtable;

public class NumberFont extends IFont {

	private final float CURRENT_HEIGHT = 31;
	private final float CURRENT_WIDTH = 6;
	private int size = 0;
	private Bitmap bmp;
	private Paint paint;
	/**
	 * Source rectangle of each glyph inside the bitmap; hashW holds the matching horizontal
	 * advance for the same characters.
	 */
	private Hashtable<Character, Rect> hash = new Hashtable<Character, Rect>();
	private Hashtable<Character, Integer> hashW = new Hashtable<Character, Integer>();

	public NumberFont(int aSize, Bitmap bitmap) {
		this.size = aSize;
		this.bmp = bitmap;
		paint = new Paint();
		paint.setTextSize(aSize);
		init();
	}

	private void init() {
		hash.put('0', new Rect(0, 0, 27, 31));
		hash.put('1', new Rect(27, 0, 49, 31));
		hash.put('2', new Rect(49, 0, 76, 31));
		hash.put('3', new Rect(76, 0, 102, 31));
		hash.put('4', new Rect(102, 0, 129, 31));
		hash.put('5', new Rect(129, 0, 154, 31));
		hash.put('6', new Rect(154, 0, 181, 31));
		hash.put('7', new Rect(181, 0, 205, 31));
		hash.put('8', new Rect(205, 0, 232, 31));
		hash.put('9', new Rect(232, 0, 259, 31));
		hash.put('+', new Rect(259, 0, 285, 26));
		hash.put('-', new Rect(285, 0, 302, 14));
		hashW.put('0', 27);
		hashW.put('1', 22);
		hashW.put('2', 27);
		hashW.put('3', 26);
		hashW.put('4', 27);
		hashW.put('5', 25);
		hashW.put('6', 27);
		hashW.put('7', 24);
		hashW.put('8', 27);
		hashW.put('9', 27);
		hashW.put('+', 26);
		hashW.put('-', 17);
	}

	@Override
	public void drawString(Canvas canvas, String aString, int aX, int aY) {
		int size = aString.length();
		// Scale factor from bitmap pixels to output pixels; size 62 gives 2, so the '1' glyph
		// advances 44 pixels.
		float ratingH = this.size / CURRENT_HEIGHT;
		float cLeft = aX;
		for (int i = 0; i < size; i++) {
			if (hash.containsKey(aString.charAt(i))) {

				Rect src = hash.get(aString.charAt(i));
				Rect dst = null;
				if (src != null) {
					// Each glyph is centred vertically in the size-tall row: for size 62 the
					// 14-pixel '-' becomes 28 pixels tall with its top at aY + 17.
					dst = new Rect((int) (cLeft), (int) (aY + (this.size - src.bottom * ratingH) / 2), (int) (cLeft + hashW.get(aString.charAt(i)) * ratingH),
							(int) (aY + (this.size - src.bottom * ratingH) / 2 + ratingH * src.bottom));
				}
				cLeft += hashW.get(aString.charAt(i)) * ratingH;
				if (src != null && dst != null) {
					canvas.drawBitmap(bmp, src, dst, null);
				}
			}
			else {
				// Unmapped characters use aY as the text baseline, unlike bitmap glyphs, where aY
				// is the row top, and they do not advance cLeft.
				canvas.drawText(Character.toString(aString.charAt(i)), cLeft, aY, paint);
			}
		}
	}

	@Override
	public int getRowHeight() {
		return size;
	}

	@Override
	public int getStringWidth(String aText) {
		// Width comes from Paint measurement at the given text size, not from the bitmap advance
		// table used when drawing.
		return (int) paint.measureText(aText);
	}

	@Override
	public void drawString(Canvas canvas, String aString, int aX, int aY, int aAnchor) {
	}
}

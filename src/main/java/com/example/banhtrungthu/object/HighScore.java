/*
 * Draws a high-score panel bitmap with one line per player on top: rank and name in one color,
 * points in another, in the same typeface at 30 scaled units. setTop replaces the array; until it
 * is called the array is empty and only the panel shows.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.font.TtfFont;
import com.example.k2.engine.renderer.v2.GameObject2;

public class HighScore extends GameObject2 {
	TopPlayer players[] = new TopPlayer[0];
	TtfFont font;
	TtfFont pointFont;
	public HighScore(float x, float y, float width, float height, Bitmap bitmap) {
		super(x, y, width, height, bitmap);
		Typeface t = Typeface.create(ResLoader.instance.fontHighScore, Typeface.NORMAL);
		font = new TtfFont((int) (30 * ResLoader.rateY), Color.parseColor("#215baa"), t);
		pointFont = new TtfFont((int) (30 * ResLoader.rateY), Color.parseColor("#af4169"), t);
	}
	public void setTop(TopPlayer [] t) {
		players = t;
	}
	public void render(Canvas c, Paint p) {
		super.render(c, p);
		float paddingTop = 43 * ResLoader.rateY;
		float paddingLeft = 111 * ResLoader.rateX;
		float pointPaddingLeft = 412 * ResLoader.rateX;
		// Row i sits 43 + i × row height below the panel top, using the name font's row height for
		// both columns; names start 111 across and points 412, all scaled.
		for (int i = 0; i < players.length; i++) {
			font.drawString(c, (i+1) + ". " + players[i].name, (int)getX() + (int)paddingLeft, (int) getY() + font.getRowHeight()*i + (int) paddingTop);
			pointFont.drawString(c, players[i].point, (int)getX() + (int)pointPaddingLeft, (int) getY() + font.getRowHeight()*i + (int) paddingTop);
		}
	}
	
}

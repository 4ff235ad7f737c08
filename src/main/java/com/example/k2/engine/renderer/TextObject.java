/*
 * Draws a fixed string through an IFont at (x, y), taking its size from the font's string width
 * and row height once at construction; update does nothing.
 */
package com.example.k2.engine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.font.IFont;

public class TextObject extends BaseRenderer
{
  private IFont font;
  private String text;

  public TextObject(String text, float x, float y, IFont font)
  {
    // The font is used before it is stored, so a null font fails here.
    super(x, y, font.getStringWidth(text), font.getRowHeight());
    this.font = font;
    this.text = text;
  }

  public void render(Canvas canvas, Paint mPaint) {
    canvas.translate(this.x, this.y);
    this.font.drawString(canvas, this.text, 0, 0);
    canvas.translate(-this.x, -this.y);
  }

  public void update(long elapsedTime)
  {
  }
}

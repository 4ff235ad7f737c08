/*
 * One drawable layer of a GameObject, placed at an offset inside its parent and handing drawing
 * and animation to an optional Sprite. rectRender holds the local bounds (0, 0, width, height)
 * given to the sprite, and the size setters keep its right and bottom edges equal to the new width
 * and height.
 */
package com.example.k2.engine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.k2.engine.Sprite;

public class ObjectPart extends BaseRenderer
{
  protected boolean markedRemove = false;
  private Sprite sprite;
	public RectF rectRender;
	
	/**
	 * Rebuilds the bounds from scratch; the constructor calls it straight after super so the
	 * overridden setters have a rectangle to write into.
	 */
	public void genRect(){
		this.rectRender = new RectF(0, 0, width, height);		
	}
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		this.rectRender.right = width;
		this.rectRender.bottom = height;
 	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		this.rectRender.right = width;
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		this.rectRender.bottom = height;
	}
	
  public ObjectPart(float x, float y, float width, float height)
  {
    this(x, y, width, height, null);
  }

  public ObjectPart(float x, float y, float width, float height, Sprite sprite) {
    super(x, y, width, height);
    this.sprite = sprite;
    genRect();
  }

  public void setSprite(Sprite spr) {
    this.sprite = spr;
  }

  public void render(Canvas canvas, Paint mPaint)
  {
    // The sprite draws at the part's offset within the parent; the translate is undone even if
    // drawing throws.
    canvas.translate(this.x, this.y);
    try {
      renderImplement(canvas, mPaint);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    canvas.translate(-this.x, -this.y);
  }

  private float vX;
  private float vY;

  public void setVelocity(float vX, float vY) {
    this.vX = vX;
    this.vY = vY;
  }

  public void renderImplement(Canvas canvas, Paint mPaint) {
    // A null sprite draws nothing, so a part can exist as an empty slot until setSprite is called.
    if (this.sprite != null)
      this.sprite.render(canvas, this, mPaint);
  }

  public void update(long elapsedTime)
  {
    if (this.sprite != null)
      this.sprite.update(elapsedTime);
    // Same per-unit velocity rule as the parent, moving the part within its GameObject.
    this.x += this.vX * elapsedTime;
    this.y += this.vY * elapsedTime;
  }

  public void markForRemoval()
  {
    // Only sets the flag; nothing in this class reads it.
    this.markedRemove = true;
  }
}

/*
 * A scene object built from a list of ObjectPart layers, each drawn in the object's local
 * coordinates and advanced every frame together with the object's own velocity. render shifts the
 * canvas to (x, y) and can mirror it horizontally. It then calls hookRenderFirst, draws each
 * visible part in list order, calls hookRenderLast and shifts back. update advances every part
 * first, then moves the object by velocity times elapsed time. Subclasses override the two empty
 * hooks to draw beneath or above the parts.
 */
package com.example.k2.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.Sprite;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends BaseRenderer
{
  /**
   * List order is draw order, so later parts appear on top; getlstPart hands out this same list,
   * not a copy.
   */
  protected List<ObjectPart> lstPart = new ArrayList<ObjectPart>();
  public boolean isFlip = false;

  public GameObject(float x, float y, float width, float height) {
    super(x, y, width, height);
  }

  /**
   * A non-null bitmap becomes one part covering the whole object at offset (0,0); with null the
   * object starts with no parts.
   */
  public GameObject(int id, float x, float y, float width, float height, Bitmap bmp) {
    super(x, y, width, height);
    this.id = id;
    if (bmp != null) {
      ObjectPart part = new ObjectPart(0.0F, 0.0F, width, height, new Sprite(bmp));
      addPart(part);
    }
  }

  public GameObject(float x, float y, float width, float height, Bitmap bmp)
  {
    this(-1, x, y, width, height, bmp);
  }

  public List<ObjectPart> getlstPart()
  {
    return this.lstPart;
  }

  public void addPart(Sprite sprite) {
    this.lstPart.add(new ObjectPart(0.0F, 0.0F, this.width, this.height, sprite));
  }

  /**
   * Every existing layer is dropped, leaving exactly one full-size part with the new sprite.
   */
  public void changeSprite(Sprite sprite) {
    this.lstPart.removeAll(this.lstPart);
    this.lstPart.add(new ObjectPart(0.0F, 0.0F, this.width, this.height, sprite));
  }

  /**
   * Here id is the list position to insert at, so it sets the layer's draw order; List.add rejects
   * values outside 0..size.
   */
  public void addPart(int id, Sprite sprite) {
    this.lstPart.add(id, new ObjectPart(0.0F, 0.0F, this.width, this.height, sprite));
  }

  public void addPart(ObjectPart part) {
    this.lstPart.add(part);
  }

  public void render(Canvas canvas, Paint mPaint) {
    // Parts are positioned relative to the object's top-left corner; the matching translate back
    // comes after the catch.
    canvas.translate(this.x, this.y);
    try {
      if (isFlip) {
        canvas.save();
        // Shifting by width before scaling x by -1 maps local x to width - x, so the mirror stays
        // inside the object's bounds; with width 100 a part at x 10 lands at 90.
        canvas.translate(this.width, 0.0f);
	      canvas.scale(-1.0f, 1.0f);

      }
      hookRenderFirst(canvas, mPaint);
      for (int i = 0; i < this.lstPart.size(); ++i) {
        ObjectPart part = this.lstPart.get(i);
        if (!part.isVisible())
          continue;
        part.render(canvas, mPaint);
      }
      hookRenderLast(canvas, mPaint);
      if (isFlip) {
        canvas.restore();
      }
    } catch (Exception ex) {
      // Exceptions are printed rather than rethrown, so the closing translate still runs.
      ex.printStackTrace();
    }
    canvas.translate(-this.x, -this.y);
  }

  public void hookRenderFirst(Canvas canvas, Paint mPaint) {
  }

  public void hookRenderLast(Canvas canvas, Paint mPaint) {
  }

  private float vX;
  private float vY;

  public void setVelocity(float vX, float vY) {
    this.vX = vX;
    this.vY = vY;
  }

  public void update(long elapsedTime)
  {
    for (int i = 0; i < this.lstPart.size(); ++i) {
      ObjectPart part = this.lstPart.get(i);
      part.update(elapsedTime);
    }
    // Velocity is per unit of elapsedTime: vX 0.1 with elapsedTime 16 moves x by 1.6.
    this.x += this.vX * elapsedTime;
    this.y += this.vY * elapsedTime;
  }
}

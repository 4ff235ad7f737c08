/*
 * Callbacks for press, tap and drag, each given the touched renderer.
 */
package com.example.k2.engine.renderer;

public abstract interface TouchListener
{
  public abstract void onDown(BaseRenderer renderer);

  public abstract void onTap(BaseRenderer renderer);

  public abstract void onDrag(BaseRenderer renderer);
}

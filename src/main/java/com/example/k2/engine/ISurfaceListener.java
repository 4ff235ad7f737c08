/*
 * GameView calls onSurfaceCreated on each surface size change when its context implements this.
 */
package com.example.k2.engine;

public interface ISurfaceListener {
	public void onSurfaceCreated();
}

/*
 * Callback invoked with a MovingPoint as a position moves.
 */
package com.example.k2.engine.animation.adapter;

import com.example.k2.engine.animation.MovingPoint;

public interface IMoveToPosition {
	public void moving(MovingPoint mPoint);
}

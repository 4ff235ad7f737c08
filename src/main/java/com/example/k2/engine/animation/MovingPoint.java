/*
 * Holds a point x,y with a delay and a duration, all public mutable floats.
 */
package com.example.k2.engine.animation;

public class MovingPoint {
	public float x, y, delay, duration;

	public MovingPoint(float x, float y, float delay, float duration) {
		super();
		this.x = x;
		this.y = y;
		this.delay = delay;
		this.duration = duration;
	}

}

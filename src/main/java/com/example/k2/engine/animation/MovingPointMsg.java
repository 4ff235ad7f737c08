/*
 * Adds a message object and an IMoveMsg reference to a moving point. Both are public and set in
 * the constructor.
 */
package com.example.k2.engine.animation;

import com.example.k2.engine.animation.adapter.IMoveMsg;

public class MovingPointMsg extends MovingPoint {
	public Object mess;
	public IMoveMsg parent;

	public MovingPointMsg(float x, float y, float delay, float duration,
			Object mess, IMoveMsg parent) {
		super(x, y, delay, duration);
		this.mess = mess;
		this.parent = parent;
	}

}

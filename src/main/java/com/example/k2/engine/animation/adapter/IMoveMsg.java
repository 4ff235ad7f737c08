/*
 * Callback that receives a message object together with the GameObject2 it concerns.
 */
package com.example.k2.engine.animation.adapter;

import com.example.k2.engine.renderer.v2.GameObject2;

public interface IMoveMsg {
	public void onMoveMsg(Object msg, GameObject2 obj);
}

/*
 * Callback that receives a string message together with the GameObject it concerns.
 */
package com.example.k2.engine.animation.adapter;

import com.example.k2.engine.renderer.GameObject;

public interface IMsgListener {
	public void onMsg(String message, GameObject mainObj);
}

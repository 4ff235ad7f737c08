/*
 * Receives a tap on a list item with the tap point given relative to that item.
 */
package com.example.k2.engine.component;

import com.example.k2.engine.renderer.BaseRenderer;

public interface ListListener {
	void tapOnListItem(BaseRenderer item, float x, float y);
}

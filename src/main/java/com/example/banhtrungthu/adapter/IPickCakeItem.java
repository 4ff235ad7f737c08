/*
 * Callback through which ItemCake reports itself when it is pressed down.
 */
package com.example.banhtrungthu.adapter;

import com.example.banhtrungthu.object.ItemCake;

public interface IPickCakeItem {
	public void onPickCakeItem(ItemCake item);
}

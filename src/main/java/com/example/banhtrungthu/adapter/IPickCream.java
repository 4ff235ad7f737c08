/*
 * Callback that BoxCream uses to report the index, 0 to 2, of a pressed column.
 */
package com.example.banhtrungthu.adapter;

public interface IPickCream {
	public void onPickCream(int id);
}

/*
 * Callback that receives the index of the game-over button that was pressed.
 */
package com.example.banhtrungthu.adapter;

public interface IGameOver {
	public void onGameOver(int id);
}

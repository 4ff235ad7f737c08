/*
 * Pairs a player name with a score, both held as strings.
 */
package com.example.banhtrungthu.object;

public class TopPlayer {
	String name, point;

	public TopPlayer(String name, String point) {
		this.name = name;
		this.point = point;
	}

}

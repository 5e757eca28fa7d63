package com.eltenix.core.logic;

/**
 * What the client keeps of the game: the last level that the player reached.
 */
public class DataStorage {

	/**
	 * 0 until setLastLevel is called.
	 */
	private int lastLevel;

	public int getLastLevel() {
		return lastLevel;
	}

	public void setLastLevel(int lastLevel) {
		this.lastLevel = lastLevel;
	}
}

package com.velvazo.psyhotests;

/**
 * Animations of the picture grids: ON is played by the rows when a grid opens, Gone by the picked
 * button before the answer replaces the grid.
 */
public class MyAnim {

	/**
	 * Returns a resource id, not an Animation; callers load it themselves.
	 */
	public int getAnimON() {
		return R.anim.anim_on;
	}

	public int getAnimGone() {
		return R.anim.anim_gone;
	}
}

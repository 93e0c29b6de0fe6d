package com.dalvebex.app;

/**
 * Switches the main screen to another tab.
 */
public interface OnchangeTabListener {
	void onChange(int change);
}

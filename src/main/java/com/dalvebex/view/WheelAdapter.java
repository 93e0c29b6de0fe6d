package com.dalvebex.view;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    // Get number of items
    public int getItemsCount();
    // Get a Item
    public String getItem(int index);
    // Get maximum length of item
    public int getMaximumLength();
}

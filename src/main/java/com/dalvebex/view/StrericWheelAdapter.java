/*
 * Serves the array as the wheel's items, answering null for an index outside it.
 */
package com.dalvebex.view;

/**
 * Wheel adapter over a fixed array of strings.
 */
public class StrericWheelAdapter implements WheelAdapter {
	private final String[] items;

	public StrericWheelAdapter(String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	@Override
	public int getMaximumLength() {
		// The length in characters of the longest item, or 0 for an empty array.
		int max = 0;
		for (String item : items) {
			max = Math.max(max, item.length());
		}
		return max;
	}
}

/*
 * Callback for a chosen price, receiving the tapped row's view and its text.
 */
package com.dalvebex.dialog;

import android.view.View;

public interface PriceBtnInterface {
	public void acceptOnClickListener(View view, String price);
}

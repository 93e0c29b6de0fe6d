/*
 * Confirm and decline callbacks that the affirm and hint dialogs invoke on button clicks.
 */
package com.dalvebex.dialog;

import android.view.View;

public interface LcAffirmBtnInterface {
	public void acceptOnClickListener(View view);
	public void noAcceptOnClickListener(View view);
}

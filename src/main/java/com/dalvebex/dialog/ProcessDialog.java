package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalvebex.manager.R;

/**
 * A modal "loading" spinner that stays up until dismiss is called.
 */
public class ProcessDialog extends Dialog {
	public ProcessDialog(Context context) {
		super(context, R.style.CustomDialog1);
		setContentView(R.layout.process_thread_dialog);
		setCancelable(false);
	}
}

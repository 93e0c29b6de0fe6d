/*
 * A one-button notice dialog. initView inflates the hint layout and wires the accept button: it
 * calls the affirm listener's accept callback when one is set, then dismisses.
 * setAffirmBtnListener sets the button text and the listener together. The title, message, colour
 * and size setters find views in the inflated layout by id.
 */
package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.manager.R;

public class HintDialog extends Dialog {

	private Button accept;
	private String title;

	/**
	 * Only its accept callback is called by this dialog; the no-accept callback is never invoked
	 * here.
	 */
	private LcAffirmBtnInterface affirmListener;

	public HintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	public HintDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
		dismiss();
	}

	public HintDialog(Context context) {
		super(context, R.style.CustomDialog1);
		initView(context);
	}

	WindowManager.LayoutParams windowParams;

	private void initView(Context context) {

		super.setContentView(R.layout.hint_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setAttributes(lp);

		accept = (Button) findViewById(R.id.acceptBtn);

		accept.setOnClickListener(new View.OnClickListener() {
			// 保存（确认）
			@Override
			public void onClick(View v) {
				// The listener runs before the dialog closes; with no listener the button just
				// dismisses.
				if (affirmListener != null)
					affirmListener.acceptOnClickListener(v);
				dismiss();
			}
		});
	}

	/**
	 * Positive values replace the layout's width or height; zero or negatives keep the current
	 * value, so resize(0, 400) changes only the height.
	 */
	public void resize(int widthvalue, int heightvalue) {

		LinearLayout layout = (LinearLayout) findViewById(R.id.dialogLayout1);

		ViewGroup.LayoutParams param = layout.getLayoutParams();

		if (widthvalue > 0)
			param.width = widthvalue;

		if (heightvalue > 0)
			param.height = heightvalue;

		layout.setLayoutParams(param);

	}

	protected boolean onCloseButtonClicked(View v) {
		return true;
	}

	public void setTitle(CharSequence title) {
		// A null argument is stored as the string "null".
		this.title = String.valueOf(title);
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setText(title);
	}

	public void setTitle(String str) {
		this.title = String.valueOf(str);
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setText(str);
	}

	public void setTitle(int resId) {
		title = String.valueOf(getContext().getString(resId));
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setText(getContext().getString(resId));
	}

	public void setTitleColor(int color) {
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setTextColor(color);
	}

	public String getTitle() {
		return title;
	}

	public void setMessage(int resId) {
		// The int overload also shows the message view; the String overload does not change its
		// visibility.
		TextView t = (TextView) findViewById(R.id.setMessage);
		t.setVisibility(View.VISIBLE);

		t.setText(getContext().getString(resId));
	}

	public void setMessage(String str) {
		TextView t = (TextView) findViewById(R.id.setMessage);

		t.setText(str);
	}

	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Replaces any earlier listener. The accept field is always set by the time this runs, because
	 * every constructor calls initView.
	 */
	public void setAffirmBtnListener(String acceptTxt, LcAffirmBtnInterface affirmListener) {
		accept.setText(acceptTxt);
		this.affirmListener = affirmListener;
	}
}

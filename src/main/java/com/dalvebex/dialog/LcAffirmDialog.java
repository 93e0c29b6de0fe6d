/*
 * A two-button confirmation dialog whose accept and decline buttons report to one shared
 * LcAffirmBtnInterface listener. Accept calls the listener and then dismisses. Decline dismisses
 * first and then calls the listener, so the decline callback runs after dismissal has been
 * requested. setAffirmBtnListener sets both button labels and the listener in one call. The
 * remaining setters change the title, message and size through views looked up by id.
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

public class LcAffirmDialog extends Dialog {

	private Button accept;
	private Button noAcceptBtn;
	private String title;

	/**
	 * Null until setAffirmBtnListener is called; both buttons still dismiss without it.
	 */
	private LcAffirmBtnInterface affirmListener;

	public LcAffirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	public LcAffirmDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
		dismiss();
	}

	public LcAffirmDialog(Context context) {
		super(context, R.style.CustomDialog1);
		initView(context);
	}

	WindowManager.LayoutParams windowParams;

	private void initView(Context context) {

		super.setContentView(R.layout.affirm_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setAttributes(lp);

		accept = (Button) findViewById(R.id.acceptBtn);

		accept.setOnClickListener(new View.OnClickListener() {
			// 保存（确认）
			@Override
			public void onClick(View v) {
				if (affirmListener != null)
					affirmListener.acceptOnClickListener(v);
				dismiss();
			}
		});

		noAcceptBtn = (Button) findViewById(R.id.noAcceptBtn);

		noAcceptBtn.setOnClickListener(new View.OnClickListener() {
			// 取消
			@Override
			public void onClick(View v) {
				// The order differs from the accept button: dismissal is requested before the
				// decline callback runs.
				dismiss();
				if (affirmListener != null)
					affirmListener.noAcceptOnClickListener(v);
			}
		});

	}

	/**
	 * Each positive argument overwrites that dimension and zero or negative leaves it, so
	 * resize(-1, -1) changes nothing.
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
		// Null is stored as the string "null", which getTitle then returns.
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
		// Also forces the message view visible, which the String overload does not.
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
	 * Labels are applied decline first, then accept; the listener replaces any earlier one.
	 */
	public void setAffirmBtnListener(String acceptTxt, String noAcceptTxt, LcAffirmBtnInterface affirmListener) {
		noAcceptBtn.setText(noAcceptTxt);
		accept.setText(acceptTxt);
		this.affirmListener = affirmListener;
	}
}

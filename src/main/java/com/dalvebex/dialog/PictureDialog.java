/*
 * An image viewer dialog. The Drawable constructor stores the image. initView then inflates the
 * browse layout, puts the image into its ImageView, attaches a MulitPointTouchListener to that
 * view, and wires the close button to dismiss. The other two constructors never set the drawable,
 * so their image view receives null. The title, message and size setters work on views found by id
 * in the same layout.
 */
package com.dalvebex.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.view.MulitPointTouchListener;

public class PictureDialog extends Dialog {

	private ImageButton close;
	private String title;
	/**
	 * Set only by the Drawable constructor and read in initView; no method changes it afterwards.
	 */
	private Drawable drawable;
	private ImageView picture;

	public PictureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	public PictureDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
		dismiss();
	}

	public PictureDialog(Context context, Drawable drawable) {
		super(context, R.style.CustomDialog1);
		// This assignment must come before initView, which logs the drawable's intrinsic size.
		this.drawable = drawable;
		initView(context);
	}

	WindowManager.LayoutParams windowParams;

	/**
	 * The annotation silences lint's API-level warnings for this method.
	 */
	@SuppressLint("NewApi")
	private void initView(Context context) {

		super.setContentView(R.layout.pictruebrowse);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setAttributes(lp);

		picture = (ImageView) findViewById(R.id.picture);
		close = (ImageButton) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// With the constructors that take no Drawable, this passes null.
		picture.setImageDrawable(drawable);
		// Drawables without an intrinsic size, such as plain colours, log -1:-1; no drawable logs
		// nothing.
		if (drawable != null)
			Log.i("drawable", drawable.getIntrinsicWidth() + ":" + drawable.getIntrinsicHeight());
		// The listener is given the same ImageView it is attached to.
		picture.setOnTouchListener(new MulitPointTouchListener(picture));

	}

	/**
	 * Only positive values are applied, so resize(0, 0) leaves the layout unchanged.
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
		// A null title is stored as "null".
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
		// Shows the message view as well as setting its text; the String overload leaves
		// visibility alone.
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
}

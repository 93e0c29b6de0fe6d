/*
 * A modal date picker built from year, month and day wheels, with confirm and cancel buttons. Each
 * constructor inflates the layout and wires the buttons through initView. The single-argument
 * constructor also calls initContent, which fills the shared static label arrays and binds them to
 * the wheels, positioned on today's date. Confirm hands the three wheels' current values to the
 * registered listener, if any, and then dismisses. Cancel only dismisses. The title, message,
 * colour and size setters reach views in the inflated layout by id, which initView provides in
 * every constructor.
 */
package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.view.StrericWheelAdapter;
import com.dalvebex.view.WheelView;

import java.util.Calendar;

public class DatepikerDialog extends Dialog {

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private Button accept;
	private Button cancel;
	private String title;
	/**
	 * Optional; when null, confirming just closes the dialog without reporting a date.
	 */
	private OnSelctDateListener mOnSelctDateListener;
	/**
	 * Static, so every instance shares these label arrays, and each initContent call replaces them
	 * for all instances.
	 */
	public static String[] yearContent = null;
	public static String[] monthContent = null;
	public static String[] dayContent = null;

	public void setOnSelctDateListener(OnSelctDateListener mOnSelctDateListener) {
		this.mOnSelctDateListener = mOnSelctDateListener;
	}

	public DatepikerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView(context);
	}

	private Context context;

	/**
	 * This constructor does not call initContent. The wheels must be bound through initContent
	 * before the confirm button is pressed, because its handler reads them.
	 */
	public DatepikerDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
		dismiss();
	}

	public DatepikerDialog(Context context) {
		super(context, R.style.CustomDialog1);
		initView(context);
		initContent();
	}

	/**
	 * Needs initView to have run first, since it looks up the wheels in the inflated layout. Each
	 * wheel is made cyclic and animates with an anticipate-overshoot interpolator.
	 */
	public void initContent() {
		// For a current year Y the length is Y - 2012, so a current year of 2013 gives a single
		// entry.
		yearContent = new String[Calendar.getInstance().get(Calendar.YEAR) - 2012];
		for (int i = 0; i < yearContent.length; i++) {
			// Years run from 2013 to this year; index i holds 2013 + i.
			yearContent[i] = String.valueOf(i + 2013);
		}
		monthContent = new String[12];
		for (int i = 0; i < monthContent.length; i++) {
			monthContent[i] = String.valueOf((i + 1));
			// Pads single-digit months to two characters: index 0 becomes "01", while index 9
			// yields "10" and is left unchanged.
			if (monthContent[i].length() < 2) {
				monthContent[i] = "0" + monthContent[i];
			}
		}
		// Always 31 day labels whatever the current month, padded the same way from "01" to "31".
		dayContent = new String[31];
		for (int i = 0; i < dayContent.length; i++) {
			dayContent[i] = String.valueOf(i + 1);
			if (dayContent[i].length() < 2) {
				dayContent[i] = "0" + dayContent[i];
			}
		}

		Calendar c = Calendar.getInstance();
		int curyear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the month wheel subtracts it
		// again to get its index.
		int curmonth = c.get(Calendar.MONTH) + 1;
		int curday = c.get(Calendar.DAY_OF_MONTH);

		yearWheel = (WheelView) findViewById(R.id.yearwheel);
		monthWheel = (WheelView) findViewById(R.id.monthwheel);
		dayWheel = (WheelView) findViewById(R.id.daywheel);

		yearWheel.setAdapter(new StrericWheelAdapter(yearContent));
		// For current year Y this selects index Y - 2013, the last entry of yearContent.
		yearWheel.setCurrentItem(curyear - 2013);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new StrericWheelAdapter(monthContent));
		monthWheel.setCurrentItem(curmonth - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
		dayWheel.setCurrentItem(curday - 1);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

	}

	WindowManager.LayoutParams windowParams;

	private void initView(Context context) {

		// Must come first: every findViewById below and in the setters searches this layout.
		super.setContentView(R.layout.time_picker);

		// Re-applies the window's current attributes unchanged.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setAttributes(lp);

		accept = (Button) findViewById(R.id.acceptBtn);
		accept.setOnClickListener(new View.OnClickListener() {
			// 保存（确认）
			@Override
			public void onClick(View v) {
				// The listener runs before the dialog closes and receives the year, month and day
				// wheels' current item values in that order.
				if (mOnSelctDateListener != null)
					mOnSelctDateListener.onSelect(yearWheel.getCurrentItemValue(), monthWheel.getCurrentItemValue(),
							dayWheel.getCurrentItemValue());
				dismiss();
			}
		});

		cancel = (Button) findViewById(R.id.noAcceptBtn);
		cancel.setOnClickListener(new View.OnClickListener() {
			// 取消
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Only positive values are applied; zero or a negative value keeps that dimension, so
	 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be set here. For example, resize(600, 0) sets
	 * width 600 and leaves the height alone.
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
		// String.valueOf turns a null title into the text "null" for getTitle, while the view
		// receives the original value.
		this.title = String.valueOf(title);
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setText(title);
	}

	public void setTitle(String str) {
		this.title = String.valueOf(str);
		TextView t = (TextView) findViewById(R.id.dialogTitleText1);
		t.setText(str);
	}

	/**
	 * Resolves the resource twice, once for the stored title and once for the view.
	 */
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
		// This overload also makes the message view visible; the String overload leaves visibility
		// as it is.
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
	 * Confirm-button callback whose arguments come from the year, month and day wheels in that
	 * order.
	 */
	public interface OnSelctDateListener {

		public void onSelect(String year, String month, String day);
	}
}

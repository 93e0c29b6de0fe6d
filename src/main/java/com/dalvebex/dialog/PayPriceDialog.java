/*
 * A price picker dialog that lists the entries of the send_price string array and closes as soon
 * as one is tapped. initView inflates the layout and binds the entries to a PriceSelectAdapter. It
 * also installs an item-click handler that marks the tapped row selected, reports its text to the
 * registered PriceBtnInterface, and dismisses. setAffirmBtnListener supplies that listener;
 * without one, a tap still selects and closes. The title, message and size setters change views
 * found by id.
 */
package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.adapter.PriceSelectAdapter;
import com.dalvebex.manager.R;

public class PayPriceDialog extends Dialog {

	private ListView selectPirce;//选择费用列表
	private String title;
	/**
	 * Created once in initView; the click handler uses it both to mark the selection and to read
	 * the tapped entry.
	 */
	private PriceSelectAdapter priceAdapter;
	private PriceBtnInterface affirmListener;

	public PayPriceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	public PayPriceDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
		dismiss();
	}

	public PayPriceDialog(Context context) {
		super(context, R.style.CustomDialog1);
		initView(context);
	}

	WindowManager.LayoutParams windowParams;

	private void initView(Context context) {

		super.setContentView(R.layout.pay_price_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setAttributes(lp);

		selectPirce = (ListView) findViewById(R.id.selectPirce);
		// The list's length and content come from a string-array resource, not from callers.
		String[] priceList = context.getResources().getStringArray(R.array.send_price);
		priceAdapter = new PriceSelectAdapter(context, priceList);
		selectPirce.setAdapter(priceAdapter);
		selectPirce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is marked on the adapter before the listener runs and before the
				// dialog closes.
				priceAdapter.setCurrSelect(position);
				if(affirmListener != null)
					affirmListener.acceptOnClickListener(view, priceAdapter.getItem(position).toString());
				dismiss();
			}
		});

	}

	/**
	 * Only positive width or height values are applied, so resize(500, -2) sets width 500 and
	 * keeps the height.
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
		// String.valueOf stores a null argument as "null".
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
		// Makes the message view visible; the String overload only sets the text.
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
	 * Replaces any earlier listener; null makes taps select and close without a callback.
	 */
	public void setAffirmBtnListener(PriceBtnInterface affirmListener) {
		this.affirmListener = affirmListener;
	}
}

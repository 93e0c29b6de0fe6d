package com.dalvebex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalvebex.act.GrabOrderActivity;
import com.dalvebex.manager.R;

/**
 * The choices of one filter of the demand list, a row each showing its value.
 */
public class FilterAcountAdapter extends ArrayAdapter<String> {
	public FilterAcountAdapter(Context context, GrabOrderActivity.Filtrate[] filtrates) {
		super(context, R.layout.wash_spinner_drop_item);
		for (GrabOrderActivity.Filtrate filtrate : filtrates) {
			add(filtrate.value);
		}
	}
}

package com.dalvebex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalvebex.act.TrafficOrderAct;
import com.dalvebex.manager.R;

/**
 * The service filter of the order lists, a row each showing its value.
 */
public class FilterOrderAdapter extends ArrayAdapter<String> {
	public FilterOrderAdapter(Context context, TrafficOrderAct.Filtrate[] filtrates) {
		super(context, R.layout.wash_spinner_drop_item);
		for (TrafficOrderAct.Filtrate filtrate : filtrates) {
			add(filtrate.value);
		}
	}
}

package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.act.TrafficOrderAct;

/**
 * The service filter of the order lists, a row each showing its value.
 */
public class FilterOrderAdapter extends BaseAdapter {
	private final Context context;
	private final TrafficOrderAct.Filtrate[] filtrates;

	public FilterOrderAdapter(Context context, TrafficOrderAct.Filtrate[] filtrates) {
		this.context = context;
		this.filtrates = filtrates;
	}

	@Override
	public int getCount() {
		return filtrates.length;
	}

	@Override
	public Object getItem(int position) {
		return filtrates[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return filterRow(context, convertView, filtrates[position].value);
	}

	/** A row of a filter popup: the value as a padded line of text. */
	static View filterRow(Context context, View convertView, String value) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
			row.setTextColor(0xff333333);
		}
		row.setText(value);
		return row;
	}
}

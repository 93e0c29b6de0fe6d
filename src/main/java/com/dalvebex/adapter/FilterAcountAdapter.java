package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvebex.act.GrabOrderActivity;

/**
 * The choices of one filter of the demand list, a row each showing its value.
 */
public class FilterAcountAdapter extends BaseAdapter {
	private final Context context;
	private final GrabOrderActivity.Filtrate[] filtrates;

	public FilterAcountAdapter(Context context, GrabOrderActivity.Filtrate[] filtrates) {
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
		return FilterOrderAdapter.filterRow(context, convertView, filtrates[position].value);
	}
}

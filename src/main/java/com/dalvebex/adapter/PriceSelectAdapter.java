/*
 * Lists price strings, each with a check box, and keeps exactly the row at index currItem checked.
 * It redraws whenever the array or the selection changes.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvebex.manager.R;

public class PriceSelectAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] data;
	static class ViewHolder {
		TextView pirceValue;
		CheckBox checkedPirce;
	}
	/**
	 * Starts at 0, so the first row is checked until setCurrSelect is called. The index is not
	 * reset when the array is replaced, so a new array shorter than it shows no checked row.
	 */
	private int currItem = 0;

	public PriceSelectAdapter(Context context,String[] data) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data=data;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override 
	public long getItemId(int position) {
		return position;
	}
	
	public void notifyDataSetChanged(String[] data) {
		this.data = data;
		notifyDataSetChanged();
	}
	public void setCurrSelect(int position){
		this.currItem = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String value = data[position];
		if(null == convertView){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.price_item, parent, false);
			holder.pirceValue = (TextView) convertView.findViewById(R.id.pirceValue);
			holder.checkedPirce = (CheckBox) convertView.findViewById(R.id.checkedPirce);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Each bind sets the box explicitly, so a recycled row does not keep the check it had for
		// another position.
		if(position == currItem){

			holder.checkedPirce.setChecked(true);
		}else{
			holder.checkedPirce.setChecked(false);
		}
		holder.pirceValue.setText(value);
		return convertView;
	}
	

}

/*
 * Shows DayIncome records as rows, each built from a recycled view whose three TextViews are
 * cached in a holder. The list can be swapped through notifyDataSetChanged(list), which replaces
 * the held reference and redraws; a null list shows as empty.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.webservice.acount.DayIncome;

import java.util.List;

/**
 * Income records, a row each: the date, the kind (1 income, 2 settlement) and the amount.
 */
public class MineAcountAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<DayIncome> dayIncomes;
	static class ViewHolder {
		TextView inoroutDate;
		TextView inoroutType;
		TextView inoroutMoney;
	}

	public MineAcountAdapter(Context context, List<DayIncome> dayIncomes) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dayIncomes = dayIncomes;
	}

	/**
	 * Replaces the whole list and then tells the list view to redraw; passing null empties the
	 * list.
	 */
	public void notifyDataSetChanged(List<DayIncome> dayIncomes) {
		this.dayIncomes = dayIncomes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, so the adapter can exist before any data arrives.
		return dayIncomes == null ? 0 : dayIncomes.size();
	}

	@Override
	public Object getItem(int position) {
		return dayIncomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.inoroutitem, parent, false);
			holder.inoroutDate = (TextView) convertView.findViewById(R.id.inoroutDate);
			holder.inoroutType = (TextView) convertView.findViewById(R.id.inoroutType);
			holder.inoroutMoney = (TextView) convertView.findViewById(R.id.inoroutMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DayIncome income = dayIncomes.get(position);
		holder.inoroutDate.setText(income.getDate());
		// Any type other than 1 or 2 leaves the kind column blank.
		holder.inoroutType.setText(income.getType() == 1 ? "收入" : income.getType() == 2 ? "结算" : "");
		// Two decimals in the default locale, so 12.5 shows as "12.50".
		holder.inoroutMoney.setText(String.format("%.2f", income.getMoney()));
		return convertView;
	}
}

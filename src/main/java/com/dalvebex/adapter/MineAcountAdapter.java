package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.webservice.acount.DayIncome;

import java.util.List;

/**
 * Income records, a row each: the date, the kind (1 income, 2 settlement) and the amount.
 */
public class MineAcountAdapter extends BaseAdapter {
	private final Context context;
	private List<DayIncome> dayIncomes;

	public MineAcountAdapter(Context context, List<DayIncome> dayIncomes) {
		this.context = context;
		this.dayIncomes = dayIncomes;
	}

	public void notifyDataSetChanged(List<DayIncome> dayIncomes) {
		this.dayIncomes = dayIncomes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
			for (int i = 0; i < 3; i++) {
				row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		DayIncome income = dayIncomes.get(position);
		((TextView) row.getChildAt(0)).setText(income.getDate());
		((TextView) row.getChildAt(1)).setText(income.getType() == 1 ? "收入" : income.getType() == 2 ? "结算" : "");
		((TextView) row.getChildAt(2)).setText(String.format("%.2f", income.getMoney()));
		return row;
	}
}

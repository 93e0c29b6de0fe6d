/*
 * Lists orders that can be grabbed, one row per OrderRushItem. Each row shows the release time,
 * order number, demand type and intended amount, plus a status button labelled with the item's
 * state text. notifyDataSetChanged(List) swaps the list held in data and redraws the bound list.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.webservice.orderrush.OrderRushItem;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OrderRushItem> data = new ArrayList<OrderRushItem>();

	public GrabOrderAdapter(Context context, List<OrderRushItem> data) {
		this.data.clear();
		this.data.addAll(data);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the backing list with the given one and asks the list view to redraw; the log line
	 * records the new size. A null argument fails at the size call in the log.
	 */
	public void notifyDataSetChanged(List<OrderRushItem> datas) {
		this.data = datas;
		Log.d("notifyDataSetChanged", "  soapObj.onRequestError()---->" + this.data.size());
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderRushItem info = data.get(position);
		ViewHolder holder = null;
		// Rows are inflated against the parent with attachToRoot false so that the parent's layout
		// params apply; recycled rows reuse the holder stored in their tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.graborderitem, parent, false);
			holder = new ViewHolder();
			holder.releaseTime = (TextView) view.findViewById(R.id.releaseTime);
			holder.orderNumber = (TextView) view.findViewById(R.id.orderNumber);
			holder.orderKind = (TextView) view.findViewById(R.id.orderKind);
			holder.money = (TextView) view.findViewById(R.id.money);
			holder.orderStatus = (Button) view.findViewById(R.id.orderStatus);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.releaseTime.setText(String.format("发布时间: %s", info.getStrDate()));
		holder.orderNumber.setText(String.format("订单编号: %s", info.getOrderid()));
		// The status button shows only the state text, with no label in front of it.
		holder.orderStatus.setText(String.format("%s", info.getStateStr()));
		holder.orderKind.setText(String.format("需求类型: %s", info.getTypeStr()));
		holder.money.setText(String.format("意向金额: %s", info.getPrice()));
		return view;
	}

	static class ViewHolder {
		public TextView orderNumber;
		public TextView releaseTime;
		public TextView orderKind;
		public TextView money;
		public Button orderStatus;
	}
}

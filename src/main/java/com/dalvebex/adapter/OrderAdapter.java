/*
 * Shows a user's orders as rows of the orderitem layout, each with the order number, type, a
 * status label on a button, an amount, and the car owner and plate. getView reuses rows through a
 * ViewHolder tag and turns the numeric type and phase into display labels with switchType and
 * switchStatus. getOrderId lets a caller map a clicked position back to its order id.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.webservice.order.MineOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<MineOrderInfo> data;
	static class ViewHolder {
		TextView orderNumber;
		TextView orderKind;
		TextView money;
		Button orderStatus;
		TextView carName;
		TextView carNumber;
	}

	public OrderAdapter(Context context,List<MineOrderInfo> data) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data=data;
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

	public String getOrderId(int position) {
		return data.get(position).getOrderid();
	}

	/**
	 * Replaces the list by reference and redraws. The new list must be non-null, because getCount
	 * reads its size.
	 */
	public void notifyDataSetChanged(ArrayList<MineOrderInfo> mData) {
		this.data = mData;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		MineOrderInfo order = data.get(position) ;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.orderitem, parent, false);
			holder = new ViewHolder();
			holder.orderNumber = (TextView) convertView.findViewById(R.id.orderNumber);
			holder.orderKind = (TextView) convertView.findViewById(R.id.orderKind);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.orderStatus = (Button) convertView.findViewById(R.id.orderStatus);
			holder.carName = (TextView) convertView.findViewById(R.id.carName);
			holder.carNumber = (TextView) convertView.findViewById(R.id.carNumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.orderNumber.setText(String.format("订单编号: %s", order.getOrderid()));
		holder.orderStatus.setText(String.format("%s", switchStatus(order.getPhase(), order.getType())));
		holder.orderKind.setText(String.format("订单类型: %s", switchType(order.getType())));
		// Phases 1 and 2, and any lower value, show the intended price range, while later phases
		// show the settled price. A price range that prints as 0.0, as a zero double does, shows a
		// negotiable label instead of a number.
		if (order.getPhase()<=2) {
			if (String.valueOf(order.getPriceArea()).equals("0.0")) {
				holder.money.setText("意向金额:面议");	
			}else{
				holder.money.setText("意向金额:"+order.getPriceArea());
			}
		}else {
			holder.money.setText("成交金额:"+order.getPrice());
		}
		String name = order.getName();
		// A name containing the text anyType{} is shown as a fixed anonymous placeholder label.
		if(name.contains("anyType{}"))
			name = "匿名";
		holder.carName.setText(String.format("车主姓名: %s", name));
		holder.carNumber.setText(String.format("车牌号码: %s", order.getCarNo()));
		return convertView;
	}

	/**
	 * Maps order types 1 to 4 to their labels. Any other value keeps the default unknown label.
	 */
	private String switchType(int type) {
		String s = "未知";
		switch (type) {
		case 1:
			s = "洗车";
			break;
		case 2:
			s = "保养";
			break;
		case 3:
			s = "维修";
			break;
		case 4:
			s = "装潢";
			break;
		}
		return s;
	}

	/**
	 * Phases 1 to 13 each have a fixed label, some with trailing spaces that reach the button
	 * unchanged. Phase 25 depends on the order type: type 1 gets one label and every other type
	 * gets another. Any other phase keeps the unknown label.
	 */
	private String switchStatus(int phase,int ordertype) {
		String s = "未知";
		switch (phase) {
		case 1:
			s = "订单发布 ";
			break;
		case 2:
			s = "用户确认应拍商家 ";
			break;
		case 3:
			s = "已支付 ";
			break;
		case 4:
			s = "施工中 ";
			break;
		case 5:
			s = "等待收车";
			break;
		case 6:
			s = "退款申请 ";
			break;
		case 7:
			s = "退款中";
			break;
		case 8:
			s = "返工 ";
			break;
		case 9:
			s = "流拍 ";
			break;
		case 10:
			s = "已收车  ";
			break;
		case 11:
			s = "退款成功 ";
			break;
		case 12:
			s = "已关闭";
			break;
		case 13:
			s = "已评价";
			break;
		case 25:
			if (ordertype==1) {
				s="等待支付";
			}else{
				s = "商家报价";
			}
			break;
		}
		return s;
	}

}

/*
 * Shows all orders (type 0) in a pull-to-refresh list that loads results page by page. Pulling
 * down and each resume call onRefresh, which resets the page to 0 and sets isRefresh before
 * execute, while pulling up calls onLoadMore, which advances the page. The callbacks then replace
 * or append to the shared list, stop both list animations and stamp the refresh time, and a failed
 * load-more steps the page back. Tapping a row opens a detail screen chosen by the order's type.
 */
package com.dalvebex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvebex.act.OrderInfoActivity;
import com.dalvebex.act.OrderRepairInfoActivity;
import com.dalvebex.act.OrderWashInfoActivity;
import com.dalvebex.adapter.OrderAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.order.MineOrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("ValidFragment")
public class OrderAllFragment extends BaseOrderFragment implements
		XListView.IXListViewListener {
	
	private XListView inoroutListView;
	private OrderAdapter mOrderAdapter;
	private ArrayList<MineOrderInfo> sMineOrderInfo = new ArrayList<MineOrderInfo>();
	private View superView;
	private int page = 0;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		superView = inflater.inflate(R.layout.orderfragment, null);
		inoroutListView = (XListView) superView
				.findViewById(R.id.inoroutListView);
		inoroutListView.setPullLoadEnable(true);
		inoroutListView.setPullRefreshEnable(true);
		inoroutListView.setXListViewListener(this);
		sMineOrderInfo.clear();
		mOrderAdapter = new OrderAdapter(getActivity(), sMineOrderInfo);
		inoroutListView.setAdapter(mOrderAdapter);
		inoroutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// One is subtracted from the clicked position, so position 1 maps to adapter item
				// 0.
				MineOrderInfo order = (MineOrderInfo) mOrderAdapter
						.getItem(position - 1);

				Intent intent;
				// Types 2 and 4 open OrderInfoActivity, type 3 opens OrderRepairInfoActivity, and
				// any other type, such as 1, opens OrderWashInfoActivity.
				if (order.getType() == 2|| order.getType() == 4) {
					intent = new Intent(getActivity(), OrderInfoActivity.class);
				} else if (order.getType() == 3) {
					intent = new Intent(getActivity(),
							OrderRepairInfoActivity.class);
				} else {
					intent = new Intent(getActivity(),
							OrderWashInfoActivity.class);
				}

				Bundle mBundle = new Bundle();
				mBundle.putSerializable("order", order);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
		return superView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the fragment reloads page 0 and replaces the list.
		onRefresh();
		inoroutListView.startRefresh();
	}

	@Override
	protected int orderType() {
		return 0;
	}

	@Override
	protected int orderPage() {
		return page;
	}

	@Override
	protected void onRequestErrorBase(int code, String message) {
		dismissProcessDialog();
		// A failed load-more gives its page back, so the next one asks for it again.
		if (!isRefresh) page--;
		inoroutListView.stopRefresh();
		inoroutListView.stopLoadMore();
	}

	@Override
	protected void onResponseCompleteData(ArrayList<MineOrderInfo> orderInfos) {
		dismissProcessDialog();
		// A refresh, or any result while the list is empty, replaces the contents. For example, a
		// refresh of 10 rows followed by a load-more of 10 leaves 20 rows, while an empty
		// load-more keeps the 10 and shows the no-more-data toast.
		if (isRefresh||(sMineOrderInfo == null ||sMineOrderInfo.size()<=0)) {
			sMineOrderInfo.clear();
			sMineOrderInfo.addAll(orderInfos);
		} else {
			// An empty page keeps the incremented page number, so the next load-more asks for the
			// page after it.
			if (orderInfos != null && orderInfos.size()>0) {
				sMineOrderInfo.addAll(orderInfos);
			}else{
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			}
		}
		mOrderAdapter.notifyDataSetChanged(sMineOrderInfo);
		inoroutListView.setRefreshTime(new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss").format(new Date()));
		inoroutListView.stopRefresh();
		inoroutListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		page = 0;
		isRefresh=true;
		execute();
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before execute so that orderPage returns the new value; from
		// page 0, one load-more requests page 1.
		page++;
		isRefresh=false;
		execute();
	}

}

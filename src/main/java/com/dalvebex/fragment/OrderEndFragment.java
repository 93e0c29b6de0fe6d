/*
 * Lists orders of type 2 in a pull-to-refresh, load-more XListView and opens a detail screen for
 * the order the user taps. onRefresh and onLoadMore set page and isRefresh, then call the
 * inherited execute(). The overridden callbacks onResponseCompleteData and onRequestErrorBase take
 * the outcome and read isRefresh to decide whether to replace or append rows and whether to give
 * the page back. The row list is passed to the adapter when it is created and again through
 * notifyDataSetChanged after each change.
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
public class OrderEndFragment extends BaseOrderFragment implements
 XListView.IXListViewListener {

	private View superView;
	private XListView inoroutListView;
	private OrderAdapter mOrderAdapter;
	private ArrayList<MineOrderInfo> mineOrderInfos = new ArrayList<MineOrderInfo>();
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
		// The list field outlives the view, so it is emptied each time the view is rebuilt, and
		// the new adapter starts with no rows until onResume reloads.
		mineOrderInfos.clear();
		mOrderAdapter = new OrderAdapter(getActivity(), mineOrderInfos);
		inoroutListView.setAdapter(mOrderAdapter);
		inoroutListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// the list has a header row, so item positions are shifted by one
						MineOrderInfo orderInfo = (MineOrderInfo) mOrderAdapter
								.getItem(position - 1);
						Intent intent;
						// Picks the detail screen by order type: 2 or 4 open OrderInfoActivity, 3
						// opens OrderRepairInfoActivity, and any other value, say 1, falls through
						// to OrderWashInfoActivity.
						if (orderInfo.getType() == 2||orderInfo.getType() == 4) {
							intent = new Intent(getActivity(),
									OrderInfoActivity.class);
						}else if (orderInfo.getType() == 3) {
							intent = new Intent(getActivity(),
									OrderRepairInfoActivity.class);
						}else{
							
							intent = new Intent(getActivity(),
									OrderWashInfoActivity.class);
						}
						Bundle mBundle = new Bundle();
						// The whole order goes to the detail screen as a Serializable extra under
						// the key "order".
						mBundle.putSerializable("order", orderInfo);
						intent.putExtras(mBundle);
						startActivity(intent);
					}
				});
		return superView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the fragment reloads from page 0, so rows from earlier load-more pages
		// are replaced when the response arrives; startRefresh puts the list into its refreshing
		// state to match.
		onRefresh();
		inoroutListView.startRefresh();
	}
	
	@Override
	protected int orderType() {
		// The order type this fragment requests; OrderingFragment requests 1.
		return 2;
	}

	@Override
	protected int orderPage() {
		return page;
	}

	@Override
	protected void onRequestErrorBase(int code, String message) {
		// A failed load-more gives its page back, so the next one asks for it again.
		if (!isRefresh) page--;
		inoroutListView.stopRefresh();
		inoroutListView.stopLoadMore();
	}

	@Override
	protected void onResponseCompleteData(ArrayList<MineOrderInfo> arrayList) {
		// A refresh, or any load while the list is still empty, replaces the rows; otherwise the
		// rows are appended. Example: a refresh loads page 0, and a pull-up makes page 1 and adds
		// its rows below. If page 1 comes back empty, a short toast is shown and page stays 1, so
		// the next pull-up asks for page 2.
		if (isRefresh||mineOrderInfos==null||mineOrderInfos.size()<=0) {
			mineOrderInfos.clear();
			mineOrderInfos.addAll(arrayList);
		}else{
			if(arrayList!=null&&arrayList.size()>0)
				mineOrderInfos.addAll(arrayList);
			else
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
		mOrderAdapter.notifyDataSetChanged(mineOrderInfos);
		// Stamps the list header with the local time of this load, formatted as year/month/day
		// hours:minutes:seconds.
		inoroutListView.setRefreshTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
		// Both indicators are stopped because this one callback ends either a refresh or a
		// load-more.
		inoroutListView.stopRefresh();
		inoroutListView.stopLoadMore();
	}
	public interface OnUpgradeHistroyListener {
		void Onchange();
	}

	@Override
	public void onRefresh() {
		// Resets to the first page; isRefresh tells the response handler to replace the rows
		// rather than append to them.
		page = 0;
		isRefresh = true;
		execute();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request, so orderPage reports the page that is about to load.
		page++;
		isRefresh = false;
		execute();
	}
}

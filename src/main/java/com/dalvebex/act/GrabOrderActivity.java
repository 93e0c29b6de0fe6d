/*
 * Lists orders that can be grabbed, narrowed by three dropdown filters (filtrates, areas, sorts)
 * and paged through an XListView with pull-to-refresh and load-more. The selected entries in
 * filtrateInfo, areasInfo and sortsInfo are shared state: every request sends their ids plus a
 * page number. Loads on resume and after a filter pick go through the shared response listener,
 * which replaces the list and resets page to 0. Refresh and load-more go through requestOrders,
 * whose own listener either replaces or appends rows. Tapping a row opens GrabOrderInfoActivity
 * with the chosen OrderRushItem as the Serializable extra "order".
 */
package com.dalvebex.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.adapter.FilterAcountAdapter;
import com.dalvebex.adapter.GrabOrderAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.orderrush.OrderRushItem;
import com.dalvebex.webservice.orderrush.OrderRushRequest;
import com.dalvebex.webservice.orderrush.OrderRushResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class GrabOrderActivity extends BaseActivity implements XListView.IXListViewListener {
	private static final String TAG = "GrabOrderActivity";
	
	private TextView filtrate,area,sort;
	private Filtrate filtrateInfo,areasInfo,sortsInfo;
	private PopupWindow pWindow;
	private XListView grabListView;
	private GrabOrderAdapter mGrabOrderAdapter;
	private ArrayList<OrderRushItem> orderRushItems=new ArrayList<OrderRushItem>();;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only takes effect before the window's content is set, so it is
		// called first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.graborderact);
		backIv.setVisibility(View.GONE);
		setTitleText("应拍");
		// The arrays are field initializers and already exist here; each filter starts at entry 0,
		// whose id is sent until the user picks another.
		filtrateInfo=filtrates[0];
		areasInfo=areas[0];
		sortsInfo=sorts[0];
		initUi();
	}
	
	private void initUi() { 
		filtrate=(TextView) findViewById(R.id.filtrate);
		area=(TextView) findViewById(R.id.area);
		sort=(TextView) findViewById(R.id.sort);
		showLogo();
		grabListView = (XListView) findViewById(R.id.grabListView);
		grabListView.setPullLoadEnable(true);
		grabListView.setPullRefreshEnable(true);
		grabListView.setXListViewListener(this);

		orderRushItems.clear();
		mGrabOrderAdapter = new GrabOrderAdapter(this, orderRushItems);
		grabListView.setAdapter(mGrabOrderAdapter);
		grabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position runs one ahead of the adapter index, so tapping position 1
				// opens item 0.
				OrderRushItem order = (OrderRushItem)mGrabOrderAdapter.getItem(position-1);
				Intent intent = new Intent(GrabOrderActivity.this,GrabOrderInfoActivity.class);  
				Bundle mBundle = new Bundle();  
				mBundle.putSerializable("order", order);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
			
		});
		
		
		filtrate.setOnClickListener(listener);
		area.setOnClickListener(listener);
		sort.setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showProcessDialog();
		orderRushRequest = new OrderRushRequest(filtrateInfo.id,areasInfo.id,sortsInfo.id,0, request, response);
		orderRushRequest.execute();
		grabListView.startRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Each Filtrate pairs the id sent to the server with the label shown; a pick handler reads the
	 * array at the clicked row position.
	 */
	private Filtrate[] filtrates = {new Filtrate(0,"全部"),
			new Filtrate(2,"保养"),new Filtrate(3,"维修"),
			new Filtrate(4,"装潢")
	};
	private Filtrate[] areas = {new Filtrate(0,"全部"),
			new Filtrate(1,"城东"),new Filtrate(2,"城南"),new Filtrate(3,"城西"),
			new Filtrate(4,"城北"),new Filtrate(5,"仙林"),new Filtrate(6,"江宁"),
			new Filtrate(7,"江北")
	};
	private Filtrate[] sorts = {new Filtrate(0,"全部"),
			new Filtrate(1,"4s"),new Filtrate(2,"综合维修厂"),
	};

	/**
	 * 弹出列表
	 */
	private void popWindow(View target,final Filtrate[] level,AdapterView.OnItemClickListener itemClickListener){
		Log.e(TAG,"popWindow()");
		ListView list = new ListView(this);
		list.setAdapter(new FilterAcountAdapter(this,level));
		
		list.setHorizontalScrollBarEnabled(false);
		list.setVerticalScrollBarEnabled(true);
		list.setBackgroundColor(getResources().getColor(android.R.color.white));
		list.setOnItemClickListener(itemClickListener);
		list.setDivider(getResources().getDrawable(R.drawable.hengxian1));
		if(pWindow!=null){
			pWindow.dismiss();
			pWindow=null;
		}
		pWindow = new PopupWindow(list, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_text_bg));
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.update();
		pWindow.showAsDropDown(target);
	}

	/**
	 * 生成spinner的adapter
	 */
	private ArrayAdapter<String> getAdapter(String[] level){
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.wash_spinner_drop_item,level);
		adapter.setDropDownViewResource(R.layout.wash_spinner_drop_item);
		return adapter;
	}


	public class Filtrate{
		public int id;
		public String value;

		public Filtrate(int id,String value){
			this.id = id;
			this.value = value;
		}
	}
	
	/**
	 * Holds the last page 0 request, made on resume. Filter picks reuse it with new arguments when
	 * present.
	 */
	OrderRushRequest orderRushRequest;
	RequestListener request = new RequestListener() {	
		public void onRequestError( int errocode,String errodesc) {
			Log.d(TAG, errocode+"  soapObj.onRequestError()---->"+errodesc);
			dismissProcessDialog();
		}
	};
		
	/**
	 * Serves page 0 loads from onResume and filter picks: it replaces the whole list, resets page
	 * to 0 and ends the pull-refresh state, so a later load-more asks for page 1.
	 */
	ResponseListener response = new ResponseListener() {
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, "  soapObj.onRequestError()---->"+soapObj);
			OrderRushResponse response=new OrderRushResponse(soapObj);
			ArrayList<OrderRushItem> items=(ArrayList<OrderRushItem>) response.execute();
            orderRushItems.clear();
            orderRushItems.addAll(items);
            mGrabOrderAdapter.notifyDataSetChanged(orderRushItems);
            page=0;
            grabListView.stopRefresh();
		}
		
		// On failure the previous rows stay visible.
		public void onResponseError(int errocode,String errodesc) {
			dismissProcessDialog();
			grabListView.stopRefresh();
		}
	};
	
	
		/**
		 * Each branch opens the popup for its own label. A pick stores the Filtrate, shows its
		 * text, starts a page 0 request with all three current ids and closes the popup.
		 */
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.filtrate:
					popWindow(filtrate, filtrates, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							filtrateInfo=filtrates[position];
							filtrate.setText(filtrateInfo.value);
							 showProcessDialog();
							if(orderRushRequest==null){
								orderRushRequest = new OrderRushRequest(filtrateInfo.id,areasInfo.id,sortsInfo.id,0, request, response);
								orderRushRequest.execute();
							}else{
								orderRushRequest.execute(filtrateInfo.id,areasInfo.id,sortsInfo.id,0);
							}
							dismissPop();
						}
					});
					break;
				case R.id.area:
					popWindow(area, areas, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							areasInfo=areas[position];
							area.setText(areasInfo.value);
							showProcessDialog();
							if(orderRushRequest==null){
								orderRushRequest = new OrderRushRequest(filtrateInfo.id,areasInfo.id,sortsInfo.id,0, request, response);
								orderRushRequest.execute();
							}else{
								orderRushRequest.execute(filtrateInfo.id,areasInfo.id,sortsInfo.id,0);
							}
							dismissPop();
						}

						
					});
					break;
				case R.id.sort:
					popWindow(sort, sorts, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							sortsInfo=sorts[position];
							sort.setText(sortsInfo.value);
							showProcessDialog();
							if(orderRushRequest==null){
								orderRushRequest = new OrderRushRequest(filtrateInfo.id,areasInfo.id,sortsInfo.id,0, request, response);
								orderRushRequest.execute();
							}else{
								orderRushRequest.execute(filtrateInfo.id,areasInfo.id,sortsInfo.id,0);
							}
							dismissPop();
						}
					});
					break;
				}
			}
		}; 
		
		/**
		 * Does nothing when no popup is open; clearing pWindow lets popWindow skip its own dismiss
		 * next time.
		 */
		private void dismissPop(){	
			if(pWindow!=null){
				pWindow.dismiss();
				pWindow=null;
			}
		}
		

	
		/**
		 * 0 after a refresh or a page 0 load, then raised by one on each load-more; two load-mores
		 * after a refresh give page 2.
		 */
		private int  page=0;
		@Override
		public void onRefresh() {
			page=0;
			requestOrders(true);
		}

		@Override
		public void onLoadMore() {
			page++;
			requestOrders(false);
		}

		/**
		 * Builds a new listener on each call that captures isRefresh, then sends the current
		 * filter ids and page. Errors raised before a reply go to the shared request listener.
		 */
		private void requestOrders(final boolean isRefresh) {
			ResponseListener responseListener = new ResponseListener() {

				@Override
				public void onResponseComplete(int fusionCode, SoapObject obj) {
					dismissProcessDialog();
					grabListView.setRefreshTime(new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss").format(new Date()));
					OrderRushResponse response = new OrderRushResponse(obj);
					ArrayList<OrderRushItem> items = (ArrayList<OrderRushItem>) response
							.execute();

					// A refresh or an empty list replaces the rows; otherwise a non-empty page is
					// appended, e.g. 10 rows plus 10 more gives 20, and an empty page only shows a
					// "no more data" toast.
					if (isRefresh || orderRushItems == null || orderRushItems.size() <= 0) {
						orderRushItems.clear();
						orderRushItems.addAll(items);
					} else {
						if (items != null && items.size() > 0) {
							orderRushItems.addAll(items);
						} else {
							Toast.makeText(GrabOrderActivity.this, "没有更多数据了",
									Toast.LENGTH_SHORT).show();
						}
					}
					// Both pull states are stopped because this listener serves refresh and
					// load-more alike.
					mGrabOrderAdapter.notifyDataSetChanged(orderRushItems);
					grabListView.stopRefresh();
					grabListView.stopLoadMore();
				}

				@Override
				public void onResponseError(int errocode, String errodesc) {
					dismissProcessDialog();
					grabListView.setRefreshTime(new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss").format(new Date()));
					grabListView.stopRefresh();
					grabListView.stopLoadMore();
				}
			};
			new OrderRushRequest(filtrateInfo.id,areasInfo.id,sortsInfo.id,page, request, responseListener).execute();
		}

}

/*
 * Shows the order screen: three tabbed fragments (all, in progress, finished), a car-plate search
 * box and a service-type filter popup. The fragments get this activity as their
 * OnOrderSeacherListener and read the current filter id and plate text from it. Searching needs
 * non-empty plate text and then runs execute() on all three fragments; picking a filter runs them
 * without that check. A response is parsed once by MineOrderResponse, and the same result goes to
 * every fragment's updateData.
 */
package com.dalvebex.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.adapter.FilterOrderAdapter;
import com.dalvebex.fragment.BaseOrderFragment;
import com.dalvebex.fragment.OrderAllFragment;
import com.dalvebex.fragment.OrderEndFragment;
import com.dalvebex.fragment.OrderingFragment;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.order.MineOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class TrafficOrderAct extends BaseActivity implements BaseOrderFragment.OnOrderSeacherListener{
		
	
	private TextView filtrate;
	private EditText inputCarNum;
	private ImageButton searcherCar;//查询
	
	private AbSlidingTabView mAbSlidingTabView;
	private OrderAllFragment orderAllFragment;
	private OrderingFragment orderingFragment ;
	private OrderEndFragment orderEndFragment;
	
	private String TAG="TrafficOrderAct";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setClientContentView(R.layout.orderact);	
		backIv.setVisibility(View.GONE);
		setTitleText("我的订单");
		
		filtrate = (TextView) findViewById(R.id.filtrate);
		inputCarNum =(EditText) findViewById(R.id.inputCarNum);
		searcherCar = (ImageButton) findViewById(R.id.searcherCar);
		// Starts on the first filter (id 0) so onOrderTypeText has a value before any pick.
		filtrateInfo = filtrates[0];	
		searcherCar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty plate field shows a toast and queries nothing; otherwise every fragment
				// is queried, not only the visible one.
				if (inputCarNum!=null && inputCarNum.getText().length()>0) {
					if (orderAllFragment!=null) 
						orderAllFragment.execute();
					if (orderEndFragment!=null) 
						orderEndFragment.execute();
					if (orderingFragment!=null) 
						orderingFragment.execute();
				}else {
					Toast.makeText(TrafficOrderAct.this, "车牌号输入不能为空", Toast.LENGTH_LONG).show();
				}
					
			}
		});
		
		filtrate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Unlike the search button, choosing a filter re-queries all fragments even when
				// the plate field is empty.
				popWindow(filtrate, filtrates,new AdapterView.OnItemClickListener() {						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							// The position indexes filtrates directly, matching the adapter built
							// from the same array; for example, position 2 gives id 2 and that
							// entry's label.
							filtrateInfo = filtrates[position];
							filtrate.setText(filtrateInfo.value);	
							dismissPop();
							 if (orderAllFragment!=null) 
									orderAllFragment.execute();
								if (orderEndFragment!=null) 
									orderEndFragment.execute();
								if (orderingFragment!=null) 
									orderingFragment.execute();
						}
					});			
				
			}
		});
		
		
		showLogo();
		
		initSlidingView();	
	 
	    

	}
	
	@SuppressLint("NewApi")
	private void initSlidingView(){
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);		
		// A limit of 2 with three pages keeps every fragment resident from any position.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(2);
		orderAllFragment = new OrderAllFragment();
		orderingFragment= new OrderingFragment();
		orderEndFragment = new OrderEndFragment();
		
		// Each fragment pulls its filter id and plate text from this activity through the listener
		// callbacks below.
		orderAllFragment.setOnOrderSeacherListener(this);
		orderEndFragment.setOnOrderSeacherListener(this);
		orderingFragment.setOnOrderSeacherListener(this);
		
		
		//将Fragment加入集合中
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(orderAllFragment);	
		mFragments.add(orderingFragment);
		mFragments.add(orderEndFragment);
		
		
		//将名称加载tab集合
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("全部");
		tabTexts.add("进行中");
		tabTexts.add("已完成");

		
		mAbSlidingTabView.setTabTextColor(Color.BLACK);
		mAbSlidingTabView.setTabTextSize(25);
		mAbSlidingTabView.setTabSelectColor(Color.rgb(0x32, 0xcc, 0xfe));
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.search_text_bg);
	
		// Tab order follows the list order: 0 all, 1 in progress, 2 finished.
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);		
		mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
		
	
	
		
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	//PopupWindow
		private PopupWindow pWindow = null;
		/**
		 * Builds a new ListView on each call; any open popup is dismissed first, so pWindow holds
		 * at most one popup.
		 */
		private void popWindow(View target, Filtrate[] level, AdapterView.OnItemClickListener itemClickListener) {
			Log.e(TAG, "popWindow()");
			 
			ListView listview = new ListView(this);
			listview.setAdapter(new FilterOrderAdapter(this, level));
			listview.setHorizontalScrollBarEnabled(false);
			listview.setVerticalScrollBarEnabled(true);
			listview.setBackgroundColor(Color.WHITE);
			listview.setOnItemClickListener(itemClickListener);
			listview.setDivider(getResources().getDrawable(R.drawable.hengxian1));
			if (pWindow != null) {
				pWindow.dismiss();
				pWindow = null;
			}
			pWindow = new PopupWindow(listview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_text_bg));
			// Being focusable and outside-touchable lets a tap outside the list close the popup;
			// showAsDropDown anchors it under target.
			pWindow.setFocusable(true);
			pWindow.setOutsideTouchable(true);
			pWindow.update();
			pWindow.showAsDropDown(target);
		}
		
		
		private void dismissPop() {
			if (pWindow != null) {
				pWindow.dismiss();
				pWindow = null;
			}
		}
		
		/**
		 * 订单筛选类型
		 * 
		 */
		public class Filtrate {
			/**
			 * The id is what onOrderTypeText reports to the fragments; the value is the label
			 * shown in the list and on filtrate.
			 */
			public int id;
			public String value;

			public Filtrate(int id, String value) {
				this.id = id;
				this.value = value;
			}

		}
		/**
		 * Ids equal the array positions 0 to 4, which onItemClick relies on through
		 * filtrates[position].
		 */
		private Filtrate[] filtrates = { new Filtrate(0, "全部"),
				new Filtrate(1, "洗车"), new Filtrate(2, "保养"), new Filtrate(3, "维修"),
				new Filtrate(4, "装潢") };
		
		private Filtrate filtrateInfo;
		@Override
		public int onOrderTypeText() {			
			return filtrateInfo.id;
		}
		@Override
		public String onOrderCarNoText() {
			// Returns an empty string rather than null when the field or its text is missing.
			return inputCarNum!=null && inputCarNum.getText()!=null ? inputCarNum.getText().toString() : "";
		}

		/**
		 * 订单查询的请求回调
		 * 
		 */
		RequestListener request = new RequestListener() {

			@Override
			public void onRequestError(final int fusionCode, final String exception) {
				Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"+ exception);
				dismissProcessDialog();
				

			}
		};
		ResponseListener response = new ResponseListener() {

			@Override
			public void onResponseComplete(final int fusionCode, final SoapObject soapObj) {
				dismissProcessDialog();
				Log.d(TAG, "  soapObj.onRequestError()---->" + soapObj);
				MineOrderResponse order= new MineOrderResponse(soapObj);
				// The parsed result is handed unchanged to all three fragments through updateData.
				Object orders = order.execute();
			   if (orderAllFragment!=null) {
				   orderAllFragment.updateData(orders);
			   }
			   if (orderEndFragment!=null) {
				   orderEndFragment.updateData(orders);
			   }
			   if (orderingFragment!=null) {
				   orderingFragment.updateData(orders);
			   }
					
					
			}

			@Override
			public void onResponseError(final int errocode, final String errodesc) {			
				
			}
		};

		
}

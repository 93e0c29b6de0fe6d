/*
 * Lists the merchants that bid on one order and opens a merchant's details on tap. onCreate reads
 * the OrderRushItem from the "order" extra, and initUi binds a MerchantTakenAdapter to
 * graberItems. onResume starts a MerchantTakenRequests with the order ids and the app's current
 * latitude and longitude, so the list reloads each time the screen comes to the front, including
 * after returning from the details screen. The reply replaces the contents of graberItems and
 * notifies the adapter.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dalvebex.adapter.MerchantTakenAdapter;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.merchanttaken.MerchantTakenInfo;
import com.dalvebex.webservice.merchanttaken.MerchantTakenRequests;
import com.dalvebex.webservice.merchanttaken.MerchantTakenResponse;
import com.dalvebex.webservice.orderrush.OrderRushItem;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class GraberListActivity extends SuperActivity{
	private static final String TAG = "GraberListActivity";
	private ListView grabListView;
	private OrderRushItem order;
	private double Latitude;
	private double Longitude;
	private MerchantTakenAdapter mMerchantTakenAdapter;
	MerchantTakenRequests mMerchantTakenRequests;

	/**
	 * The adapter's backing list. It is never reassigned, only cleared and refilled, so the
	 * adapter and this field always share one list.
	 */
	private ArrayList<MerchantTakenInfo> graberItems =new ArrayList<MerchantTakenInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.graberlisteract);
		setTitleText("应拍商家");
		order = (OrderRushItem) getIntent().getSerializableExtra("order");
		initUi();

	}

	private void initUi() {
		grabListView = (ListView) findViewById(R.id.graberListView);
		// Cleared before the adapter is built, so the list starts empty until the first reply.
		graberItems.clear();
		// The adapter is built over graberItems. Replies refill that same list in place, so the
		// adapter sees new rows.
		mMerchantTakenAdapter = new MerchantTakenAdapter(this, graberItems);
		grabListView.setAdapter(mMerchantTakenAdapter);
		grabListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				MerchantTakenInfo graber = (MerchantTakenInfo) mMerchantTakenAdapter
						.getItem(position);
				// 点击后跳转到商家详情页面
				Intent intent = new Intent(GraberListActivity.this,
						SellerDetailsActivity.class);
				// Only the merchant's id goes to SellerDetailsActivity, under "graber".
				intent.putExtra("graber", graber.getId());
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Shown on every resume and closed by whichever of the three callbacks fires.
		showProcessDialog();
		mMerchantTakenRequests = new MerchantTakenRequests(
				order.getOrderid(),order.getIds(),TrafficApplication.getInstance()
						.getLatitude(), TrafficApplication.getInstance()
						.getLongitude(), request, response);
				mMerchantTakenRequests.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// ===================================网络请求部分==================================================
		RequestListener request = new RequestListener() {
			@Override
			public void onRequestError(int statusCode, String msg) {
				Log.d(TAG, statusCode + "  soapObj.onRequestError()---->" + msg);
				// A failed request only logs and closes the dialog, keeping the rows already
				// shown.
				dismissProcessDialog();
			}
		};
		ResponseListener response = new ResponseListener() {
			@Override
			public void onResponseComplete(int fusionCode, SoapObject soapObj) {
				dismissProcessDialog();
				Log.d(TAG,  "  soapObj.onRequestError()---->"
						+ soapObj);
				MerchantTakenResponse response = new MerchantTakenResponse(soapObj);
				// execute's result is cast to ArrayList<MerchantTakenInfo> without a type check.
				ArrayList<MerchantTakenInfo> items = (ArrayList<MerchantTakenInfo>) response.execute();
				// Clearing first makes each reply replace the rows rather than append, so repeated
				// resumes don't duplicate merchants.
				graberItems.clear();
				graberItems.addAll(items);
				mMerchantTakenAdapter.notifyDataSetChanged(graberItems);

			}

			@Override
			public void onResponseError(int statusCode, String msg) {

				// On a response error the previous rows stay in place.
				dismissProcessDialog();

			}
		};

}

/*
 * Shows one task order's details and lists its products in a list sized to fit all its rows.
 * onCreate binds the views and sends a TaskorderRequest for the order id passed as the string
 * extra "order". The response listener fills the fields and checks one of two radio buttons from
 * the order's provide-self flag. It then builds the product adapter and calls updateListHeight
 * before attaching the adapter to the list.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.adapter.PostWantProductAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.taskorder.TaskorderInfo;
import com.dalvebex.webservice.taskorder.TaskorderRequest;
import com.dalvebex.webservice.taskorder.TaskorderResponse;

import org.ksoap2.serialization.SoapObject;

public class PostWantAct extends SuperActivity {

	private static final String TAG = "PostWantAct";

	private ListView post_want_list;

	TextView name;

	TextView carType;

	TextView carNo;

	RadioButton isProvideSelf1;
	RadioButton isProvideSelf2;
	TextView Area;
	TextView price;
	TextView message;
	TextView serviceTime;
	TextView workcost;
	TextView purposeprice;

	PostWantProductAdapter productAdapter;

	/**
	 * On request failure, only a log line is written and the progress dialog closes.
	 */
	RequestListener request = new RequestListener() {

		@Override
		public void onRequestError(int code, String message) {
			Log.e(TAG, code + "  soapObj.onRequestError()---->" + message);
			dismissProcessDialog();
		}
	};

	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onResponseComplete()---->"
					+ soapObj.toString());
			TaskorderResponse response = new TaskorderResponse(soapObj);
			TaskorderInfo orderInfo = (TaskorderInfo) response.execute();
			if (response.result == 0) {
				name.setText(orderInfo.getName());
				carType.setText(orderInfo.getCarType());
				carNo.setText(orderInfo.getCarNo());
				// Any value other than 1 checks the first radio button, so 0 and 2 both select
				// isProvideSelf1. Exactly 1 selects the second.
				if (orderInfo.getIsProvideSelf() != 1) {
					isProvideSelf1.setChecked(true);
				} else {
					isProvideSelf2.setChecked(true);
				}
				price.setText(orderInfo.getPrice());
				Area.setText(orderInfo.getArea());
				message.setText(orderInfo.getMessage());
				serviceTime.setText(orderInfo.getServiceTime());
				// workcost also shows the order price, the same value written to price above.
				workcost.setText(orderInfo.getPrice());

				// The adapter gets the checked state chosen above, which is true whenever the flag
				// is not 1.
				productAdapter = new PostWantProductAdapter(PostWantAct.this,
						orderInfo.getContent(), isProvideSelf1.isChecked());
				// The height can be set before setAdapter because updateListHeight reads
				// productAdapter directly, not the list's adapter.
				updateListHeight();
				post_want_list.setAdapter(productAdapter);
			} else {
				Toast.makeText(PostWantAct.this, response.description, Toast.LENGTH_SHORT)
				.show();
			}
		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.post_want_act);
		setTitleText("装潢");

		post_want_list = (ListView) findViewById(R.id.post_want_list);

		name = (TextView) findViewById(R.id.name);
		carType = (TextView) findViewById(R.id.carType);
		carNo = (TextView) findViewById(R.id.carNo);
		isProvideSelf1 = (RadioButton) findViewById(R.id.isProvideSelf1);
		isProvideSelf2 = (RadioButton) findViewById(R.id.isProvideSelf2);
		// price is bound to the same view id as purposeprice, so both fields name one view and the
		// response writes the price into it.
		price = (TextView) findViewById(R.id.purposeprice);
		Area = (TextView) findViewById(R.id.Area);
		message = (TextView) findViewById(R.id.message);
		serviceTime = (TextView) findViewById(R.id.serviceTime);
		workcost = (TextView) findViewById(R.id.workcost);
		purposeprice = (TextView) findViewById(R.id.purposeprice);

		showProcessDialog();
		String order = getIntent().getStringExtra("order");
		TaskorderRequest taskorderRequest = new TaskorderRequest(order, request, response);
		taskorderRequest.execute();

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

	/**
	 * Sets the list's height to the sum of every row's measured height plus the dividers between
	 * rows, so the list is tall enough for all its rows. For example, three rows of 40 px with a 2
	 * px divider give 120 + 2 × 2 = 124 px.
	 */
	public void updateListHeight() {
		// Before the response has created the adapter, this does nothing.
		if (productAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < productAdapter.getCount(); i++) {
				// Each row is built fresh with no recycled view, so sizing costs one getView call
				// per item.
				View listItem = productAdapter.getView(i, null, post_want_list);

				// measure(0, 0) passes UNSPECIFIED specs, letting each row report its natural
				// height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = post_want_list.getLayoutParams();
			// With no items the height is 0.
			params.height = totalHeight + (post_want_list.getDividerHeight() * Math.max(0, productAdapter.getCount() - 1));
			// Setting the params back makes the list request a new layout with the new height.
			post_want_list.setLayoutParams(params);
		}
	}
}

/*
 * Shows the details of one upkeep order. onCreate binds the fields, shows a progress dialog and
 * starts a TaskorderRequest for the order id passed in the intent extra "order". The request and
 * response listeners both close the dialog. On a completed response, TaskorderResponse parses the
 * SOAP object; a result of 0 fills the fields and the product list, and any other result shows its
 * description in a toast. updateListHeight sizes the product list so all its rows show at once.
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

import com.dalvebex.adapter.PostUpKeepProductAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.taskorder.TaskorderInfo;
import com.dalvebex.webservice.taskorder.TaskorderRequest;
import com.dalvebex.webservice.taskorder.TaskorderResponse;

import org.ksoap2.serialization.SoapObject;

/**
 * 保养订单详情页面
 */
public class UpkeepAct extends SuperActivity {

	private static final String TAG = "UpkeepAct";
	/**
	 * Views are set in onCreate and written by the response listener once the order arrives.
	 */
	TextView name, carType, carNo, price, Area, message, serviceTime, workcost, purposeprice, telephone, mileage, boughtTime;
	RadioButton isProvideSelf1, isProvideSelf2;

	private ListView post_want_list;
	PostUpKeepProductAdapter productAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.post_upkeep_act);
		getTitleBar().setVisibility(View.GONE);
		setTitleText("保养");
		post_want_list = (ListView) findViewById(R.id.post_want_list);
		name = (TextView) findViewById(R.id.name);
		carType = (TextView) findViewById(R.id.carType);
		carNo = (TextView) findViewById(R.id.carNo);
		isProvideSelf1 = (RadioButton) findViewById(R.id.isProvideSelf1);
		isProvideSelf2 = (RadioButton) findViewById(R.id.isProvideSelf2);
		price = (TextView) findViewById(R.id.purposeprice);
		Area = (TextView) findViewById(R.id.Area);
		message = (TextView) findViewById(R.id.message);
		serviceTime = (TextView) findViewById(R.id.serviceTime);
		workcost = (TextView) findViewById(R.id.workcost);
		purposeprice = (TextView) findViewById(R.id.purposeprice);
		telephone = (TextView) findViewById(R.id.telephone);
		mileage = (TextView) findViewById(R.id.mileage);
		boughtTime = (TextView) findViewById(R.id.boughtTime);
		// The dialog stays up until one of the listeners below dismisses it.
		showProcessDialog();
		// The order id comes from the launching intent; if the extra is missing, this gives null.
		String order = getIntent().getStringExtra("order");
		TaskorderRequest taskorderRequest = new TaskorderRequest(order, request, response);
		taskorderRequest.execute();
	};

	/**
	 * Only logs the error and closes the dialog; the screen keeps its empty fields.
	 */
	RequestListener request = new RequestListener() {

		@Override
		public void onRequestError(int fusionCode, String message) {
			Log.e(TAG, fusionCode + "  soapObj.onRequestError()---->" + message);
			dismissProcessDialog();
		}
	};
	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseError(int fusionCode, String message) {
			dismissProcessDialog();
		}

		@Override
		public void onResponseComplete(int fusionCode, SoapObject obj) {
			dismissProcessDialog();
			TaskorderResponse orderResponse = new TaskorderResponse(obj);
			// execute parses the SOAP object and sets result and description on orderResponse,
			// which are read next.
			TaskorderInfo info = (TaskorderInfo) orderResponse.execute();
			if (orderResponse.result == 0) {
				name.setText(info.getName());
				carType.setText(info.getCarType());
				carNo.setText(info.getCarNo());
				// A value of 1 checks the second radio button; any other value, including 0,
				// checks the first.
				if (info.getIsProvideSelf() != 1) {
					isProvideSelf1.setChecked(true);
				} else {
					isProvideSelf2.setChecked(true);
				}
				price.setText(info.getPrice());
				Area.setText(info.getArea());
				message.setText(info.getMessage());
				telephone.setText(info.getTelephone());
				mileage.setText(info.getMileage());
				boughtTime.setText(info.getBoughtTime());
				serviceTime.setText(info.getServiceTime());

				// The adapter is told whether the first radio button ended up checked, so the flag
				// is true exactly when getIsProvideSelf() was not 1.
				productAdapter = new PostUpKeepProductAdapter(UpkeepAct.this, info.getContent(), isProvideSelf1.isChecked());
				// The height is computed from the adapter itself, so it can run before the adapter
				// is attached to the list.
				updateListHeight();
				post_want_list.setAdapter(productAdapter);
			} else {
				Toast.makeText(UpkeepAct.this, orderResponse.description, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sets the list's height to fit every row, so the list does not scroll on its own inside its
	 * layout. Each row is built fresh, measured with unspecified size through measure(0, 0), and
	 * summed, with dividers added between rows. For example, 3 rows of 60 px with a 2 px divider
	 * give 180 + 2 × 2 = 184. Does nothing while productAdapter is null.
	 */
	public void updateListHeight() {
		if (productAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < productAdapter.getCount(); i++) {
				View listItem = productAdapter.getView(i, null, post_want_list);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = post_want_list.getLayoutParams();
			// Math.max keeps the divider term at 0 for an empty list instead of counting -1
			// dividers.
			params.height = totalHeight + (post_want_list.getDividerHeight() * Math.max(0, productAdapter.getCount() - 1));
			post_want_list.setLayoutParams(params);
		}
	}
}

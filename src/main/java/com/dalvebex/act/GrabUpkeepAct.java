/*
 * Loads one task order by id and shows its details read-only, with mileage and purchase time
 * added. GrabOrderInfoActivity opens it for orders of type 2. onCreate binds the views, hides the
 * title bar, shows a progress dialog and starts a TaskorderRequest for the id in the "order"
 * extra. On a zero result, response fills the fields, builds a PostUpKeepProductAdapter over the
 * order content and sets the list height. Any other result shows the server's description instead.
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

public class GrabUpkeepAct extends SuperActivity {
	private static final String TAG = "GrabUpkeepAct";
	private ListView post_want_list ;
	TextView name;
	TextView carType;
	TextView carNo;
	RadioButton isProvideSelf1;
	RadioButton isProvideSelf2;
	TextView price;
	TextView Area;
	TextView message;
	TextView serviceTime;
	TextView workcost;
	TextView purposeprice;
	TextView mileage;
	TextView boughtTime;
	TextView telephone;
	
	
	PostUpKeepProductAdapter productAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.grab_upkeep_act);
		getTitleBar().setVisibility(View.GONE);
		setTitleText("保养");
		post_want_list = (ListView) findViewById(R.id.post_want_list);
		name =(TextView) findViewById(R.id.name);
		carType =(TextView) findViewById(R.id.carType);
		carNo =(TextView) findViewById(R.id.carNo);
		isProvideSelf1 =(RadioButton) findViewById(R.id.isProvideSelf1);
		isProvideSelf2 =(RadioButton) findViewById(R.id.isProvideSelf2);
		price =(TextView) findViewById(R.id.purposeprice);
		Area =(TextView) findViewById(R.id.Area);
		message =(TextView) findViewById(R.id.message);
		serviceTime =(TextView) findViewById(R.id.serviceTime);
		workcost =(TextView) findViewById(R.id.workcost);
		purposeprice =(TextView) findViewById(R.id.purposeprice);
		mileage =(TextView) findViewById(R.id.mileage);
		boughtTime =(TextView) findViewById(R.id.boughtTime);
		showProcessDialog();
		
		// The order id string from GrabOrderInfoActivity, sent to the request as given.
		String order = getIntent().getStringExtra("order");
		TaskorderRequest taskorderRequest = new TaskorderRequest( order,  request,  response);
		taskorderRequest.execute();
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
	 * Request failures are logged at error level and only close the progress dialog.
	 */
	RequestListener request = new RequestListener() {
		@Override
		public void onRequestError(int statusCode, String msg) {
			Log.e(TAG, statusCode + "  soapObj.onRequestError()---->" + msg);
			dismissProcessDialog();
		}
	};
	ResponseListener response = new ResponseListener() {
		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			TaskorderResponse  response = new TaskorderResponse(soapObj);
			// Besides returning the parsed TaskorderInfo, execute sets result and description on
			// response, which the branch below reads.
			TaskorderInfo  orderInfo= (TaskorderInfo) response.execute();
			if(response.result ==0){
				
				
				name.setText(orderInfo.getName());
				carType.setText(orderInfo.getCarType());
				carNo.setText(orderInfo.getCarNo());
				// getIsProvideSelf() of exactly 1 selects isProvideSelf2; every other value, such
				// as 0 or 2, selects isProvideSelf1.
				if(orderInfo.getIsProvideSelf()!=1){
					isProvideSelf1.setChecked(true);
				}else{
					isProvideSelf2.setChecked(true);
				}
				
				price.setText(orderInfo.getPrice());
				Area.setText(orderInfo.getArea());
				message.setText( orderInfo.getMessage());
				serviceTime.setText( orderInfo.getServiceTime());
				mileage.setText( orderInfo.getMileage());
				boughtTime.setText( orderInfo.getBoughtTime());
				// The adapter receives the radio state chosen just above, so the order of these
				// two steps matters.
				productAdapter = new PostUpKeepProductAdapter(GrabUpkeepAct.this, orderInfo.getContent(),isProvideSelf1.isChecked());
				// Measured through productAdapter itself, so this can run before setAdapter.
				updateListHeight();
				post_want_list.setAdapter(productAdapter);
			}else{
				Toast.makeText(GrabUpkeepAct.this, response.description, Toast.LENGTH_LONG).show();
			}
			
			// Logged for both outcomes, after the fields are filled or the toast is shown.
			Log.d(TAG, fusionCode + "  soapObj.onResponseComplete()---->"
					+   soapObj.toString());
			
			
		}
		
		@Override
		public void onResponseError(int statusCode, String msg) {
			// A response error only closes the progress dialog.
			dismissProcessDialog();
		}
	};
	
	
	 /**
	  * Sizes the list to its rows plus dividers so all rows show. Four 80px rows with a 1px
	  * divider give 320 + 3 = 323. An empty adapter yields 0.
	  */
	 public void updateListHeight() {
		 //定义总高度
		 int totalHeight = 0;
		 // Skipped while no successful reply has built productAdapter.
		 if(productAdapter!=null){
			 // Each row is built fresh with a null convertView and measured with UNSPECIFIED specs
			 // (0, 0), so its natural height is summed.
			 for (int i = 0; i < productAdapter.getCount(); i++) {
	                //获得ListView每一个的子项目
	                View listItem = productAdapter.getView(i, null, post_want_list);
	                //测量子项目的尺寸
	                listItem.measure(0, 0);
	                //累加子项目的高度
	                totalHeight +=listItem.getMeasuredHeight();
	            }
	            //获得ListView的布局参数
	            ViewGroup.LayoutParams params = post_want_list.getLayoutParams();
	            //设置ListView的高度
	            params.height = totalHeight + (post_want_list.getDividerHeight() * Math.max(0, productAdapter.getCount() - 1));
	            //设置
	            post_want_list.setLayoutParams(params);
	        }
	        
	        
	    }
}

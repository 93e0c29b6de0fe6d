/*
 * Loads one task order by id and shows its details read-only. GrabOrderInfoActivity opens it for
 * orders of type 4. onCreate binds the views, shows a progress dialog and starts a
 * TaskorderRequest with the id from the "order" extra. The reply goes to response, which fills the
 * fields and builds a PostWantProductAdapter over the order content. updateListHeight then sets
 * the ListView's height to fit all its rows.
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

public class GrabPostWantAct extends SuperActivity {
	private static final String TAG = "GrabPostWantAct";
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
	PostWantProductAdapter productAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.grab_post_want_act);
		setTitleText("装潢");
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
		showProcessDialog();
		
		// The order id string that GrabOrderInfoActivity puts in the extras; it is passed to the
		// request unchecked.
		String order = getIntent().getStringExtra("order");
		TaskorderRequest taskorderRequest = new TaskorderRequest( order,  request,  response);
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
	 * A failed request is logged and closes the progress dialog; the fields stay empty.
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
			// The fields are filled only when result is 0; otherwise the server's description is
			// shown.
			TaskorderResponse  response = new TaskorderResponse(soapObj);
			// execute parses soapObj and also sets response.result and response.description, which
			// the next check reads.
			TaskorderInfo  orderInfo= (TaskorderInfo) response.execute();
			if(response.result !=0){
				Toast.makeText(GrabPostWantAct.this, response.description, Toast.LENGTH_LONG).show();
				return;
			}
			name.setText(orderInfo.getName());
			carType.setText(orderInfo.getCarType());
			carNo.setText(orderInfo.getCarNo());
			// Any value other than 1 checks isProvideSelf1 and exactly 1 checks isProvideSelf2, so
			// 0 selects the first button.
			if(orderInfo.getIsProvideSelf()!=1){
				isProvideSelf1.setChecked(true);
			}else{
				isProvideSelf2.setChecked(true);
			}
			
			price.setText(orderInfo.getPrice());
			Area.setText(orderInfo.getArea());
			message.setText( orderInfo.getMessage());
			serviceTime.setText( orderInfo.getServiceTime());
			workcost.setText( orderInfo.getPrice());
			// The adapter gets isProvideSelf1's checked state, so this has to follow the radio
			// step above.
			productAdapter = new PostWantProductAdapter(GrabPostWantAct.this, orderInfo.getContent(),isProvideSelf1.isChecked());
			// The height is computed before setAdapter, because updateListHeight measures through
			// productAdapter directly rather than through the list.
			updateListHeight();
			post_want_list.setAdapter(productAdapter);
			
			Log.d(TAG, fusionCode + "  soapObj.onResponseComplete()---->"
					+   soapObj.toString()+"   "+productAdapter.getCount());


		}

		@Override
		public void onResponseError(int statusCode, String msg) {
			// A response error only closes the progress dialog.
			dismissProcessDialog();
		}
	};
	
	
	 /**
	  * Sets the list height to the sum of its rows plus dividers, so every row shows without the
	  * list scrolling. Three 100px rows with a 2px divider give 300 + 2*2 = 304. With no rows the
	  * result is 0.
	  */
	 public void updateListHeight() {
		 //定义总高度
	        int totalHeight = 0;
	        // productAdapter is null until the first successful reply, and then the layout is left
	        // unchanged.
	        if(productAdapter!=null){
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

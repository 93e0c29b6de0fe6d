/*
 * Shows one rush order passed in the "order" extra and lets the merchant either bid on it or
 * withdraw. onCreate reads the OrderRushItem, and initUi fills the fields and stores the parsed
 * order state in orderOperateStatus, which sets the main button's label and later picks its
 * action. onClick routes taps: the content area opens a detail screen chosen by order type, the
 * bidder count opens GraberListActivity, and the price button fills myPrice from a dialog. The
 * main button asks for confirmation before sending a GrabTakeRequests bid or an
 * OrderStatusRequest. Both requests report to the shared requestStatus and responseStatus
 * listeners.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.dialog.LcAffirmBtnInterface;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.dialog.PayPriceDialog;
import com.dalvebex.dialog.PriceBtnInterface;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.order.status.OrderStatusRequest;
import com.dalvebex.webservice.order.status.OrderStatusResponse;
import com.dalvebex.webservice.orderrush.OrderRushItem;
import com.dalvebex.webservice.orderrush.info.GrabTakeRequests;

import org.ksoap2.serialization.SoapObject;

public class GrabOrderInfoActivity extends SuperActivity implements OnClickListener{

	private static final String TAG = "GrabOrderInfoActivity";
	private LinearLayout contentInfo;
	private TextView businessList;
	private OrderRushItem order;
	private TextView orderId;
	private TextView releasdate;
	private TextView orderType;
	private TextView orderStatus;
	private TextView price;
	private EditText myPrice;
	private EditText desc;
	private Button grabOrder;
	private Button selectprice;
	/**
	 * Format pattern with one %d slot, filled in initUi with the bidder count; a getGrabers()
	 * value of "5" puts 5 in the slot.
	 */
	private String graberStr="当前  %d 家应拍";
	/**
	 * Parsed once in initUi. States 1 and 2 make the main button send a bid, 3 makes it send a
	 * status change, and any other value makes the button do nothing.
	 */
	private int orderOperateStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this stays ahead of
		// setClientContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.graborderinfoact);
		// initUi dereferences order without a null check, so callers must always supply this
		// extra.
		order = (OrderRushItem) getIntent().getSerializableExtra("order");
		setTitleText("应拍");
		initUi();

	}

	private void initUi() {
		contentInfo = (LinearLayout) findViewById(R.id.contentInfo);
		businessList = (TextView) findViewById(R.id.businessList);
		orderId = (TextView) findViewById(R.id.orderId);
		releasdate = (TextView) findViewById(R.id.releasdate);
		orderType = (TextView) findViewById(R.id.orderType);
		orderStatus = (TextView) findViewById(R.id.orderStatus);
		price = (TextView) findViewById(R.id.price);
		myPrice  = (EditText) findViewById(R.id.myPrice);
		desc = (EditText) findViewById(R.id.desc);
		grabOrder =(Button) findViewById(R.id.grabOrder);
		selectprice =(Button) findViewById(R.id.selectprice);
		// getState() must hold a decimal integer string, because Integer.valueOf throws on
		// anything else and nothing here catches it.
		orderOperateStatus=Integer.valueOf(order.getState());
		if(orderOperateStatus==3){
			grabOrder.setText("撤    销");
		}
		orderId.setText(order.getOrderid());
		releasdate.setText(order.getStrDate());
		orderType.setText(order.getTypeStr());
		orderStatus.setText(order.getStateStr());
		price.setText(order.getPrice());
		businessList.setText(String.format(graberStr, Integer.valueOf(order.getGrabers())));
		contentInfo.setOnClickListener(this);
		businessList.setOnClickListener(this);
		grabOrder.setOnClickListener(this);
		myPrice.setOnClickListener(this);
		selectprice.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		case R.id.contentInfo:
			//服务信息
			intent= null;
			// Types 3, 4 and 2 each map to a detail screen; any other type leaves intent null and
			// the tap does nothing. Those screens get only the order id string under "order".
			if(order.getType()==3){
				intent = new Intent(this, GrabMaintainAct.class);
			}else if(order.getType()==4){
				intent = new Intent(this, GrabPostWantAct.class);
			}else if(order.getType()==2){
				intent = new Intent(this, GrabUpkeepAct.class);
			}
			
			if(intent!=null){
				Bundle mBundle = new Bundle();
				mBundle.putString("order", order.getOrderid());// 压入数据
				intent.putExtras(mBundle);
				startActivity(intent);
			}
			
			break;
		case R.id.businessList:
			// Here the whole serializable OrderRushItem is passed, which GraberListActivity reads
			// back with getSerializableExtra.
			intent = new Intent(this, GraberListActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			break;
		case R.id.selectprice:
			PayPriceDialog priceDL = new PayPriceDialog(this);
			priceDL.setAffirmBtnListener(new PriceBtnInterface(){

				@Override
				public void acceptOnClickListener(View view,String val) {
					// The value picked in the dialog replaces whatever was typed into myPrice.
					myPrice.setText( val);
				}
			});
			priceDL.show();
			break;
		case R.id.grabOrder:
			// Exceptions from building and showing the dialogs are only printed; the user sees
			// nothing.
			try{
			if(orderOperateStatus==1||orderOperateStatus==2){
				
				// This check rejects an empty bid. desc is only read when the request is built.
				final String myPriceTxt=  myPrice.getText().toString();
				if(myPriceTxt!=null&&myPriceTxt.length()>0){
					
					LcAffirmDialog affirm = new LcAffirmDialog(this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是","否",new LcAffirmBtnInterface(){

						@Override
						public void noAcceptOnClickListener(View view) {
						}
						@Override
						public void acceptOnClickListener(View view) {
							showProcessDialog();
							// Runs only after the user confirms, sending the order id, the
							// captured bid and the current description text.
							GrabTakeRequests grabTake = new GrabTakeRequests(order.getOrderid(),myPriceTxt,desc.getText().toString(),requestStatus , responseStatus);
							grabTake.execute();
							
						}
					});
					affirm.show();
				
					
				}else{
					Toast.makeText(this, "我的出价不能为空!", Toast.LENGTH_LONG).show();
				}
				
			}else if(orderOperateStatus==3){
				
				LcAffirmDialog affirm = new LcAffirmDialog(this);
				affirm.setMessage("是否确认?");
				affirm.setTitle("提示");
				affirm.setAffirmBtnListener("是","否",new LcAffirmBtnInterface(){

					@Override
					public void noAcceptOnClickListener(View view) {
					}
					@Override
					public void acceptOnClickListener(View view) {
						
						showProcessDialog();
						// Sends the fixed status code 2 with an empty third argument; the reply
						// arrives at the same listeners as a bid.
						OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(), 2, "",requestStatus , responseStatus);
						status.execute();
					}
				});
				affirm.show();
			}
			}catch(Exception e){
				e.printStackTrace();
			}

			break;

		}

	}
	 /**
	  * Shared by both requests; a failed request is only logged and closes the progress dialog,
	  * and the user gets no message.
	  */
	 RequestListener requestStatus = new RequestListener() {
			@Override
			public void onRequestError(int statusCode, String msg) {
				Log.d(TAG, statusCode + "  soapObj.onRequestError()---->" + msg);
				dismissProcessDialog();
			}
		};
		ResponseListener responseStatus = new ResponseListener() {
			@Override
			public void onResponseComplete(int fusionCode, SoapObject soapObj) {
				dismissProcessDialog();
				Log.d(TAG, fusionCode + "  onResponseComplete---->"
						+ soapObj.toString());
				
				// Bid and withdraw replies are both parsed as OrderStatusResponse; execute sets
				// result and description, which are read next.
				OrderStatusResponse response = new OrderStatusResponse(soapObj);
				response.execute();
				
				// Result 0 closes this screen and returns to the caller; any other result keeps it
				// open and shows the server's description.
				if(response.result ==0){
					finish();
				}else{
					Toast.makeText(GrabOrderInfoActivity.this, response.description, Toast.LENGTH_LONG).show();
				}
				
			}
			
			@Override
			public void onResponseError(int statusCode, String msg) {
				// A response error only closes the progress dialog, with no log or message.
				dismissProcessDialog();
			}
		};

}

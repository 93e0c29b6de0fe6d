/*
 * Shows one wash order's details and lets the user move it to a new status. onCreate binds the
 * views, reads the MineOrderInfo passed in the intent and sends a WashOrderInfoDetailsRequest. The
 * response listener fills the text fields and uses the returned status to choose which action
 * layouts and button labels appear. That status is also kept in currOrderStatus, which onClick
 * reads to decide what the accept button sends. Every status change goes through a confirm dialog
 * and an OrderStatusRequest, and the activity closes itself once the server reports result 0.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.dialog.LcAffirmBtnInterface;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.order.MineOrderInfo;
import com.dalvebex.webservice.order.status.OrderStatusRequest;
import com.dalvebex.webservice.order.status.OrderStatusResponse;
import com.dalvebex.webservice.order.wash.WashOrderInfoDetails;
import com.dalvebex.webservice.order.wash.WashOrderInfoDetailsRequest;
import com.dalvebex.webservice.order.wash.WashOrderInfoDetailsResponse;

import org.ksoap2.serialization.SoapObject;

public class OrderWashInfoActivity extends BaseOrderInfoAct implements
		View.OnClickListener {

	private String TAG = "OrderWashInfoActivity";

	/**
	 * Listener for failures of the details request. It only logs and closes the progress dialog
	 * opened in onCreate, so the user sees no message.
	 */
	RequestListener request = new RequestListener() {

		@Override
		public void onRequestError(int code, String message) {
			Log.d(TAG, code + "  soapObj.onRequestError()---->" + message);
			dismissProcessDialog();
		}
	};

	private TextView order_id;
	private TextView ordertype;
	private TextView orderstatus;
	private TextView cartype;
	private TextView carNo;
	private TextView servicetype;
	private TextView countprice;
	private TextView payprice;
	private TextView paidTime;
	private TextView appointTime;

	private Button refuse;
	private Button accept;
	private LinearLayout authorLayout;
	private LinearLayout operLayout;
	private EditText messageCode;
	private MineOrderInfo order;
	/**
	 * Holds the status from the last details response. onClick reads it, so until that response
	 * arrives it stays 0 and accept takes the branch that sends status 3.
	 */
	private int currOrderStatus = 0;

	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"
					+ soapObj.toString());

			WashOrderInfoDetailsResponse wash = new WashOrderInfoDetailsResponse(soapObj);
			WashOrderInfoDetails washorder = (WashOrderInfoDetails) wash.execute();
			currOrderStatus = washorder.getStatus();
			// Fields and buttons change only when result is 0. Any other result leaves the screen
			// as loaded and shows the server's description.
			if (wash.result == 0) {
				// Statuses 3, 4, 5 and 7 each set up the action area differently, and any other
				// status leaves both layouts as the layout file defines them. At 3, authorLayout
				// is shown along with both buttons.
				if (currOrderStatus == 3) {
					authorLayout.setVisibility(View.VISIBLE);
					operLayout.setVisibility(View.VISIBLE);
				} else if (currOrderStatus == 4) {
					operLayout.setVisibility(View.VISIBLE);
					refuse.setVisibility(View.GONE);
					accept.setText("施工完成");
				} else if (currOrderStatus == 5) {
					operLayout.setVisibility(View.VISIBLE);
					refuse.setVisibility(View.GONE);
					accept.setText("等待收车");
					accept.setEnabled(false);
				} else if (currOrderStatus == 7) {
					operLayout.setVisibility(View.VISIBLE);
					refuse.setVisibility(View.GONE);
					accept.setText("退款中");
					accept.setEnabled(false);
				}
				
				// This is checked after the chain rather than inside it. Status 13 hides the
				// action buttons and shows the inherited reply area, filled with the order's reply
				// info.
				if (washorder.getStatus() == 13) {
					operLayout.setVisibility(View.GONE);
					replingLaout.setVisibility(View.VISIBLE);
					refreshReplying(washorder.getRepliedInfo());
				}
				
				order_id.setText(washorder.getId());
				ordertype.setText(washorder.getTypeStr());
				orderstatus.setText(washorder.getStatusStr());
				servicetype.setText(washorder.getWashType());
				// Appending an empty string turns the car type into text whatever its type.
				cartype.setText(washorder.getCarType() + "");
				// String.valueOf makes the amounts text, because a bare int passed to setText
				// would be taken as a string resource id.
				countprice.setText(String.valueOf(washorder.getAll()));
				payprice.setText(String.valueOf(washorder.getPaid()));
				paidTime.setText(washorder.getPaidTime());
				appointTime.setText(washorder.getAppointTime());
				carNo.setText(washorder.getCarNo());
			} else {
				Toast.makeText(OrderWashInfoActivity.this, wash.description, Toast.LENGTH_LONG)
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
		setClientContentView(R.layout.orderwashinfoact);
		setTitleText("订单详情");
		order_id = (TextView) findViewById(R.id.order_id);
		ordertype = (TextView) findViewById(R.id.ordertype);
		orderstatus = (TextView) findViewById(R.id.orderstatus);
		cartype = (TextView) findViewById(R.id.cartype);
		servicetype = (TextView) findViewById(R.id.servicetype);
		countprice = (TextView) findViewById(R.id.countprice);
		payprice = (TextView) findViewById(R.id.payprice);
		refuse = (Button) findViewById(R.id.refuse);
		accept = (Button) findViewById(R.id.accept);
		paidTime = (TextView) findViewById(R.id.paidTime);
		appointTime = (TextView) findViewById(R.id.appointTime);
		carNo = (TextView) findViewById(R.id.carNo);
		
		authorLayout = (LinearLayout) findViewById(R.id.authorLayout);
		operLayout = (LinearLayout) findViewById(R.id.operLayout);
		messageCode = (EditText) findViewById(R.id.messageCode);
		
		initReplyView();
		
		refuse.setOnClickListener(this);
		accept.setOnClickListener(this);

		// Shown before the request is sent. Each listener above closes it, whether the request
		// fails or a reply arrives.
		showProcessDialog();
		// The caller must put a Serializable MineOrderInfo under the key "order". Its id addresses
		// both the details request and every later status change.
		order = (MineOrderInfo) getIntent().getSerializableExtra("order");
		WashOrderInfoDetailsRequest orderDetails = new WashOrderInfoDetailsRequest(
				order.getOrderid(), request, response);
		orderDetails.execute();
	}

	/**
	 * Both buttons share this handler. Each path asks for confirmation, and only the positive
	 * choice sends a request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.refuse: {
				LcAffirmDialog affirm = new LcAffirmDialog(OrderWashInfoActivity.this);
				affirm.setMessage("是否确认?");
				affirm.setTitle("提示");
				// The negative callback is empty, so declining sends nothing.
				affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
					
					@Override
					public void noAcceptOnClickListener(View view) {
						
					}
					
					@Override
					public void acceptOnClickListener(View view) {
						showProcessDialog();
						// Refusing asks the server for status 10 with an empty code string, and
						// the reply goes to responseStatus.
						OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(), 10,
								"", requestStatus, responseStatus);
						status.execute();
					}
				});
				
				affirm.show();
				break;
			}
			case R.id.accept:
				// At status 3, accepting needs a non-blank SMS code. Whitespace-only input is
				// rejected with a toast before any dialog opens.
				if (currOrderStatus == 3) {
					if (messageCode.getText() == null
							|| messageCode.getText().toString().trim().length() <= 0) {
						Toast.makeText(OrderWashInfoActivity.this, "请输入正确的短信验证码！", Toast.LENGTH_LONG)
						.show();
					} else {
						LcAffirmDialog affirm = new LcAffirmDialog(OrderWashInfoActivity.this);
						affirm.setMessage("是否确认?");
						affirm.setTitle("提示");
						affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
							
							@Override
							public void noAcceptOnClickListener(View view) {
								
							}
							
							@Override
							public void acceptOnClickListener(View view) {
								showProcessDialog();
								// Status 9 is requested with the code text as typed, not trimmed,
								// so surrounding spaces are sent too.
								OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(), 9,
										messageCode.getText().toString(), requestStatus, responseStatus);
								status.execute();
							}
						});
						affirm.show();
					}
				} else {
					// For every other status with accept enabled, including 4 and the initial 0,
					// the request asks for status 3.
					LcAffirmDialog affirm = new LcAffirmDialog(OrderWashInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
						
						@Override
						public void noAcceptOnClickListener(View view) {
							
						}
						
						@Override
						public void acceptOnClickListener(View view) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(), 3,
									"", requestStatus, responseStatus);
							status.execute();
						}
					});
					
					affirm.show();
				}
			break;

			default:
				break;
		}
	}
	
	/**
	 * These are separate listeners for status-change requests, so their replies are parsed as
	 * OrderStatusResponse rather than as order details.
	 */
	RequestListener requestStatus = new RequestListener() {

		@Override
		public void onRequestError(int code, String message) {
			Log.d(TAG, code + "  soapObj.onRequestError()---->" + message);
			dismissProcessDialog();
		}
	};

	ResponseListener responseStatus = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  onResponseComplete---->"
					+ soapObj.toString());

			OrderStatusResponse wash = new OrderStatusResponse(soapObj);
			wash.execute();
			// The server's description is shown whatever the result, so the user sees why a change
			// failed.
			Toast.makeText(OrderWashInfoActivity.this, wash.description, Toast.LENGTH_LONG)
				.show();
			// On result 0 the screen closes. Otherwise it stays open with the old details for
			// another attempt.
			if (wash.result == 0) {
				OrderWashInfoActivity.this.finish();
			}

		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
		}

	};

}

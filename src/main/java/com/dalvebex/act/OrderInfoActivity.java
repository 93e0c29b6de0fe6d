/*
 * Shows one order received as the serializable "order" extra, loads its details from the server,
 * and turns the returned status into the label, visibility and enabled state of a single action
 * button. The status is kept in operationcode and read when the button is clicked. Each action
 * first asks for confirmation, then sends either OrderConfirmRequest (a price quote) or
 * OrderStatusRequest (a target status). Both report to requestConfirm and responseConfirm, which
 * toast the server message and close the screen on success. Tapping the content row opens a screen
 * chosen by order type.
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
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.order.MineOrderInfo;
import com.dalvebex.webservice.order.confirm.OrderConfirmRequest;
import com.dalvebex.webservice.order.confirm.OrderConfirmResponse;
import com.dalvebex.webservice.order.details.MineOrderDetails;
import com.dalvebex.webservice.order.details.OrderDetailsRequest;
import com.dalvebex.webservice.order.details.OrderDetailsResponse;
import com.dalvebex.webservice.order.status.OrderStatusRequest;

import org.ksoap2.serialization.SoapObject;

public class OrderInfoActivity extends BaseOrderInfoAct {

	private String TAG = "OrderInfoActivity";
	private TextView order_id, releasedate, ordertype, orderstatus,
			payprice ,price_type;
	private EditText businessprice,autherCode;
	private Button orderOperation;
	private LinearLayout businesslayout,autherlayout;
	/**
	 * Stays 0 until the details reply arrives, so clicks before that, or for statuses with no
	 * branch in the click handler, do nothing.
	 */
	private int operationcode = 0;
	private MineOrderInfo order;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setClientContentView because window features must be
		// requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.orderinfoact);
		setTitleText("订单详情");
		order_id = (TextView) findViewById(R.id.order_id);
		releasedate = (TextView) findViewById(R.id.releasedate);
		ordertype = (TextView) findViewById(R.id.ordertype);
		orderstatus = (TextView) findViewById(R.id.orderstatus);
		payprice = (TextView) findViewById(R.id.payprice);
		businesslayout = (LinearLayout) findViewById(R.id.businesslayout);
		businessprice = (EditText) findViewById(R.id.businessprice);
		orderOperation = (Button) findViewById(R.id.orderOperation);
		autherCode = (EditText) findViewById(R.id.autherCode);
		autherlayout = (LinearLayout) findViewById(R.id.autherlayout);
		// Callers must supply the "order" extra: it is used without a null check in the details
		// request below and in the click handlers.
		order = (MineOrderInfo) getIntent().getSerializableExtra("order");
		
		price_type=(TextView) findViewById(R.id.price_type);
		
		LinearLayout contentInfo=(LinearLayout) findViewById(R.id.contentInfo);
		initReplyView();
		
		contentInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=null;
				// Type 3 opens MaintainAct, 4 opens PostWantAct, 2 opens UpkeepAct. Any other type
				// leaves intent null, so the tap does nothing. The target receives only the order
				// id, as a String extra also named "order".
				if(order.getType()==3 ){
					 intent=new Intent(OrderInfoActivity.this,MaintainAct.class);
					
					
				}else if(order.getType()==4 ){
					 intent=new Intent(OrderInfoActivity.this,PostWantAct.class);
					
				}else if(order.getType()==2 ){
					 intent=new Intent(OrderInfoActivity.this,UpkeepAct.class);
					
				}
				
				if(intent!=null){
					Bundle mBundle = new Bundle();
					mBundle.putString("order", order.getOrderid());
					intent.putExtras(mBundle);
					
					
					startActivity(intent);
				}
				
			}
		});

		// Fetches details for this order id and type (with the fixed argument 1). The reply fills
		// the views and sets operationcode in response.
		OrderDetailsRequest orderInfo = new OrderDetailsRequest(
				order.getOrderid(), order.getType(),1, request, response);
		orderInfo.execute();

	
		orderOperation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Status 2 (quoting): the typed price must contain a non-blank character. It is
				// sent untrimmed with OrderConfirmRequest only after the user confirms the dialog.
				if (operationcode == 2) {
					final String price = businessprice.getText().toString();
					
					if(price != null && price.trim().length() > 0) {
						
						
						LcAffirmDialog affirm=new LcAffirmDialog(OrderInfoActivity.this);
						affirm.setMessage("是否确认?");
						affirm.setTitle("提示");
						affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
							
							@Override
							public void noAcceptOnClickListener(View v) {
								
							}
							
							@Override
							public void acceptOnClickListener(View v) {
								showProcessDialog();
								OrderConfirmRequest orderConfirm = new OrderConfirmRequest(
										order.getOrderid(), price, requestConfirm, responseConfirm);
								orderConfirm.execute();
								
							}
						});
						
						affirm.show();
						
					
					} else {
						Toast.makeText(OrderInfoActivity.this, "报价金额不能为空!", Toast.LENGTH_LONG).show();
					}
					
				} else if(operationcode==3){
					

					// Status 3: the typed authorisation code must be non-blank and is sent with
					// target status 9 in OrderStatusRequest.
					final String autherCodestr = autherCode.getText().toString();
					
					if(autherCodestr != null && autherCodestr.trim().length() > 0) {
						
						LcAffirmDialog affirm=new LcAffirmDialog(OrderInfoActivity.this);
						affirm.setMessage("是否确认?");
						affirm.setTitle("提示");
						affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
							
							@Override
							public void noAcceptOnClickListener(View v) {
								
							}
							
							@Override
							public void acceptOnClickListener(View v) {
								showProcessDialog();
								OrderStatusRequest status = new OrderStatusRequest(
										order.getOrderid(),9, autherCodestr, requestConfirm, responseConfirm);
								status.execute();
								
							}
						});
						
						affirm.show();
						
					
					} else {
						Toast.makeText(OrderInfoActivity.this, "报价金额不能为空!", Toast.LENGTH_LONG).show();
					}
					
					
					
				}else if(operationcode==4){//提交完工
					
					// Status 4 sends target status 3 with an empty code. The branches below do the
					// same for status 8 (target 5) and status 6 (target 7).
					LcAffirmDialog affirm=new LcAffirmDialog(OrderInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
						
						@Override
						public void noAcceptOnClickListener(View v) {
							
						}
						
						@Override
						public void acceptOnClickListener(View v) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(
									order.getOrderid(),3, "", requestConfirm, responseConfirm);
							status.execute();
							
						}
					});
					
					affirm.show();
				
				}else if(operationcode==8){
					
					LcAffirmDialog affirm=new LcAffirmDialog(OrderInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
						
						@Override
						public void noAcceptOnClickListener(View v) {
							
						}
						
						@Override
						public void acceptOnClickListener(View v) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(
									order.getOrderid(),5, "", requestConfirm, responseConfirm);
							status.execute();
							
						}
					});
					
					affirm.show();
				
				}
				else if(operationcode==6){
					
					LcAffirmDialog affirm=new LcAffirmDialog(OrderInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是", "否", new LcAffirmBtnInterface() {
						
						@Override
						public void noAcceptOnClickListener(View v) {
							
						}
						
						@Override
						public void acceptOnClickListener(View v) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(
									order.getOrderid(),7, "", requestConfirm, responseConfirm);
							status.execute();
							
						}
					});
					
					affirm.show();
				
				}
				
				
			}
		});
	}

	/**
	 * Handles transport failures of the details request: logs them and closes any progress dialog.
	 */
	RequestListener request = new RequestListener() {

		
		public void onRequestError(int fusionCode, String error) {
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->" + error);
			dismissProcessDialog();
		}
	};
	ResponseListener response = new ResponseListener() {
		
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"
					+ soapObj.toString());

			OrderDetailsResponse des = new OrderDetailsResponse(soapObj);
			final MineOrderDetails mMineOrderDetails = (MineOrderDetails) des
					.execute();
			// Any result other than 1 is treated as success here, whereas responseConfirm treats
			// only 0 as success.
			if (des.result != 1) {
				order_id.setText(mMineOrderDetails.getId());
				releasedate.setText(mMineOrderDetails.getPublishTime());
				ordertype.setText(mMineOrderDetails.getTypeStr());
				orderstatus.setText(mMineOrderDetails.getStatusStr());
				
				// Statuses up to 2 show the price range under the intended-amount label; later
				// statuses show the paid amount under the deal-amount label.
				if(mMineOrderDetails.getStatus()<=2){
					price_type.setText("意向金额");
					payprice.setText(mMineOrderDetails.getPriceArea());
				}else{
					
					payprice.setText(mMineOrderDetails.getPaid());
					price_type.setText("成交金额");
				}
				// the order status decides which action the button offers
				operationcode = mMineOrderDetails.getStatus();
				// For example, status 25 hides both input rows and disables the button with a
				// waiting label. Statuses 5, 7 and 10 also disable it, 12 hides it, and unlisted
				// statuses leave the layout's default state.
				if (operationcode == 2) {
					businesslayout.setVisibility(View.VISIBLE);
					autherlayout.setVisibility(View.GONE);
					orderOperation.setText("提      交");
				} else if(operationcode==25){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("等待用户支付");
					orderOperation.setEnabled(false);
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode==3){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("开始施工");
					autherlayout.setVisibility(View.VISIBLE);
				}
				else if(operationcode==4){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("施工完成");
					autherlayout.setVisibility(View.GONE);
				}else if(operationcode==5){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("等待收车");
					autherlayout.setVisibility(View.GONE);
					orderOperation.setEnabled(false);
				}else if(operationcode==6){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("确认退款");
					autherlayout.setVisibility(View.GONE);
				}else if(operationcode==7){
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("退款中");
					orderOperation.setEnabled(false);
					autherlayout.setVisibility(View.GONE);
				}else if(operationcode==8){
					businesslayout.setVisibility(View.GONE );
					orderOperation.setText("确认返工");
					autherlayout.setVisibility(View.GONE);
				}else if(operationcode==10){
					businesslayout.setVisibility(View.GONE );
					orderOperation.setText("已收车");
					autherlayout.setVisibility(View.GONE);
					orderOperation.setEnabled(false);
				}else if(operationcode==12){
					orderOperation.setVisibility(View.GONE);
				}
				
				// Status 13 shows the reply section, hides the action button and fills the section
				// with the replied info from the details.
				if(mMineOrderDetails.getStatus()==13){
					replingLaout.setVisibility(View.VISIBLE);
					orderOperation.setVisibility(View.GONE);
					
					refreshReplying(mMineOrderDetails.getRepliedInfo());
				}
			} else {
				// On result 1 the server's description is shown and the view fields keep their
				// layout defaults.
				Toast.makeText(OrderInfoActivity.this, des.description, Toast.LENGTH_LONG)
						.show();
			}

		}

		@Override
		public void onResponseError(int errocode, String errodesc) {

		}

	};
	
	/**
	 * Shared by every action request (quote and status changes) so their failures are handled the
	 * same way.
	 */
	RequestListener requestConfirm = new RequestListener() {
		
		public void onRequestError(int fusionCode, String error) {
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->" + error);
			dismissProcessDialog();
		}
	};
	ResponseListener responseConfirm = new ResponseListener() {
		
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"
					+ soapObj.toString());

			OrderConfirmResponse des = new OrderConfirmResponse(soapObj);
			// The parsed return value is ignored; only the result and description fields set by
			// execute are used.
			des.execute();
			Toast.makeText(OrderInfoActivity.this, des.description, Toast.LENGTH_LONG)
			.show();
			
			// Result 0 closes the screen. On any other result the screen stays open with the
			// previous button state after the toast.
			if (des.result == 0) {
				finish();
			}

		}

		// Closes the progress dialog opened before the action request when the service reports an
		// error.
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
		}

	};
	

}

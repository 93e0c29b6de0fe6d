/*
 * Shows one order's details and lets the user move it to its next status. The order arrives as the
 * "order" Intent extra, and onCreate sends a details request for it. The response listener fills
 * the text fields and stores the status in operationcode. It then sets the label, visibility and
 * enabled state of the single operation button for that status. A tap on the button reads
 * operationcode and asks for confirmation in a dialog before sending a confirm or status request.
 * Every such request reports to requestConfirm and responseConfirm, which close the screen when
 * the result is 0.
 */
package com.dalvebex.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.adapter.RepairPhotoAdapter;
import com.dalvebex.dialog.LcAffirmBtnInterface;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.entry.RepairImageInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class OrderRepairInfoActivity extends BaseOrderInfoAct {
	private TextView order_id;
	private TextView releasedate;
	private TextView ordertype;
	private TextView orderstatus;
	private TextView payprice;
	private TextView price_type;
	private LinearLayout businesslayout,autherlayout,repairPicLayout;
	private EditText businessprice,autherCode;
	private Button orderOperation;

	private ListView repairPhotoList;
	private RepairPhotoAdapter repairPhotoAdapter;
	private ImageButton addRepairPhoto;
	
	private String TAG = "OrderRepairInfoActivity";

	/**
	 * Status from the last details response. It stays 0 until that response arrives, and 0 matches
	 * no branch in the button handler, so earlier taps do nothing.
	 */
	private int operationcode = 0;
	private MineOrderInfo order;
	/**
	 * Handed to the adapter at construction; later entries are added through the adapter, not
	 * directly.
	 */
	private List<RepairImageInfo> repairList = new ArrayList<RepairImageInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this runs ahead of
		// super.onCreate and setClientContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.orderrepairinfoact);
		setTitleText("订单详情");
		
		order_id = (TextView)findViewById(R.id.order_id);
		releasedate = (TextView)findViewById(R.id.releasedate);
		ordertype = (TextView)findViewById(R.id.ordertype);
		orderstatus = (TextView)findViewById(R.id.orderstatus);
		payprice = (TextView)findViewById(R.id.payprice);
		businesslayout = (LinearLayout)findViewById(R.id.businesslayout);
		businessprice = (EditText)findViewById(R.id.businessprice);
		orderOperation = (Button)findViewById(R.id.orderOperation);
		autherCode = (EditText)findViewById(R.id.autherCode);
		autherlayout = (LinearLayout)findViewById(R.id.autherlayout);

		repairPhotoList = (ListView)findViewById(R.id.repairPhotoList);
		addRepairPhoto = (ImageButton)findViewById(R.id.addRepairPhoto);
		price_type = (TextView)findViewById(R.id.price_type);
		repairPicLayout = (LinearLayout)findViewById(R.id.repairPicLayout);
		
		initReplyView();
		// The listener is registered before the adapter exists (see below), but it only touches
		// repairPhotoAdapter when tapped, after onCreate has finished.
		addRepairPhoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Appends a blank photo entry. The height is recomputed afterwards because the
				// list is sized to fit all its rows rather than scroll.
				RepairImageInfo repairImage = new RepairImageInfo("","",true,false,false);
				repairPhotoAdapter.addRepairView(repairImage);
				updateListHeight();
			}
		});
		
		// The cast assumes the caller stored a MineOrderInfo under "order". If the extra is
		// absent, order is null and the next line throws.
		order = (MineOrderInfo)getIntent().getSerializableExtra("order");
		repairPhotoAdapter = new RepairPhotoAdapter(this,order.getOrderid(),repairList);
		repairPhotoList.setAdapter(repairPhotoAdapter);
		updateListHeight();
		LinearLayout contentInfo = (LinearLayout)findViewById(R.id.contentInfo);
		contentInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// Only types 3, 4 and 2 open a detail screen; any other type leaves intent null
				// and the tap is ignored. The target screen gets just the order id as a string,
				// not the whole object.
				if(order.getType() == 3){//维修
					intent = new Intent(OrderRepairInfoActivity.this, MaintainAct.class );
				}else if(order.getType() == 4){//意向定制
					intent = new Intent(OrderRepairInfoActivity.this, PostWantAct.class );
				}else if(order.getType() == 2){//保养
					intent = new Intent(OrderRepairInfoActivity.this, UpkeepAct.class );
				}
				if(intent!=null){
					Bundle mBundle = new Bundle(); 
					mBundle.putString("order", order.getOrderid());//压入数据
					intent.putExtras(mBundle);
					startActivity(intent);
				}
			}
		});
		orderOperation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Codes 2 and 3 need a typed value first, while 4, 8 and 6 go straight to the
				// dialog. Each path shows the progress dialog only after "是" is pressed.
				if(operationcode == 2){//待确认
					// Declared final so the dialog callback can use it. Trimming is only for the
					// emptiness test; the untrimmed text is what gets sent.
					final String price = businessprice.getText().toString();
					if(price!=null&&price.trim().length()>0){
						LcAffirmDialog affirm = new LcAffirmDialog(OrderRepairInfoActivity.this);
						affirm.setMessage("是否确认?");
						affirm.setTitle("提示");
						affirm.setAffirmBtnListener("是","否", new LcAffirmBtnInterface() {
							@Override
							public void noAcceptOnClickListener(View view) {
							}
							@Override
							public void acceptOnClickListener(View view) {
								showProcessDialog();
								OrderConfirmRequest orderConfirm = new OrderConfirmRequest(order.getOrderid(),price,requestConfirm ,responseConfirm);
								orderConfirm.execute();
							}
						});
						affirm.show();
					}else{
						Toast.makeText(OrderRepairInfoActivity.this, "报价金额不能为空!", Toast.LENGTH_LONG).show();
					}
				}else if(operationcode == 3){//凭授权码开始施工
					final String autherCodestr = autherCode.getText().toString();
					
					if(autherCodestr!=null&&autherCodestr.trim().length()>0){
						LcAffirmDialog affirm = new LcAffirmDialog(OrderRepairInfoActivity.this);
						affirm.setMessage("是否确认?");
						affirm.setTitle("提示");
						affirm.setAffirmBtnListener("是","否", new LcAffirmBtnInterface() {
							@Override
							public void noAcceptOnClickListener(View view) {
							}
							@Override
							public void acceptOnClickListener(View view) {
								showProcessDialog();
								// Sends the order id, the status value 9 and the entered code. The
								// reply goes to the same listeners as the price confirmation.
								OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(),9,autherCodestr,requestConfirm ,responseConfirm);
								status.execute();
							}
						});
						affirm.show();
					}else{
						Toast.makeText(OrderRepairInfoActivity.this, "报价金额不能为空!", Toast.LENGTH_LONG).show();
					}
				}else if(operationcode == 4){//施工完成
					LcAffirmDialog affirm = new LcAffirmDialog(OrderRepairInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是","否", new LcAffirmBtnInterface() {
						@Override
						public void noAcceptOnClickListener(View view) {
						}
						@Override
						public void acceptOnClickListener(View view) {
							showProcessDialog();
							// This status change carries no code, so an empty string fills that
							// argument.
							OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(),3,"",requestConfirm ,responseConfirm);
							status.execute();
						}
					});
					affirm.show();
				}
				else if(operationcode == 8){//确认返工
					LcAffirmDialog affirm = new LcAffirmDialog(OrderRepairInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是","否", new LcAffirmBtnInterface() {
						@Override
						public void noAcceptOnClickListener(View view) {
						}
						@Override
						public void acceptOnClickListener(View view) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(),5,"",requestConfirm ,responseConfirm);
							status.execute();
						}
					});
					affirm.show();
				}
				else if(operationcode == 6){//确认退款
					LcAffirmDialog affirm = new LcAffirmDialog(OrderRepairInfoActivity.this);
					affirm.setMessage("是否确认?");
					affirm.setTitle("提示");
					affirm.setAffirmBtnListener("是","否", new LcAffirmBtnInterface() {
						@Override
						public void noAcceptOnClickListener(View view) {
						}
						@Override
						public void acceptOnClickListener(View view) {
							showProcessDialog();
							OrderStatusRequest status = new OrderStatusRequest(order.getOrderid(),7,"",requestConfirm ,responseConfirm);
							status.execute();
						}
					});
					affirm.show();
				}
			}
		});
		// The progress dialog is shown before the request. Both listener callbacks dismiss it,
		// whether the call fails or succeeds.
		showProcessDialog();
		OrderDetailsRequest orderInfo = new OrderDetailsRequest(order.getOrderid(),order.getType(),1,request,response);
		orderInfo.execute();
	}
	/**
	 * Sets the ListView height to the sum of all row heights plus the dividers between rows, so
	 * every row shows without scrolling. For example, three 120px rows with a 2px divider give 360
	 * + 2 × 2 = 364. It returns without change if the adapter is not yet set or if any row view
	 * comes back null.
	 */
	public  void updateListHeight() { 
	    if (repairPhotoAdapter == null) { 
	        return; 
	    } 
	    int totalHeight = 0; 
	    for (int i = 0, len = repairPhotoAdapter.getCount(); i < len; i++) { // getCount()返回数据项的数目 
	        // A fresh view is built for each row, with no convertView, so it can be measured on
	        // its own. measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
	        // natural height.
	        View listItem = repairPhotoAdapter.getView(i, null, repairPhotoList); 
	        if(listItem == null){
	        	return;
	        }
	        listItem.measure(0, 0); // 计算子项View 的宽高 
	        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
	    } 
	    ViewGroup.LayoutParams params = repairPhotoList.getLayoutParams(); 
	    // Math.max keeps an empty list from giving a negative divider count: 0 rows give -1, which
	    // becomes 0, so the height is 0.
	    params.height = totalHeight + (repairPhotoList.getDividerHeight() * Math.max(0, repairPhotoList.getCount() - 1)); 
	    repairPhotoList.setLayoutParams(params);
	}
	RequestListener request = new RequestListener() {
		
		@Override
		public void onRequestError(int eCode, String hint) {
			Log.d(TAG, eCode +"  soapObj.onRequestError()---->"+hint);
			dismissProcessDialog();
		}
	};
	ResponseListener response = new ResponseListener(){

		@Override
		public void onResponseError(int code, String hint) {
			dismissProcessDialog();
		}
		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode+"  soapObj.onRequestError()---->"+soapObj.toString());
			OrderDetailsResponse response = new OrderDetailsResponse(soapObj);
			MineOrderDetails mMineOrderDetails = (MineOrderDetails)response.execute();
			if(response.result==0){
				order_id.setText(mMineOrderDetails.getId());
				releasedate.setText(mMineOrderDetails.getPublishTime());
				ordertype.setText(mMineOrderDetails.getTypeStr());
				orderstatus.setText(mMineOrderDetails.getStatusStr());
				operationcode = mMineOrderDetails.getStatus();
				if(operationcode<=2){
					payprice.setText(mMineOrderDetails.getPriceArea());
					price_type.setText("意向金额");
				}else{
					price_type.setText("成交金额");
					payprice.setText(mMineOrderDetails.getPaid());
				}
				
				// Server-side repair photos are added to whatever the adapter already holds, then
				// the list is resized to fit them.
				repairPhotoAdapter.addRepairView(mMineOrderDetails.getRepairList());
				updateListHeight();
				
				// Each branch changes only the views it names, and any view it does not touch
				// keeps its layout default. Statuses 25, 5, 7 and 10 disable the button so it only
				// displays text. Statuses 6 and 8 leave it enabled for the refund and rework
				// actions in the click handler.
				if(operationcode == 2){//待确认
					businesslayout.setVisibility(View.VISIBLE);
					autherlayout.setVisibility(View.GONE);
					orderOperation.setText("报       价");
				}
				else if(operationcode == 25){//等待用户支付
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("等待用户支付");
					orderOperation.setEnabled(false);
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode == 3){//待施工，需输入授权码
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("开始施工");
					autherlayout.setVisibility(View.VISIBLE);
				}
				else if(operationcode == 4){//施工中
					repairPicLayout.setVisibility(View.VISIBLE);
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("施工完成");
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode == 5){//等待收车
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("等待收车");
					autherlayout.setVisibility(View.GONE);
					orderOperation.setEnabled(false);
				}
				else if(operationcode == 6){//退款
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("确认退款");
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode == 7){//退款中
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("退款中");
					orderOperation.setEnabled(false);
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode == 8){//确认返工
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("确认返工");
					autherlayout.setVisibility(View.GONE);
				}
				else if(operationcode == 10){//已收车
					businesslayout.setVisibility(View.GONE);
					orderOperation.setText("已收车");
					autherlayout.setVisibility(View.GONE);
					orderOperation.setEnabled(false);
				}
				else if(operationcode == 12){
					orderOperation.setVisibility(View.GONE);
				}
				// This is tested separately after the chain above. Status 13 hides the button and
				// fills the reply section from the server's reply data.
				if(mMineOrderDetails.getStatus() ==13){//显示回复信息
					orderOperation.setVisibility(View.GONE);
					replingLaout.setVisibility(View.VISIBLE);
					refreshReplying(mMineOrderDetails.getRepliedInfo());
				}
			}else{
				// A non-zero result shows the server's description text, and the fields keep their
				// layout values.
				Toast.makeText(OrderRepairInfoActivity.this, response.description, Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Serves every action request. A transport failure is only logged and the dialog closed; the
	 * screen stays open so the user can tap again.
	 */
	RequestListener requestConfirm = new RequestListener() {
		
		@Override
		public void onRequestError(int eCode, String hint) {
			Log.d(TAG, eCode +"  soapObj.onRequestError()---->"+hint);
			dismissProcessDialog();
		}
	};
	/**
	 * The price confirmation and all status changes share this listener, and every reply is parsed
	 * as an OrderConfirmResponse. The description is shown in every case, and the screen closes
	 * only on result 0.
	 */
	ResponseListener responseConfirm = new ResponseListener(){

		@Override
		public void onResponseError(int code, String hint) {
			dismissProcessDialog();
		}
		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode+"  soapObj.onRequestError()---->"+soapObj.toString());
			
			OrderConfirmResponse response = new OrderConfirmResponse(soapObj);
			response.execute();
			Toast.makeText(OrderRepairInfoActivity.this, response.description, Toast.LENGTH_LONG).show();
			if(response.result==0){
				finish();
			}
			
		}
	};
	
	/**
	 * Lets one outside object receive results from activities started here. Setting a new listener
	 * replaces the previous one.
	 */
	public static interface OnActivityResultListener {

		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	private OnActivityResultListener mOnActivityResultListener;

	public void setOnActivityResultListener(
			OnActivityResultListener mOnActivityResultListener) {
		this.mOnActivityResultListener = mOnActivityResultListener;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG,"resultCode ="+resultCode);
		// Only RESULT_OK results reach the listener; any other result code goes only to the
		// superclass.
		if (resultCode == Activity.RESULT_OK){
			if (mOnActivityResultListener != null) {// 需要传回数据处理
				mOnActivityResultListener.onActivityResult(requestCode,resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

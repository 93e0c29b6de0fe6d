/*
 * Shows a read-only view of one repair order. The "order" extra is sent through RepairRequest, and
 * a successful response fills text fields, radio pairs, a damage photo and a photo list. Each
 * yes/no flag in RepairInfo picks one of two radio buttons. The shuttle, tow and insurance flags
 * also show or hide their matching section. After the list adapter is set, updateListHeight sizes
 * the ListView to its full content so every row is laid out at once.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.adapter.ListPhotoAdapter;
import com.dalvebex.dialog.PictureDialog;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.repair.RepairInfo;
import com.dalvebex.webservice.repair.RepairRequest;
import com.dalvebex.webservice.repair.RepairResponse;

import org.ksoap2.serialization.SoapObject;

public class MaintainAct extends SuperActivity {
	private static final String TAG = "MaintainAct";
	/**
	 * Each flag has a pair of buttons. The "1" button is checked when the value is anything but 1,
	 * and the "2" button when it equals 1.
	 */
	RadioButton isProxy1;

	RadioButton isProxy2;
	RadioButton isShuttle1;
	RadioButton isShuttle2;
	RadioButton isTow1;
	RadioButton isTow2;
	RadioButton byInsurance1;
	RadioButton byInsurance2;
	TextView username;
	TextView phoneNo;
	TextView carType;
	TextView carNo;
	TextView limit;
	TextView classify;
	TextView takeVehicleLocation;
	TextView deliveryPlace;
	TextView trailerLocation;
	TextView appointment;
	TextView priceArea;
	private TextView lossAmounts;
	private NetworkImageView lossImg;

	private ListView post_repair_list;
	private LinearLayout movelayout;
	private LinearLayout layAddress;
	private LinearLayout lossLayout;
	private ListPhotoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.post_repair_act);
		getTitleBar().setVisibility(View.GONE);
		setTitleText("维修");

		String order = getIntent().getStringExtra("order");
		username = (TextView) findViewById(R.id.username);
		phoneNo = (TextView) findViewById(R.id.phoneNo);
		carType = (TextView) findViewById(R.id.carType);
		carNo = (TextView) findViewById(R.id.carNo);
		isProxy1 = (RadioButton) findViewById(R.id.isProxy1);
		isProxy2 = (RadioButton) findViewById(R.id.isProxy2);
		limit = (TextView) findViewById(R.id.limit);
		classify = (TextView) findViewById(R.id.classify);
		isShuttle1 = (RadioButton) findViewById(R.id.isShuttle1);
		isShuttle2 = (RadioButton) findViewById(R.id.isShuttle2);
		takeVehicleLocation = (TextView) findViewById(R.id.takeVehicleLocation);
		deliveryPlace = (TextView) findViewById(R.id.deliveryPlace);
		isTow1 = (RadioButton) findViewById(R.id.isTow1);
		isTow2 = (RadioButton) findViewById(R.id.isTow2);
		trailerLocation = (TextView) findViewById(R.id.trailerLocation);
		appointment = (TextView) findViewById(R.id.appointment);
		byInsurance1 = (RadioButton) findViewById(R.id.byInsurance1);
		byInsurance2 = (RadioButton) findViewById(R.id.byInsurance2);
		priceArea = (TextView) findViewById(R.id.priceArea);
		post_repair_list = (ListView) findViewById(R.id.post_repair_list);
		layAddress = (LinearLayout) findViewById(R.id.layAddress);
		movelayout = (LinearLayout) findViewById(R.id.movelayout);
		lossImg = (NetworkImageView) findViewById(R.id.lossImg);
		lossAmounts = (TextView) findViewById(R.id.lossAmounts);
		lossLayout = (LinearLayout) findViewById(R.id.lossLayout);

		// The dialog stays up until one of the listener callbacks below closes it.
		showProcessDialog();

		RepairRequest repairRequest = new RepairRequest(order, request,
				response);
		repairRequest.execute();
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
	 * On a request failure this only logs and closes the dialog, and every field stays empty.
	 */
	RequestListener request = new RequestListener() {
		@Override
		public void onRequestError(int errorCode, String desc) {
			Log.e(TAG, errorCode + "  soapObj.onRequestError()---->" + desc);

			dismissProcessDialog();
		}

	};

	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			RepairResponse response = new RepairResponse(soapObj);
			Log.d(TAG, fusionCode + "  soapObj.onResponseComplete()---->"
					+ soapObj.toString());
			RepairInfo repairInfo = (RepairInfo) response.execute();
			if (response.result == 0) {
				username.setText(repairInfo.getUsername());
				phoneNo.setText(repairInfo.getPhoneNo());
				carType.setText(repairInfo.getCarType());
				carNo.setText(repairInfo.getCarNo());
				// Only exactly 1 counts as yes. For example, 0 or 2 both check isProxy1.
				if (repairInfo.getIsProxy() != 1) {
					isProxy1.setChecked(true);
				} else {
					isProxy2.setChecked(true);
				}
				limit.setText(repairInfo.getLimit());
				classify.setText(repairInfo.getClassify());
				// The pickup and delivery texts below are set even when layAddress is hidden, so
				// they hold values either way.
				if (repairInfo.getIsShuttle() != 1) {
					isShuttle1.setChecked(true);
					layAddress.setVisibility(View.GONE);
				} else {
					isShuttle2.setChecked(true);
					layAddress.setVisibility(View.VISIBLE);
				}
				takeVehicleLocation
						.setText(repairInfo.getTakeVehicleLocation());
				deliveryPlace.setText(repairInfo.getDeliveryPlace());
				if (repairInfo.getIsTow() != 1) {
					isTow1.setChecked(true);
					movelayout.setVisibility(View.GONE);
				} else {
					isTow2.setChecked(true);
					movelayout.setVisibility(View.VISIBLE);
				}
				trailerLocation.setText(repairInfo.getTrailerLocation());
				appointment.setText(repairInfo.getAppointment());
				lossAmounts.setText(repairInfo.getLossAmounts());
				
				// The image address is getUrl() and getLossImg() joined with nothing in between.
				// Each call builds a new ImageLoader on the shared Volley queue and the
				// BitmapCache instance.
				lossImg.setImageUrl(repairInfo.getUrl()+repairInfo.getLossImg(),new ImageLoader(VolleyUtil
				.getInstance(MaintainAct.this).getmQueue(),BitmapCache.getInstance()));
				lossImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog gets whatever drawable the view holds at tap time, which may
						// come before the network image has loaded.
						PictureDialog picture=new PictureDialog(MaintainAct.this,lossImg.getDrawable());
						picture.show();
					}
				});
				if (repairInfo.getByInsurance() != 1) {
					byInsurance1.setChecked(true);
					lossLayout.setVisibility(View.GONE);
				} else {
					byInsurance2.setChecked(true);
					lossLayout.setVisibility(View.VISIBLE);
				}
				priceArea.setText(repairInfo.getPriceArea());
				adapter = new ListPhotoAdapter(MaintainAct.this, repairInfo);
				post_repair_list.setAdapter(adapter);
				// Has to run after setAdapter, because updateListHeight reads the adapter field
				// and the list's divider height.
				updateListHeight();
				dismissProcessDialog();
			} else {
				Toast.makeText(MaintainAct.this, response.description,
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
		}
	};

	/**
	 * Builds each row through adapter.getView with no recycled view, measures it, sums the heights
	 * and adds a divider between rows. For example, three rows of 100 px with 2 px dividers give
	 * 300 + 2*2 = 304. A null row returns with the height unchanged, and a null adapter does
	 * nothing.
	 */
	public void updateListHeight() {
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, post_repair_list);
				if (listItem == null)
					return;
				// measure(0, 0) passes an unspecified spec for both dimensions, so each row
				// reports its natural size, not one limited by the list width.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = post_repair_list
					.getLayoutParams();
			params.height = totalHeight
					+ (post_repair_list.getDividerHeight() * Math.max(0, adapter
							.getCount() - 1));
			post_repair_list.setLayoutParams(params);
		}
	}
}

/*
 * Shows one repair order. onCreate binds every view, shows a progress dialog and starts a
 * RepairRequest for the intent extra "order". The response listener parses the reply into a
 * RepairInfo, copies its text fields, sets each yes/no radio pair and shows or hides the section
 * that depends on it. It then attaches a ListPhotoAdapter built from the same RepairInfo and
 * resizes the list with updateListHeight. Both error callbacks only close the dialog, so the form
 * stays empty.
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

public class GrabMaintainAct extends SuperActivity {
	private static final String TAG = "GrabMaintainAct";

	private ListPhotoAdapter adapter;//维修照片adapter
	private ListView  post_repair_list;
	TextView username;
	TextView phoneNo;
	TextView carType;
	TextView carNo;
	RadioButton isProxy1;
	RadioButton isProxy2;
	TextView limit;
	TextView classify;
	RadioButton isShuttle1;
	RadioButton isShuttle2;
	TextView takeVehicleLocation;
	TextView deliveryPlace;
	RadioButton isTow1;
	RadioButton isTow2;
	TextView trailerLocation;
	TextView appointment;
	RadioButton byInsurance1;
	RadioButton byInsurance2;
	TextView priceArea;
	/**
	 * layAddress, movelayout and lossLayout are shown only when the shuttle, tow and insurance
	 * flags in the reply equal 1; otherwise they are GONE.
	 */
	private LinearLayout layAddress,movelayout;
    private NetworkImageView lossImg;
    private TextView lossAmounts;
    private LinearLayout lossLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.grab_post_repair_act);
		getTitleBar().setVisibility(View.GONE);
		setTitleText("维修");
		String order = this.getIntent().getStringExtra("order");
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
		post_repair_list= (ListView) findViewById(R.id.post_repair_list);
		layAddress=(LinearLayout) findViewById(R.id.layAddress);
		movelayout=(LinearLayout) findViewById(R.id.movelayout);
		lossImg = (NetworkImageView) findViewById(R.id.lossImg);
		lossAmounts = (TextView) findViewById(R.id.lossAmounts);
		lossLayout = (LinearLayout) findViewById(R.id.lossLayout);
		// The request is started last, so every field is bound before the response listener can
		// write to it.
		showProcessDialog();
		RepairRequest repairRequest = new RepairRequest(order,request, response);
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
	 * Failure before a reply arrives: logs the code and text and closes the progress dialog; no
	 * field is filled.
	 */
	RequestListener request = new RequestListener() {	
		public void onRequestError( int errocode,String errodesc) {
			Log.e(TAG, errocode+"  soapObj.onRequestError()---->"+errodesc);
			dismissProcessDialog();
		}
	};
		
	ResponseListener response = new ResponseListener() {
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			RepairResponse response=new RepairResponse(soapObj);		 
			Log.d(TAG, fusionCode+"  soapObj.onResponseComplete()---->"+soapObj.toString());
			RepairInfo  repair =(RepairInfo) response.execute();
			username.setText(repair.getUsername());
			phoneNo.setText(repair.getPhoneNo());
			carType.setText(repair.getCarType());
			carNo.setText(repair.getCarNo());
			// Each yes/no flag maps the value 1 to the second radio button and any other value to
			// the first; e.g. isProxy 1 checks isProxy2, while isProxy 0 or 2 checks isProxy1.
			if(repair.getIsProxy()!=1){
				isProxy1.setChecked(true);
			}else{
				isProxy2.setChecked(true);
			}
			limit.setText(repair.getLimit());
			classify.setText(repair.getClassify());
			// Same mapping, with the address block following it: isShuttle 1 shows layAddress,
			// anything else hides it.
			if(repair.getIsShuttle()!=1){
				isShuttle1.setChecked(true);
				 layAddress.setVisibility(View.GONE);
			}else{
				isShuttle2.setChecked(true);
				 layAddress.setVisibility(View.VISIBLE);			
			}
			takeVehicleLocation.setText(repair.getTakeVehicleLocation());
			deliveryPlace.setText(repair.getDeliveryPlace());
			if(repair.getIsTow()!=1){
				isTow1.setChecked(true);
				movelayout.setVisibility(View.GONE);
			}else{
				isTow2.setChecked(true);
				movelayout.setVisibility(View.VISIBLE);
			}
			trailerLocation.setText(repair.getTrailerLocation());
			appointment.setText(repair.getAppointment());
			lossAmounts.setText(repair.getLossAmounts());
			
			// The image address is the reply's base URL and image path joined with no separator
			// added; a new ImageLoader is built over the shared Volley queue and the BitmapCache
			// singleton.
			lossImg.setImageUrl(repair.getUrl()+repair.getLossImg(), new ImageLoader(VolleyUtil.getInstance(GrabMaintainAct.this).getmQueue(), BitmapCache.getInstance()));
			lossImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The drawable is read at click time, so the dialog gets whatever the view
					// holds then, which may still be nothing if the download has not finished.
					PictureDialog picture = new PictureDialog(GrabMaintainAct.this, lossImg.getDrawable());
					picture.show();
					
				}
			});
			
			// Insurance flag 1 reveals the loss section; its amount and image were filled above
			// regardless of the flag.
			if(repair.getByInsurance()!=1){
				byInsurance1.setChecked(true);
				lossLayout.setVisibility(View.GONE);
			}else{
				byInsurance2.setChecked(true);
				lossLayout.setVisibility(View.VISIBLE);
			}
			priceArea.setText(repair.getPriceArea());
			
			adapter=new ListPhotoAdapter(GrabMaintainAct.this, repair);
			post_repair_list.setAdapter(adapter);
			// Called only after the adapter is attached, because the height is computed from the
			// adapter's rows.
			updateListHeight();
			dismissProcessDialog();
			Log.d(TAG, fusionCode+"  soapObj.onResponseComplete()---->"+adapter.getCount());
		}
		
		public void onResponseError(int errocode,String errodesc) {
			dismissProcessDialog();
		}
	};
	
	
	
	/**
	 * Sets the ListView height to the sum of every row's natural height plus the dividers between
	 * rows. It does nothing when no adapter is set, and it returns without changing the height if
	 * any row view comes back null.
	 */
	public void updateListHeight(){
		if(adapter!=null){
		  int totalHeight = 0;		 
		  for (int i = 0; i < adapter.getCount(); i++) {
		    View listItem = adapter.getView(i, null, post_repair_list);
		    if(listItem == null){
			     return;
		    }
		    // measure(0, 0) passes UNSPECIFIED specs for width and height, so each row reports the
		    // height it wants with no parent limit.
		    listItem.measure(0, 0);
		    totalHeight += listItem.getMeasuredHeight();
		  }
		  ViewGroup.LayoutParams params = post_repair_list.getLayoutParams();
		  // Dividers sit only between rows, hence count - 1, floored at 0 for an empty list; e.g.
		  // 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
		  params.height = totalHeight+ (post_repair_list.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		  post_repair_list.setLayoutParams(params);
		 }
	}
}

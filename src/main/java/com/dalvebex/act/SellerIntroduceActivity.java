/*
 * Shows a merchant's introduction, starting from the MerchantTakenInfo object passed as the
 * serializable "graber" extra. The extra's picture feeds the slideshow at once, and its id drives
 * a BusinessRequests call. On a completed response, BusinessResponse parses the SoapObject into a
 * BusinessInfo, which fills four text views. No progress dialog is shown here; the dismiss calls
 * do nothing because none was created.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.view.SlideShowView;
import com.dalvebex.webservice.business.BusinessInfo;
import com.dalvebex.webservice.business.BusinessRequests;
import com.dalvebex.webservice.business.BusinessResponse;
import com.dalvebex.webservice.merchanttaken.MerchantTakenInfo;

import org.ksoap2.serialization.SoapObject;

/**
 * 商家中介绍
 * 
 */
public class SellerIntroduceActivity extends SuperActivity{
	
	private BusinessRequests businessRequests;
	private MerchantTakenInfo graberInfo;
	private TextView intro,special,service_date,range_mode;
	private SlideShowView slideshowView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_introduce_activity);
		getTitleBar().setVisibility(View.GONE);
		hideTitleLayout();
		special=(TextView) findViewById(R.id.special);
		intro=(TextView) findViewById(R.id.intro);
		service_date=(TextView) findViewById(R.id.service_date);
		range_mode=(TextView) findViewById(R.id.range_mode);
		slideshowView=(SlideShowView) findViewById(R.id.slideshowView);
		// The extra must be present and be a MerchantTakenInfo, because its id and picture are
		// read straight away.
		graberInfo=(MerchantTakenInfo) getIntent().getSerializableExtra("graber");
		businessRequests=new BusinessRequests(graberInfo.getId(), request, response);
		// The slideshow is filled from the extra before the request starts, so pictures appear
		// without waiting for the server.
		slideshowView.initData(graberInfo.getPicture());
		businessRequests.execute();
		findViewById(R.id.seller_introduce_back).setOnClickListener(l);
	}

	View.OnClickListener l = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.seller_introduce_back:
				finish();
				break;

			default:
				break;
			}
		}
	};
	
	RequestListener request=new RequestListener() {
		@Override
		public void onRequestError(int fusionCode, String httpDesc) {
			Log.d(TAG, fusionCode+"  soapObj.onRequestError()---->"+httpDesc);
			dismissProcessDialog();
		}
	};
	
	ResponseListener response=new ResponseListener() {
		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			Log.d(TAG, fusionCode+"  soapObj.onRequestError()---->"+soapObj.toString());
			dismissProcessDialog();
			BusinessResponse businessResponse=new BusinessResponse(soapObj);
			BusinessInfo businessInfo=(BusinessInfo) businessResponse.execute();
			// The four fields are set without checking a result code.
			special.setText(businessInfo.getSpecial());
			intro.setText(businessInfo.getIntroduction());
			service_date.setText(businessInfo.getServiceTime());
			range_mode.setText(businessInfo.getServiceStr());
		}
		@Override
		public void onResponseError(int httpErro, String httpDesc) {
			dismissProcessDialog();
		}
	};
	
	/**
	 * TAG is declared after the listeners, but they read it only when a callback runs, and by then
	 * the field is set.
	 */
	private String TAG="SellerIntroduceActivity";

}

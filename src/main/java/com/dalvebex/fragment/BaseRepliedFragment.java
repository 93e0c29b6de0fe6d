/*
 * Base for the replied-list fragments. execute shows a progress dialog and queries with the
 * subclass's isReplied flag and isRepliedPage number. It builds one QueryRepliedRequest on the
 * first call and reuses it afterwards. On success the dialog is dismissed, the SOAP result is
 * parsed with QueryRepliedResponse, and the list goes to onResponseCompleteData. A request error
 * also reaches onRequestErrorBase, while a response error only dismisses the dialog.
 */
package com.dalvebex.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.replied.QueryRepliedRequest;
import com.dalvebex.webservice.replied.QueryRepliedResponse;
import com.dalvebex.webservice.replied.RepliedInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public abstract class BaseRepliedFragment extends SuperFragment {

	private final String TAG = "BaseRepliedFragment";

	@Override
	public void updateData(Object value) {

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	private QueryRepliedRequest queryRepliedRequest;
	/** 请求数据 */
	public void execute() {
		showProcessDialog();
		// The first call passes the listeners through the constructor. Later calls hand only fresh
		// parameters to the same request object, so the listeners bound the first time stay in
		// use.
		if(queryRepliedRequest==null){
			queryRepliedRequest =new QueryRepliedRequest(isReplied(),isRepliedPage(),request,response);
			queryRepliedRequest.execute();		
		}else{
			queryRepliedRequest.execute(isReplied(),isRepliedPage());
		}
	}

	
	/**是否已回复**/
	protected abstract int isReplied();

	/**页码**/
	protected abstract int isRepliedPage();

	RequestListener request = new RequestListener() {

		@Override
		public void onRequestError(int code, String message) {
			Log.d(TAG, code + "  soapObj.onRequestError()---->" + message);
			dismissProcessDialog();	
			onRequestErrorBase(code, message);
		}
	};

	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, "  soapObj.onRequestError()---->" + soapObj);
			
		QueryRepliedResponse repliedResponse=new QueryRepliedResponse(soapObj);
		ArrayList<RepliedInfo>	replieds=(ArrayList<RepliedInfo>) repliedResponse.execute();
		
			onResponseCompleteData(replieds);
		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();

		}
	};
	protected abstract void onRequestErrorBase(int code, String message);

	protected abstract void onResponseCompleteData(
			ArrayList<RepliedInfo> replieds);

}

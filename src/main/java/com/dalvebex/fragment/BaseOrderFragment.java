/*
 * Base for the order list fragments. execute shows a progress dialog, reads a type number and
 * plate text from the optional search listener, and sends a MineOrderRequest with the subclass's
 * orderType and orderPage. The response listener dismisses the dialog, parses the SOAP result
 * through MineOrderResponse and passes the list to onResponseCompleteData. Both request and
 * response errors dismiss the dialog and reach onRequestErrorBase. The public isRefresh flag is
 * set by subclasses before execute and tells their callbacks whether a result replaces or extends
 * the list.
 */
package com.dalvebex.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.order.MineOrderInfo;
import com.dalvebex.webservice.order.MineOrderRequest;
import com.dalvebex.webservice.order.MineOrderResponse;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public abstract class BaseOrderFragment extends SuperFragment {

	private OnOrderSeacherListener mOnOrderSeacherListener;
	private final String TAG = "BaseOrderFragment";
	/**
	 * Starts true, so a first response replaces the list until a subclass sets it false for a
	 * load-more.
	 */
	public boolean isRefresh=true;

	@Override
	public void updateData(Object value) {

	}

	/**
	 * 设置筛选监听器
	 * 
	 * @param mOnOrderSeacherListener
	 */
	public void setOnOrderSeacherListener(
			OnOrderSeacherListener mOnOrderSeacherListener) {
		this.mOnOrderSeacherListener = mOnOrderSeacherListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	/** 请求数据 */
	public void execute() {
		showProcessDialog();
		int type = 0;
		String carNo = "";
		// Without a listener the filter defaults to type 0 and an empty plate string.
		if (mOnOrderSeacherListener != null) {
			type = mOnOrderSeacherListener.onOrderTypeText();
			carNo = mOnOrderSeacherListener.onOrderCarNoText();
		}
		// orderPage is read at call time, so a subclass must update its page before calling
		// execute.
		MineOrderRequest orderRequest = new MineOrderRequest(orderType(), type,
				carNo, orderPage(), request, response);
		orderRequest.execute();

	}

	public interface OnOrderSeacherListener {
		/** 点击相应类型**/
		public int onOrderTypeText();

		/** 车牌号 */
		public String onOrderCarNoText();
	}

	/** 订单类型 */
	protected abstract int orderType();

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
			MineOrderResponse orderResponse = new MineOrderResponse(soapObj);
			ArrayList<MineOrderInfo> orderInfos = (ArrayList<MineOrderInfo>) orderResponse.execute();
			onResponseCompleteData(orderInfos);
		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
			onRequestErrorBase(errocode, errodesc);

		}
	};

	protected abstract int orderPage();

	protected abstract void onRequestErrorBase(int code, String message);

	protected abstract void onResponseCompleteData(
			ArrayList<MineOrderInfo> orderInfos);

}

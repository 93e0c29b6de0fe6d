/*
 * Base for the account list fragments. execute shows a progress dialog, asks the optional date
 * listener for a date, and sends a MineAcountRequest with the subclass's acountType and the two
 * listener fields. On success the dialog is dismissed, the SOAP result is parsed with
 * MineAcountResponse, and the list goes to onResponseCompleteData. A request error dismisses the
 * dialog and calls onRequestErrorBase, while a response error only dismisses it. Subclasses supply
 * the type, page and both callbacks.
 */
package com.dalvebex.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.acount.DayIncome;
import com.dalvebex.webservice.acount.MineAcountRequest;
import com.dalvebex.webservice.acount.MineAcountResponse;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public abstract class BaseAcountFragment extends SuperFragment {

	private final String TAG = "BaseAcountFragment";

	private OnDateChangeListener mOnDateChangeListener;

	@Override
	public void updateData(Object value) {

	}

	/**
	 * 设置筛选监听器
	 * @param mOnDateChangeListener
	 */
	public void setOnDateChangeListener(
			OnDateChangeListener mOnDateChangeListener) {
		this.mOnDateChangeListener = mOnDateChangeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	/** 请求数据 */
	public void execute() {
		showProcessDialog();
		String date = "";
		// Without a listener the date stays an empty string and is sent as is.
		if (mOnDateChangeListener != null) {
			date = mOnDateChangeListener.dateChange();
		}
		// The first argument is always empty, and the type goes as a decimal string, so 2 becomes
		// "2".
		MineAcountRequest acountRequest = new MineAcountRequest("", date,
				String.valueOf(acountType()), request, response);
		acountRequest.execute();

	}

	public interface OnDateChangeListener {
		/** 日期改变 */
		public String dateChange();
	}

	/** 账户类型：1 收入，2 支出 */
	protected abstract int acountType();

	/**
	 * The dialog is dismissed before the subclass hook, so the hook always runs with the dialog
	 * already closed.
	 */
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
			MineAcountResponse acountResponse = new MineAcountResponse(soapObj);
			ArrayList<DayIncome> dayIncomes = (ArrayList<DayIncome>) acountResponse.execute();
			onResponseCompleteData(dayIncomes);
		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();

		}
	};

	protected abstract int acountPage();

	protected abstract void onRequestErrorBase(int code, String message);

	protected abstract void onResponseCompleteData(
			ArrayList<DayIncome> dayIncomes);

}

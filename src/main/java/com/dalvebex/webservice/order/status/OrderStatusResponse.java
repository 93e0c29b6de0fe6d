/*
 * Reads the reply to an order operation, filling result, description and status from the first
 * child of the response and returning the status.
 */
package com.dalvebex.webservice.order.status;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class OrderStatusResponse extends Response {

	public final static String TAG = "OrderStatusResponse";

	public int result = 1;
	public String description = "";
	private int status;
	public OrderStatusResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {

		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

		// Assumes the first child is a SoapObject. A missing field keeps its default (result 1,
		// description empty, status 0), and a non-numeric value makes Integer.valueOf throw.
		SoapObject response = (SoapObject) soapObj.getProperty(0);  //第一个return标签

		if (response.hasProperty("description")) {
			description = response.getPropertyAsString("description");
		}

		if (response.hasProperty("result")) {
			result = Integer.valueOf(response.getProperty("result").toString());
		}

		if (response.hasProperty("status")) {
			status = Integer.valueOf(response.getProperty("status").toString());	
		}
		
		return status;

	}

	public int getResult() {
		return result;
	}

	public String getDescription() {
		return description;
	}
	public int getStatus(){
		return status;
	}

	

}

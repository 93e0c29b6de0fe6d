/*
 * Reads the confirmOrderPrice reply. The first child of the response supplies optional description
 * and result values, which are stored in public fields for callers to read through the getters.
 */
package com.dalvebex.webservice.order.confirm;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class OrderConfirmResponse extends Response {
	public static final String TAG ="OrderStatusResponse";

	public int result = 1;
	public String description = "";
	

	public OrderConfirmResponse(SoapObject soapObject) {
		super(soapObject);

	}

	@Override
	public Object parseSoapObject() {
		Log.e(TAG,"soapObj.getPropertyCount()---->" + soapObj.toString());
		
		SoapObject getBackTokenSoap = (SoapObject) soapObj.getProperty(0);
		
		if (getBackTokenSoap.hasProperty("description")) {
			description= getBackTokenSoap.getPropertyAsString("description");
	    }
		
		if (getBackTokenSoap.hasProperty("result")) {
			result= Integer.valueOf(getBackTokenSoap.getProperty("result").toString());
	    }
		// The reply has no payload beyond the status fields, so parsing returns null. result stays
		// 1 if it is absent.
		return null;
	}

	public int getResult() {
		return result;
	}

	public String getDescription() {
		return description;
	}

	


	
	
}

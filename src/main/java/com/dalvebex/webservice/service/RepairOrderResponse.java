/*
 * Parses the reply to a repair-order query into result and description, which default to -1 and ""
 * when missing. A size property is checked the same way as in the review query, and
 * parseSoapObject returns null.
 */
package com.dalvebex.webservice.service;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class RepairOrderResponse extends Response {
	
	public static final String TAG = "RepairOrderResponse";
	public int result = -1;
	public String description = "";
	
	public RepairOrderResponse(SoapObject soapObject) {
		super(soapObject);
	}
	
	

	@Override
	public Object parseSoapObject() {
		// The reply's first property must be a SoapObject, or the cast fails.
		SoapObject s = (SoapObject)soapObj.getProperty(0);
		if(s.hasProperty("result")){
			result = Integer.valueOf(s.getProperty("result").toString());
		}
		if(s.hasProperty("description")){
			description = s.getProperty("description").toString();
		}
		if(s.hasProperty("size")){
			// A non-numeric size throws NumberFormatException; a numeric one is parsed and then
			// dropped.
			Integer.valueOf(s.getProperty("size").toString());
		}
		
	
		return null;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}

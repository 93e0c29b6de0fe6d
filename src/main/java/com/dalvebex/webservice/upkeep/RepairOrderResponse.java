/*
 * Reads the status of a repair order reply. parseSoapObject takes the first child of the response,
 * copies result and description into public fields and returns null, so callers read the outcome
 * through the getters.
 */
package com.dalvebex.webservice.upkeep;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class RepairOrderResponse extends Response {
	public static final String TAG = "RepairOrderResponse";
	
	/**
	 * Remains -1 when the reply has no result element.
	 */
	public int result = -1;
	public String description = "";
	
	public RepairOrderResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		SoapObject data = (SoapObject)soapObj.getProperty(0);
		
		// A non-numeric result throws NumberFormatException out of parseSoapObject.
		if(data.hasProperty("result")){
			result = Integer.valueOf(data.getProperty("result").toString());
		}
		
		if(data.hasProperty("description")){
			description = data.getProperty("description").toString();
		}
		
		if(data.hasProperty("size")){
			Integer.valueOf(data.getProperty("size").toString());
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

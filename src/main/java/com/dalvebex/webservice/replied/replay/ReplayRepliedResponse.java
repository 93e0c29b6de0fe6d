/*
 * Reads the reply to a reply-comment request into the public result and description fields. Each
 * field keeps its default of -1 or "" when the reply omits it, and parseSoapObject returns null,
 * so callers read the fields afterwards.
 */
package com.dalvebex.webservice.replied.replay;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class ReplayRepliedResponse  extends Response {

	public static final String TAG = "OrderRushResponse";
	public int result = -1;
	public String description = "";
	
	public ReplayRepliedResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		// The first property must be a SoapObject, or the cast throws ClassCastException.
		SoapObject s = (SoapObject)soapObj.getProperty(0);
		if(s.hasProperty("result")){
			// The result text must parse as an int, or NumberFormatException ends parsing before
			// description is read.
			result = Integer.valueOf(s.getProperty("result").toString());
		}
		if(s.hasProperty("description")){
			description = s.getProperty("description").toString();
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

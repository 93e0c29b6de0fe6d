/*
 * Parses the reply of the password-change call. It takes the first child of the SOAP body and
 * copies its result and description, where present, into public fields that callers read after
 * parsing.
 */
package com.dalvebex.webservice.changepassword;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class ChangeRenponse extends Response {
	public static final String TAG="LoginResponse";
	/**
	 * Stays 1 when the reply has no result element.
	 */
	public int result=1;
	public String description="";
	public ChangeRenponse(SoapObject soapObj) {
		super(soapObj);
	}

	@Override
	public Object parseSoapObject() {
		Log.e(TAG,"soapObj.getPropertyCount()---->"+soapObj.toString());
		SoapObject objTemp = null;
		objTemp = (SoapObject) soapObj.getProperty(0);
		
		if(objTemp.hasProperty("result")){
			result=Integer.valueOf(objTemp.getProperty("result").toString());
		}
		if(objTemp.hasProperty("description")){
			description=objTemp.getProperty("description").toString();
		}
		// Nothing is returned, so the outcome lives only in result and description.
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

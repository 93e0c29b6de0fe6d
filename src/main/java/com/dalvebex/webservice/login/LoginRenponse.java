/*
 * Parses the login reply from the first child of the SOAP body. The price fields go into a new
 * MineAcount, which is returned. The id value is handed to TrafficApplication.setSessionid. result
 * and description are kept in public fields for the caller.
 */
package com.dalvebex.webservice.login;

import android.util.Log;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.soap.Response;
import com.dalvebex.webservice.acount.MineAcount;

import org.ksoap2.serialization.SoapObject;

public class LoginRenponse extends Response {
	public static final String TAG="LoginResponse";
	/**
	 * Remains 1 if the reply carries no result element.
	 */
	public int result=1;
	public String description="";
	private String sessionId="";
	public LoginRenponse(SoapObject soapObj) {
		super(soapObj);
	}

	@Override
	public Object parseSoapObject() {
		// the response carries the session id, so only its size is logged
		Log.e(TAG,"soapObj.getPropertyCount()---->"+soapObj.getPropertyCount());
		SoapObject objTemp = null;
		MineAcount account=new MineAcount();
		// The first property must be a SoapObject, or this cast throws ClassCastException.
		objTemp = (SoapObject) soapObj.getProperty(0);
		if(objTemp.hasProperty("dayprice")){
			// Each price is parsed with Double.valueOf, so non-numeric text throws
			// NumberFormatException and stops parsing before the later fields are read.
			account.setDayprice(Double.valueOf(objTemp.getProperty("dayprice").toString()));
		}
		if(objTemp.hasProperty("monprice")){
			account.setMonprice(Double.valueOf(objTemp.getProperty("monprice").toString()));
		}
		if(objTemp.hasProperty("couprice")){
			account.setCouprice(Double.valueOf(objTemp.getProperty("couprice").toString()));
		}
		if(objTemp.hasProperty("id")){
			// The id is stored through TrafficApplication, not in this object's sessionId field.
			TrafficApplication.setSessionid(objTemp.getProperty("id").toString());
		}
		if(objTemp.hasProperty("result")){
			result=Integer.valueOf(objTemp.getProperty("result").toString());
		}
		if(objTemp.hasProperty("description")){
			description=objTemp.getProperty("description").toString();
		}
		return account;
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
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}

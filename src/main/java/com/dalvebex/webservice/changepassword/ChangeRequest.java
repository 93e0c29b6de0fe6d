/*
 * Builds the SOAP envelope for the changePassword operation. The constructor stores the passwords
 * and the session id. createRequest wraps them in a ChangePasswordResponse object, adds it under
 * an element named after the method, and places it in a SOAP 1.1 envelope with dotNet off.
 */
package com.dalvebex.webservice.changepassword;

import com.dalvebex.engine.Engine;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ChangeRequest extends Request {
	public static final String TAG = "login";
	public static String nameSpace = "http://cxf.com/" ;
	public static String methodName = "changePassword" ;
	private String newPassword = "";
	private String oldPassword = "";
	private String sessionId="";
	/**
	 * The constructor never sets this, so every request sends the flag "1".
	 */
	private String flag="1";
	public ChangeRequest(String newPwd, String oldPwd, String sessionId,RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener,"");
		this.newPassword=newPwd;
		this.oldPassword=oldPwd;
		this.sessionId=sessionId;
	}
	/**
	 * <span class="tag">构造Soap数据</span><br>
	 * 方法说明：构造Soap数据~~~~~~~~
	 */
	@Override
	protected SoapSerializationEnvelope createRequest() {
		// Runs each time an envelope is built, before the payload is created.
		Engine.getInstance().setAPP1(false);
		SoapObject request = new SoapObject(nameSpace, methodName);
		ChangePasswordResponse passwordResponse=new ChangePasswordResponse();
		
		passwordResponse.setNewPassword(newPassword);
		passwordResponse.setOldPassword(oldPassword);
		passwordResponse.setSessionId(sessionId);
		passwordResponse.setFlag(flag);

		// The payload's four properties are serialised inside a child element named
		// changePassword.
		request.addProperty(methodName, passwordResponse);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);
		
		return envelope;
	}
}

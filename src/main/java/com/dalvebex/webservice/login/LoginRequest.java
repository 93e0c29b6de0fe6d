/*
 * Builds the SOAP 1.1 envelope for the loginBusiness operation. The user name and password from
 * the constructor go into a loginBusinessResponse payload, which is added under an element named
 * after the method, with dotNet off.
 */
package com.dalvebex.webservice.login;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LoginRequest extends Request {
	public static final String TAG = "login";
	public static String nameSpace = "http://cxf.com/" ;
	public static String methodName = "loginBusiness" ;
	private String userName = "";
	private String passWord = "";

	public LoginRequest(String userName, String pwd, RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener,"");
		this.userName=userName;
		this.passWord=pwd;
	}
	/**
	 * <span class="tag">构造Soap数据</span><br>
	 * 方法说明：构造Soap数据~~~~~~~~
	 */
	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject request = new SoapObject(nameSpace, methodName);
		// Besides the name and password, this payload also sends a third property, a date computed
		// when ksoap2 serialises it.
		loginBusinessResponse payload=new loginBusinessResponse();
		
		payload.setName(userName);
		payload.setPass(passWord);

		request.addProperty(methodName, payload);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);
		
		return envelope;
	}
}

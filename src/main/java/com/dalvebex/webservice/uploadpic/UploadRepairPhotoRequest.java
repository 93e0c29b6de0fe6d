/*
 * Packs one photo upload for the updateServicePics call. The constructor stores the session id,
 * name, type, content and size. createRequest copies all five into a new PicInfo each time it runs
 * and adds it as a single child element, named after the method, inside a SOAP 1.1 envelope.
 */
package com.dalvebex.webservice.uploadpic;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UploadRepairPhotoRequest extends Request{
	public static final String TAG = "updateServicePicsContinue";
	
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "updateServicePics";
	
	/**
	 * These defaults hold only until the constructor runs, which overwrites every one of them, so
	 * passing null stores null.
	 */
	private String sessionId = "";
	private String photoName = "";
	private int photoType = 0;
	private String photoContent = "";
	private String photoSize = "";

	
	public UploadRepairPhotoRequest(String sessionId, String photoName,
			int photoType, String photoContent, String photoSize ,
			RequestListener requestListener,ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.sessionId = sessionId;
		this.photoName = photoName;
		this.photoType = photoType;
		this.photoContent = photoContent;
		this.photoSize = photoSize;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		PicInfo data = new PicInfo();
		data.setSessionId(sessionId);
		data.setPhotoName(photoName);
		data.setPhotoType(photoType);
		data.setPhotoContent(photoContent);
		data.setPhotoSize(photoSize);
		
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}
	
	/**
	 * Returns true so that code checking isPicRequest can tell this upload apart from request
	 * classes that don't override the method.
	 */
	@Override
	public boolean isPicRequest(){
		return true;
	}

}

/*
 * Builds the SOAP 1.1 envelope that posts a reply comment for an id. The Request base receives the
 * fixed namespace and method name. createRequest puts the id and the comment into one
 * ReplayRepliedInfo property named after the method, both as separate fields and as a JSON string.
 */
package com.dalvebex.webservice.replied.replay;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ReplayRepliedRequest  extends Request {

	public static final String TAG = "QueryReviewRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "getJsonObject";
	
	String id;
	String comment;
	
	public ReplayRepliedRequest(String id,String comment,RequestListener requestListener,
            ResponseListener responseListener){
		super(nameSpace,methodName,requestListener,responseListener,"");
		this.id = id;
		this.comment = comment;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		ReplayRepliedInfo data = new ReplayRepliedInfo();
		
		JSONObject json = new JSONObject();
		try {
			
			json.put("id", id);
			// Here the id is a String, so it is quoted in the JSON: id "12" with comment "ok"
			// gives {"id":"12","comment":"ok"}. With org.json, putting a null value removes the
			// key, so a null comment is left out of the content.
			json.put("comment", comment);
			
			data.setId(id);
			data.setComment(comment);
		
			data.setContent(json.toString());
			
			soap.addProperty(methodName, data);

			sse.dotNet = false;

			sse.setOutputSoapObject(soap);
		} catch (JSONException e) {
			// On a JSON failure the property and the output object are skipped, and the caller
			// gets an envelope with no body.
			e.printStackTrace();
		}
		return sse;
	}


}

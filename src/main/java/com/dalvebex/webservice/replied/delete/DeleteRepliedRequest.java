/*
 * Builds the SOAP 1.1 envelope that deletes a reply by its numeric id. The constructor stores the
 * id and passes the fixed namespace and method name to the Request base. createRequest later puts
 * that id into one DeleteRepliedInfo property named after the method, both as a plain field and
 * inside a JSON string.
 */
package com.dalvebex.webservice.replied.delete;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeleteRepliedRequest  extends Request {

	public static final String TAG = "QueryReviewRequest";
	
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "getJsonObject";
	
	int id;
	
	public DeleteRepliedRequest(int id,RequestListener requestListener,
            ResponseListener responseListener){
		super(nameSpace,methodName,requestListener,responseListener,"");
		this.id = id;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		DeleteRepliedInfo data = new DeleteRepliedInfo();
		
		JSONObject json = new JSONObject();
		try {
			
			// The id goes into the JSON as a number while setId gets its string form, so an id of
			// 7 gives a content of {"id":7} and an id field of "7".
			json.put("id", id);
			
			
			data.setId(String.valueOf(id));
			
		
			data.setContent(json.toString());
			
			soap.addProperty(methodName, data);

			sse.dotNet = false;

			sse.setOutputSoapObject(soap);
		} catch (JSONException e) {
			// If building the JSON throws, the property and the output object are never set, so
			// the envelope is returned with no body.
			e.printStackTrace();
		}
		return sse;
	}


}

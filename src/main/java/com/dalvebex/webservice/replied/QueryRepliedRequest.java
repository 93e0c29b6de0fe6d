/*
 * Builds the SOAP 1.1 envelope for the getJsonObject call, asking for one page of messages
 * filtered by the isReplied flag. The values can be set in the constructor or replaced through
 * execute(int,int). The payload carries the two values both as fields and as a JSON string in
 * content.
 */
package com.dalvebex.webservice.replied;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class QueryRepliedRequest extends Request
{
	public static final String TAG = "QueryReviewRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "getJsonObject";
	int isReplied;
	int page;

	public QueryRepliedRequest(int isReplied, int page,
			                   RequestListener requestListener,
			                   ResponseListener responseListener)
	{
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.isReplied = isReplied;
		this.page = page;
	}
	
	/**
	 * Lets one request object be reused for another page or filter. The fields are assigned before
	 * super.execute, so a createRequest run from it builds the envelope with the new values.
	 */
	public void execute(int isReplied,int page)
	{
		this.isReplied = isReplied;
		this.page = page;
		super.execute();
	}

	@Override
	protected SoapSerializationEnvelope createRequest()
	{
		SoapObject soap = new SoapObject(nameSpace, methodName);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		QueryRepliedInfo repliedInfo = new QueryRepliedInfo();
		// addProperty and setOutputSoapObject sit inside the try, so if a JSON put fails, the
		// catch logs it and an envelope with no output object is returned. For isReplied 1 and
		// page 2, content is a JSON object holding isReplied 1 and page 2.
		try
		{
			JSONObject json = new JSONObject();
			json.put("isReplied", this.isReplied);
			json.put("page", this.page);
			
			repliedInfo.setIsReplied(isReplied);
			repliedInfo.setPage(page);
			repliedInfo.setContent(json.toString());
			soap.addProperty(methodName, repliedInfo);
			sse.dotNet = false;
			sse.setOutputSoapObject(soap);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return sse;
	}

}

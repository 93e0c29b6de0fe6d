/*
 * Builds the SOAP 1.1 envelope for the queryAllEvaluation call, carrying only the mid string
 * inside a QueryReviewInfo property named after the method. Unlike the reply requests, it builds
 * no JSON and catches no exception, so the returned envelope always has its output object set.
 */
package com.dalvebex.webservice.review.all;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class QueryReviewRequest extends Request {

	public static final String TAG = "QueryReviewRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryAllEvaluation";
	
	String mid;
	
	public QueryReviewRequest(String mid,RequestListener requestListener,
            ResponseListener responseListener){
		super(nameSpace,methodName,requestListener,responseListener,"");
		this.mid = mid;
		
	}
	
	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		QueryReviewInfo data = new QueryReviewInfo();
		// mid is handed over exactly as the constructor received it, with no check for null or
		// empty.
		data.setMid(mid);
		soap.addProperty(methodName, data);

		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		sse.dotNet = false;

		sse.setOutputSoapObject(soap);
		
		return sse;
	}

}

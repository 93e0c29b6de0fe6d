/*
 * Builds the SOAP 1.1 envelope for queryRepairOrder, sending one repair order id in a
 * RepairRequestInfo property named after the method. The constructor stores the id, and
 * createRequest reads it later to fill that property.
 */
package com.dalvebex.webservice.service;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;
import com.dalvebex.webservice.repair.RepairRequestInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RepairOrderRequest extends Request {

	public static final String TAG = "RepairOrderRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryRepairOrder";
	
	private String id;
	
	
	public RepairOrderRequest(String id,RequestListener requestListener,
            ResponseListener responseListener){
		super(nameSpace,methodName,requestListener,responseListener,"");
		this.id = id;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		RepairRequestInfo data = new RepairRequestInfo();
		
		// The id string is sent as given, without the JSON content that the reply requests add.
		data.setId(id);
		
		soap.addProperty(methodName, data);

		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		sse.dotNet = false;

		sse.setOutputSoapObject(soap);
		
		return sse;
	}
	
}

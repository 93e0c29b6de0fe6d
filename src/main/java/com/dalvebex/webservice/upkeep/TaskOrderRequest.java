/*
 * Builds a SOAP 1.1 envelope for queryTaskOrder from the stored id. The constructor passes its
 * static namespace, method name and both listeners to Request. createRequest wraps the id in a
 * fresh request object each time it runs.
 */
package com.dalvebex.webservice.upkeep;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;
import com.dalvebex.webservice.taskorder.TaskorderRequestInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Sends queryTaskOrder with one id, wrapped in taskorder's TaskorderRequestInfo.
 */
public class TaskOrderRequest extends Request {
	public static final String TAG = "RepairOrderRequest";
	
	/**
	 * These statics are separate from the taskorder package's copies, so changing this class's
	 * values leaves the other class untouched, and the reverse.
	 */
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryTaskOrder";
	
	private String id;
	
	public TaskOrderRequest(String id,
			RequestListener requestListener, ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.id = id;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		TaskorderRequestInfo data = new TaskorderRequestInfo();
		data.setId(id);
		
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Setting dotNet to false keeps ksoap2's standard, non-.NET encoding of the body and its
		// parameters.
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}

/*
 * Builds the SOAP request that applies an operation to an order. The constructor keeps the order
 * id, operate id and code, and createRequest copies them into an OrderStatusInfo when the envelope
 * is built.
 */
package com.dalvebex.webservice.order.status;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 订单状态操作
 * 
 */
public class OrderStatusRequest extends Request {

	public static final String TAG = "MineOrderDetailsRequest";

	/*
	 * -------------- METHOD NAME -----------------
	 */
	static public  String nameSpace = "http://cxf.com/";
	static public  String methodName = "orderOperate";
	/*
	 * -------------- END METHOD -----------------
	 */

	

	public OrderStatusRequest(String orderId,int operateId,String autherCode, RequestListener requestListener,
			ResponseListener responseListener) {

		super(nameSpace, methodName, requestListener, responseListener, "");
		
	    this.orderId = orderId;
	    this.operateId = operateId;
	    this.autherCode = autherCode;

	}

	String orderId;
	int operateId;
	String autherCode;
	
	/**
	 * The payload goes in as one child named after methodName, inside a SOAP 1.1 envelope with
	 * dotNet off. The session id comes from OrderStatusInfo itself, not from this request.
	 */
	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace,
				methodName);
		OrderStatusInfo data = new OrderStatusInfo();
		data.setOperateId(operateId);
		data.setOrderId(orderId);
		data.setAutherCode(autherCode);
		soap.addProperty(methodName, data);

		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;

	}
}

/*
 * Builds the SOAP 1.1 request for the confirmOrderPrice call, which confirms a price for one
 * order. The constructor stores the order id and the price. createRequest wraps them in an
 * OrderConfirmInfo object added as the only parameter, named after the method.
 */
package com.dalvebex.webservice.order.confirm;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class OrderConfirmRequest extends Request{
	public static final String TAG = "MineOrderDetailsRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName ="confirmOrderPrice";
	
	
	//订单ID
	String orderId;
	//价格
	String price;

	
	
	public OrderConfirmRequest(String orderId,String price, RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.orderId = orderId;
		// The price is kept as a String and passed on unchanged, so its text format is whatever
		// the caller supplies.
		this.price =  price;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		// 创建 soapObject 对象，并指定webService的命名空间，以及调用的方法名
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		OrderConfirmInfo data = new OrderConfirmInfo();
		data.setPrice(price);
		data.setOrderId(orderId);
		
		
		soap.addProperty(methodName, data);
		// 通过SoapSerializationEnvelope 创建出来的实例可以具体描述Soap消息的各个方面
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}

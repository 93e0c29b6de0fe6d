/*
 * Builds the SOAP 1.1 request for the queryOrderDetails call. The constructor keeps the order id,
 * type and deep values. createRequest copies them into an OrderDetailsInfo object sent as the
 * single parameter, named after the method.
 */
package com.dalvebex.webservice.order.details;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class OrderDetailsRequest extends Request{
	public static final String TAG = "MineOrderDetailsRequest";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName ="queryOrderDetails";
	
	
	//订单ID
	String id;
	//类型
	int  type;
	//深度
	int deep;
	
	
	
	public OrderDetailsRequest(String id, int type,int deep, RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.id = id;
		this.type = type;
		this.deep = deep;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		// 创建 soapObject 对象，并指定webService的命名空间，以及调用的方法名
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		OrderDetailsInfo data = new OrderDetailsInfo();
		data.setId(id);
		data.setType(type);
		data.setDeep(deep);
		
		soap.addProperty(methodName, data);
		// 通过SoapSerializationEnvelope 创建出来的实例可以具体描述Soap消息的各个方面
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		// Setting dotNet to false keeps the envelope in the plain non-.NET style, the same setting
		// the other order requests here use.
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}

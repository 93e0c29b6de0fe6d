/*
 * Builds the SOAP 1.1 request for the queryMyOrders call. The constructor stores the filter and
 * paging values, and createRequest later copies them into a queryMyOrdersResponse object. That
 * object is carried as the single parameter of the call, named after the method.
 */
package com.dalvebex.webservice.order;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MineOrderRequest extends Request{
	public static final String TAG = "queryMyOrders";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = TAG;
	

	/**
	 * 订单状态
	 */
	int Status;
	/**
	 * 第几页
	 */
	int Page;
	
	/**
	 * 类型，洗车，。。。
	 */
	int type;
	
	/**
	 * 车牌号
	 */
	String carNo;
	



	/**
	 * The arguments come in the order status, type, car number, then page, which differs from the
	 * field order. Swapping two int arguments still compiles, so callers must keep this order.
	 */
	public MineOrderRequest(int Status,int type,String carNo, int Page,
			RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.Status = Status;
		this.Page = Page;
		this.type=type;
		this.carNo=carNo;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		// 创建 soapObject 对象，并指定webService的命名空间，以及调用的方法名
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		queryMyOrdersResponse data = new queryMyOrdersResponse();
		data.setStatus(Status);
		data.setType(type);
		data.setCarNo(carNo);
		data.setPage(Page);
		
		soap.addProperty(methodName, data);
		// 通过SoapSerializationEnvelope 创建出来的实例可以具体描述Soap消息的各个方面
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}

/*
 * Builds the SOAP 1.1 envelope for the updateRepairPic call, which sends a photo name, a
 * description and an order id. The constructor hands the namespace, method name and both listeners
 * to Request. createRequest then wraps the three stored values in a RepairPhotoRequestInfo under a
 * property named after the method.
 */
package com.dalvebex.webservice.repairphoto;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RepairPhotoRequest extends Request
{
	public static final String TAG = "OrderRush";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "updateRepairPic";
	
	 String picName;
	 String desc;
	 String orderId;
	
	public RepairPhotoRequest(String picName, String desc, String orderId,
			RequestListener requestListener,
			ResponseListener responseListener)
	
	{
		super(nameSpace,methodName,requestListener,responseListener,"");
		this.picName = picName;
		this.desc = desc;
		this.orderId = orderId;
	}
	
	
	@Override
	protected SoapSerializationEnvelope createRequest() {
		
		SoapObject soap = new SoapObject(nameSpace,methodName);
		
		RepairPhotoRequestInfo msrInfo = new RepairPhotoRequestInfo();
		msrInfo.setDesc(desc);
		msrInfo.setPicName(picName);
		msrInfo.setOrderId(orderId);
		/**属性名为方法名，属性值为信息对象*/
		soap.addProperty(methodName, msrInfo);
		/**创建请求，指定soap版本为1.1*/
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		// dotNet stays false so ksoap2 does not apply its .NET-specific encoding to the request
		// body.
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}
	
	@Override
	/**使用普通请求工厂*/
	public boolean isPicRequest()
	{
		return false;
	}

}

/*
 * Builds the SOAP 1.1 envelope for the listMerchantTaken operation from an order id, a mids string
 * and a coordinate pair. The values come from the constructor, or execute replaces them before it
 * calls the base execute. createRequest then copies them as strings into a MerchantTakenRequest,
 * which is added under an element named after the method.
 */
package com.dalvebex.webservice.merchanttaken;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MerchantTakenRequests extends Request {
	public static final String TAG = "OrderRush";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "listMerchantTaken";
	private String orderId;
	private String mids;
	private double Longitude;
	private double Latitude;

	/**
	 * Takes latitude before longitude.
	 */
	public MerchantTakenRequests(String orderId, String mids, double Latitude, double Longitude, RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.orderId=orderId;
		this.mids=mids;
		this.Latitude=Latitude;
		this.Longitude=Longitude;
	}
	// Longitude 经度 x  Latitude 纬度 y
	//gcj地图 latitude 纬度 y  longtitude 经度 x
	public void execute(String orderId, String mids, double Longitude, double Latitude){
		this.orderId=orderId;
		this.mids=mids;
		this.Latitude=Latitude;
		this.Longitude=Longitude;
		super.execute();
	}
	/**
	 * <span class="tag">构造Soap数据</span><br>
	 * 方法说明：构造Soap数据~~~~~~~~
	 */
	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject request = new SoapObject(nameSpace, methodName);
		MerchantTakenRequest takenRequest=new MerchantTakenRequest();
		takenRequest.setOrderId(orderId);
		takenRequest.setMids(mids);
		// gcj地图 latitude 纬度 y  longtitude 经度 x
		takenRequest.setLongtitude(String.valueOf(Longitude));
		takenRequest.setLatitude(String.valueOf(Latitude));

		request.addProperty(methodName, takenRequest);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);
		
		return envelope;
	}
}

/*
 * Builds the SOAP 1.1 envelope for the queryBusIncome call from the user name, date and type given
 * at construction.
 */
package com.dalvebex.webservice.acount;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MineAcountRequest extends Request {
	public final static String TAG = "login";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryBusIncome";
	private  String uname = "";
	private  String date ="";
	private  String type;

	public MineAcountRequest(String uname,String date,String type, RequestListener requestListener, ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener,"");
		this.uname=uname;
		this.date=date;
		this.type=type;
		}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		// The arguments go in as a single child named after the method. The BusinessIncomeRequest
		// wrapper also adds the session id as its fourth field.
		SoapObject soap = new SoapObject(nameSpace, methodName);
		BusinessIncomeRequest data = new BusinessIncomeRequest();
		data.setUname(uname);
		data.setDate(date);
		data.setType(type);
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		// With dotNet left false, ksoap2 uses its standard element encoding rather than the
		// .NET-specific one.
		sse.dotNet=false;  
        sse.setOutputSoapObject(soap); 
		return sse;
	}

}

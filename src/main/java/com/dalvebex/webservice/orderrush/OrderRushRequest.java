/*
 * Builds the SOAP 1.1 call for the listOrderRush operation. The four filter values held in fields
 * are copied into a listOrderRushResponse, which ksoap2 writes as a single child element named
 * after the method. The finished envelope is handed back to the Request base class.
 */
package com.dalvebex.webservice.orderrush;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class OrderRushRequest extends Request {

    public final static String TAG = "OrderRush";

    public static String nameSpace = "http://cxf.com/";
    public static String methodName = "listOrderRush";

    int type;
    int area;
    int butype;
    int page;

    public OrderRushRequest(int type, int area, int butype, int page, RequestListener requestListener, ResponseListener responseListener) {
        super(nameSpace, methodName, requestListener, responseListener, "");
        this.type = type;
        this.area = area;
        this.butype = butype;
        this.page = page;

    }

    /**
     * Replaces all four filters before the base execute runs, so one instance can be reused to
     * fetch another page, and any envelope built during that call carries the new values.
     */
    public void execute(int type, int area, int butype, int page) {
        this.type = type;
        this.area = area;
        this.butype = butype;
        this.page = page;
        super.execute();
    }

    @Override
    protected SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        listOrderRushResponse data = new listOrderRushResponse();
        data.setType(type);
        data.setArea(area);
        data.setButype(butype);
        data.setPage(page);
        // The whole filter object becomes one property named listOrderRush; its own
        // KvmSerializable methods write its fields, including the session id, as nested elements.
        soap.addProperty(methodName, data);
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet stays false, so ksoap2 does not apply its .NET-style encoding to this envelope.
        sse.dotNet = false;
        sse.setOutputSoapObject(soap);

        return sse;
    }

}

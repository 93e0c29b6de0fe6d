/*
 * Builds the SOAP 1.1 call for publishGrabTake, which sends an order id, a price and a remark held
 * in fields. The constructor supplies these values, or the three-argument execute replaces them.
 * createRequest copies them into a GrabTakeRequset placed under the method name.
 */
package com.dalvebex.webservice.orderrush.info;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GrabTakeRequests extends Request {

    public final static String TAG = "OrderRush";

    public static String nameSpace = "http://cxf.com/";
    public static String methodName = "publishGrabTake";

    private String orderId;
    private String price;
    private String remark;

    public GrabTakeRequests(String orderId, String price, String remark, RequestListener requestListener, ResponseListener responseListener) {
        super(nameSpace, methodName, requestListener, responseListener, "");
        this.orderId = orderId;
        this.price = price;
        this.remark = remark;
    }

    /**
     * Overwrites all three values before the base execute runs, so an instance can be reused for
     * another order, and any envelope built during that call uses the new values.
     */
    public void execute(String orderId, String price, String remark) {
        this.orderId = orderId;
        this.price = price;
        this.remark = remark;
        super.execute();
    }

    @Override
    protected SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        GrabTakeRequset data = new GrabTakeRequset();
        data.setOrderId(orderId);
        data.setPrice(price);
        data.setRemark(remark);
        // Same envelope shape as the list request: one property named after the method carries the
        // data object, with SOAP 1.1 and dotNet false.
        soap.addProperty(methodName, data);
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.dotNet = false;
        sse.setOutputSoapObject(soap);

        return sse;
    }

}

/*
 * Builds the SOAP 1.1 call for queryRepairOrder, which sends a single id. The constructor stores
 * the id, and createRequest wraps it in a RepairRequestInfo placed under the method name.
 */
package com.dalvebex.webservice.repair;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RepairRequest extends Request {

    public final static String TAG = "OrderRush";

    public static String nameSpace = "http://cxf.com/";
    public static String methodName = "queryRepairOrder";

    public RepairRequest(String id, RequestListener requestListener, ResponseListener responseListener) {
        super(nameSpace, methodName, requestListener, responseListener, "");
        this.id = id;

    }

    /**
     * Set only by the constructor; this class has no execute overload that takes a new id, so
     * another id needs a new instance.
     */
    String id;

    @Override
    protected SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        RepairRequestInfo data = new RepairRequestInfo();
        data.setId(id);
        // One property named queryRepairOrder carries the data object; RepairRequestInfo's own
        // serialization decides how the id is written.
        soap.addProperty(methodName, data);
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.dotNet = false;
        sse.setOutputSoapObject(soap);
        return sse;
    }

}

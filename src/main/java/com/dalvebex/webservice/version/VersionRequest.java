/*
 * Builds the outgoing SOAP 1.1 request for the app update check. The constructor keeps the version
 * and hands the namespace, method name and both listeners to Request. createRequest then wraps
 * that version in an AppUpdateRequest under a property named after the method.
 */
package com.dalvebex.webservice.version;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class VersionRequest extends Request {

    public static final String TAG = "OrderRush";
    /**
     * The constructor's super call and createRequest both read these statics, so the operation in
     * the envelope matches the one given to Request.
     */
    public static String nameSpace = "http://cxf.com/";
    public static String methodName = "businessAppUpdate";
    String version;

    public VersionRequest(String version, RequestListener requestListener,ResponseListener responseListener) {
        super(nameSpace, methodName, requestListener,responseListener, "");
        this.version = version;
    }

    protected SoapSerializationEnvelope createRequest() {
        // 设置请求数据
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        // Carries the version captured when the request was constructed.
        AppUpdateRequest appUpdate = new AppUpdateRequest();
        appUpdate.setVersion(version);
        // 把请求数据加段到请求中
        soapObject.addProperty(methodName, appUpdate);

        // 新建一个底层传输请求
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // 设置为非dotNet类型
        envelope.dotNet = false;
        // 设置数据。
        envelope.setOutputSoapObject(soapObject);
        // The envelope is returned unsent, holding only the outgoing object.
        return envelope;
    }
}

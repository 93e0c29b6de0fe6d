/*
 * Reads the publishGrabTake reply, which carries only a status. parseSoapObject copies result and
 * description from the first property onto this instance and returns nothing.
 */
package com.dalvebex.webservice.orderrush.info;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class GrabTakeResponse extends Response {
    public final static String TAG = "GrabTakeResponse";
    public int result = -1;
    public String description = "";

    public GrabTakeResponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public Object parseSoapObject() {
        SoapObject data = (SoapObject) soapObj.getProperty(0);
        if (data.hasProperty("result")) {
            // Integer.valueOf throws NumberFormatException if result is not integer text.
            result = Integer.valueOf(data.getProperty("result").toString());
        }
        if (data.hasProperty("description")) {
            description = data.getProperty("description").toString();
        }
        Log.d(TAG, "soapObj.orderRushs()---->" + "    description=" + description + "   result=" + result);
        // Because the method returns null, the outcome must be read from getResult and
        // getDescription; result stays -1 if the reply omits it.
        return null;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Parses the SOAP reply to an app update check. The reply's first child object supplies a numeric
 * result code and a description, which are kept on this response, plus a target version and a
 * download URL, which go into a new VersionInfo that is returned. A property missing from the
 * reply leaves its default in place.
 */
package com.dalvebex.webservice.version;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class AppUpdateResponse extends Response {

    public static final String TAG = "OrderRushResponse";
    /**
     * Stays -1 when the reply has no "result" property, so callers can tell that no code was sent.
     */
    public int result = -1;
    public String description = "";

    public AppUpdateResponse(SoapObject soapObj) {
        super(soapObj);
    }

    public Object parseSoapObject() {
        // The reply's first property must be a SoapObject, or this cast throws ClassCastException.
        SoapObject result = (SoapObject) this.soapObj.getProperty(0);
        VersionInfo info = new VersionInfo();

        if (result.hasProperty("result")) {
            // Integer.valueOf throws NumberFormatException if the property's text is not a whole
            // number.
            this.result = Integer.valueOf(result.getProperty("result")
                    .toString());
        }

        if (result.hasProperty("description")) {
            this.description = result.getProperty("description")
                    .toString();
        }

        if (result.hasProperty("targetVersion")) {
            info.setTargetVersion(result.getProperty("targetVersion")
                    .toString());
        }

        if (result.hasProperty("url")) {
            info.setUrl(result.getProperty("url")
                    .toString());
        }

        return info;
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

/*
 * Stand-in for the kobjects Base64 that ships with ksoap2-android (see org.ksoap2.SoapEnvelope).
 */
package org.kobjects.base64;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}

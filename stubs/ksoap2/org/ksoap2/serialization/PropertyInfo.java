/*
 * Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): the name and type of one property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class<String> STRING_CLASS = String.class;
    public static final Class<Integer> INTEGER_CLASS = Integer.class;

    public String name;
    public Object type;
}

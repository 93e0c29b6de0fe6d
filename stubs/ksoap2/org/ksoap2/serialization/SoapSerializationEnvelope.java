/*
 * Stand-in for ksoap2-android (see SoapEnvelope): writes SoapObject and KvmSerializable bodies as
 * nested elements and reads any response into SoapObject trees.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Kept for the callers, which always set it false; no .NET encoding is written. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        // The body is written with no xsi:type attributes on its values, while ksoap2-android adds
        // them unless implicitTypes is set.
        SoapObject body = (SoapObject) bodyOut;
        writer.setPrefix("n0", body.getNamespace());
        writer.startTag(body.getNamespace(), body.getName());
        writeProperties(writer, body);
        writer.endTag(body.getNamespace(), body.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            writeElement(writer, object.getPropertyName(i), object.getProperty(i));
        }
    }

    private void writeElement(XmlSerializer writer, String name, Object value) throws IOException {
        writer.startTag(null, name);
        if (value == null) {
            writer.attribute(XSI, "null", "true");
        } else if (value instanceof SoapObject) {
            writeProperties(writer, (SoapObject) value);
        } else if (value instanceof KvmSerializable) {
            KvmSerializable bean = (KvmSerializable) value;
            for (int i = 0; i < bean.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                bean.getPropertyInfo(i, null, info);
                writeElement(writer, info.name, bean.getProperty(i));
            }
        } else {
            writer.text(value.toString());
        }
        writer.endTag(null, name);
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        // A SOAP Fault body is read here as an ordinary SoapObject tree, whereas ksoap2-android
        // turns it into a SoapFault.
        bodyIn = readElement(parser);
    }

    /**
     * An element with child elements becomes a SoapObject of them, text becomes a String, an empty
     * element an empty SoapObject, and a nil or null one null.
     */
    private Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        boolean isNull = "true".equals(parser.getAttributeValue(XSI, "nil"))
                || "true".equals(parser.getAttributeValue(XSI, "null"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject("", "anyType");
                }
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (isNull) {
            return null;
        }
        if (object != null) {
            return object;
        }
        // Element text comes back as a plain String here, where ksoap2-android gives a
        // SoapPrimitive.
        return text.length() == 0 ? new SoapObject("", "anyType") : text.toString();
    }
}

/*
 * Turns the listOrderRush SOAP reply into an ArrayList of OrderRushItem. The reply's first
 * property holds optional header fields followed by the order entries. parseSoapObject stores
 * result and description on this instance and returns the list, so callers read the status through
 * getResult and getDescription after parsing.
 */
package com.dalvebex.webservice.orderrush;

import android.util.Log;

import com.dalvebex.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class OrderRushResponse extends Response {
    public final static String TAG = "OrderRushResponse";
    /**
     * Stays -1 when the reply has no result property.
     */
    public int result = -1;
    public String description = "";

    public OrderRushResponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public Object parseSoapObject() {
        // i counts the header properties that are present and then serves as the index of the
        // first order entry. This works only if result, description and size come before the
        // entries.
        int i = 0;
        // soapObj comes from the base Response; a first property that is not a SoapObject throws
        // ClassCastException.
        SoapObject data = (SoapObject) soapObj.getProperty(0);
        int length = data.getPropertyCount();
        if (data.hasProperty("result")) {
            result = Integer.valueOf(data.getProperty("result").toString());
            i++;
        }
        if (data.hasProperty("description")) {
            description = data.getProperty("description").toString();
            i++;
        }
        if (data.hasProperty("size")) {
            Integer.valueOf(data.getProperty("size").toString());
            i++;
        }
        ArrayList<OrderRushItem> orderRushs = new ArrayList<OrderRushItem>();
        // the properties after the header fields are the order items
        for (; i < length; i++) {
            // Example: with result, description, size and three orders, length is 6 and i starts
            // at 3, so indices 3 to 5 are read; if size is absent, i starts at 2. Each entry must
            // itself be a SoapObject.
            SoapObject sbj = (SoapObject) data.getProperty(i);
            OrderRushItem orderRushItem = new OrderRushItem();
            // Properties that are absent keep the item's defaults: null strings and a price of
            // "0".
            if (sbj.hasProperty("ids")) {
                orderRushItem.setIds(sbj.getPropertyAsString("ids"));
            }
            if (sbj.hasProperty("orderid")) {
                orderRushItem.setOrderid(sbj.getPropertyAsString("orderid"));
            }
            if (sbj.hasProperty("price")) {
                orderRushItem.setPrice(sbj.getPropertyAsString("price"));
            }
            if (sbj.hasProperty("state")) {
                orderRushItem.setState(sbj.getPropertyAsString("state"));
            }
            if (sbj.hasProperty("strDate")) {
                orderRushItem.setStrDate(sbj.getPropertyAsString("strDate"));
            }
            if (sbj.hasProperty("type")) {
                orderRushItem.setType(sbj.getPropertyAsString("type"));
            }
            orderRushs.add(orderRushItem);
        }
        Log.d(TAG, "soapObj.orderRushs()---->"+orderRushs.size() + "   description=" + description + "   result=" + result);
        // The list is empty when the reply holds only header fields.
        return orderRushs;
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

/*
 * KvmSerializable payload for the listOrderRush request. It holds the type, area and butype
 * filters as strings and the page as an int, and exposes them to ksoap2 as five indexed
 * properties. getProperty, getPropertyInfo and getPropertyCount must agree index by index, because
 * ksoap2 pairs each value with the name and type given for the same index.
 */
package com.dalvebex.webservice.orderrush;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class listOrderRushResponse implements KvmSerializable {
    private String type;
    private String area;
    private String butype;
    private int page;

    public String getType() {
        return type;
    }

    /**
     * Int filters are stored as decimal text, for example 3 becomes "3", to match the STRING_CLASS
     * type declared for indices 0 to 2.
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public String getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = String.valueOf(area);
    }

    public String getButype() {
        return butype;
    }

    public void setButype(int butype) {
        this.butype = String.valueOf(butype);
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Object getProperty(int index) {
        Object obj = null;
        switch (index) {
            case 0:
                obj = type;
                break;
            case 1:
                obj = area;
                break;
            case 2:
                obj = butype;
                break;
            case 3:
                obj = page;
                break;
            case 4:
                // The session id has no field here; it is read from TrafficApplication each time
                // this index is fetched, so it reflects the session current at serialization.
                obj = TrafficApplication.getSessionid();
                break;
        }
        return obj;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases handled in getProperty and getPropertyInfo, so adding a
        // property means updating all three.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "type";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "area";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "butype";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "page";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sessionId";
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                type = value.toString();
                break;
            case 1:
                area = value.toString();
                break;
            case 2:
                butype = value.toString();
                break;
            case 3:
                page = Integer.valueOf(value.toString());
                break;
            default:
                break;
        }
    }
}

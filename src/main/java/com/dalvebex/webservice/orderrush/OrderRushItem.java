/*
 * Serializable model of one order row from the order-list reply, keeping each field as the string
 * it arrived as from SOAP. The getters parse these strings on demand: type and state become ints,
 * and the two private switch methods turn them into Chinese labels. getGrabers computes a count
 * from the comma-separated ids on each call.
 */
package com.dalvebex.webservice.orderrush;

import java.io.Serializable;

public class OrderRushItem implements Serializable {

    private static final long serialVersionUID = -135584990769828991L;

    public String orderid;
    public String strDate;
    public String type;
    public String price = "0";
    public String state;
    public String ids;

    public int grabers;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getType() {
        // Parses the stored string on each call, so a null or non-numeric type throws
        // NumberFormatException.
        return Integer.valueOf(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        // an empty SOAP value or a zero price is shown as "negotiable"
        if (price.equals("anyType{}") || price.equals("0.0"))
            return "面议";
        // Only exact matches are replaced: the field's default "0" and a value such as "0.00" are
        // returned unchanged.
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStrDate() {
        return strDate;

    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public String getState() {
        return state;

    }

    public String getStateStr() {
        // state must hold numeric text; for example "2" is parsed to 2 and mapped by switchStatus
        // to the second label.
        return switchStatus(Integer.valueOf(state));
    }

    public String getTypeStr() {
        return switchType(Integer.valueOf(type));
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getGrabers() {
        // Counts comma-separated entries: "a,b,c" gives 3, "a" gives 1, and null or "" gives 0.
        // String.split drops trailing empty pieces, so "a,b," gives 2, while a leading comma still
        // counts, so ",a" gives 2.
        if (ids != null && ids.length() > 0) {
            if (ids.contains(","))
                return ids.split(",").length;
            else
                return 1;
        } else
            return 0;
    }

    /**
     * Maps state codes 1 to 3 to their labels; any other code returns the "erro type" text instead
     * of throwing.
     */
    private String switchStatus(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = "无应拍";
                break;
            case 2:
                str = "应拍中";
                break;
            case 3:
                str = "已抢拍";
                break;
            default:
                str = "erro type";
        }
        return str;
    }

    /**
     * Same pattern for type codes 2 to 4; code 1 and every other value fall to "unknow".
     */
    private String switchType(int type) {
        String str = "";
        switch (type) {
            case 2:
                str = "保养";
                break;
            case 3:
                str = "维修";
                break;
            case 4:
                str = "装潢";
                break;
            default:
                str = "unknow";
        }
        return str;
    }
}

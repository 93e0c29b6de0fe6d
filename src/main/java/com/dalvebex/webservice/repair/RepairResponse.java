/*
 * Converts the queryRepairOrder reply into a RepairInfo. All fields, including result and
 * description, are read from the reply's first property as flat named children, and each is copied
 * only when present. Strings are read with getPropertyAsString and numeric codes are parsed with
 * Integer.valueOf. The status stays on this instance while the built RepairInfo is returned.
 */
package com.dalvebex.webservice.repair;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class RepairResponse extends Response {
    public final static String TAG = "RepairResponse";
    public int result = -1;
    public String description = "";

    public RepairResponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public Object parseSoapObject() {
        // The cast assumes the reply wraps its fields in one object; otherwise it throws
        // ClassCastException.
        SoapObject data = (SoapObject) soapObj.getProperty(0);
        if (data.hasProperty("result")) {
            result = Integer.valueOf(data.getProperty("result").toString());
        }
        if (data.hasProperty("description")) {
            description = data.getProperty("description").toString();
        }
        // A RepairInfo is built and returned whatever result says, so a failed query yields an
        // object whose absent fields stay null or 0, and only getResult tells the two cases apart.
        RepairInfo mRepairInfo = new RepairInfo();
        if (data.hasProperty("username")) {
            mRepairInfo.setUsername(data.getPropertyAsString("username"));
        }
        if (data.hasProperty("phoneNo")) {
            mRepairInfo.setPhoneNo(data.getPropertyAsString("phoneNo"));
        }
        if (data.hasProperty("carType")) {
            mRepairInfo.setCarType(data.getPropertyAsString("carType"));
        }
        if (data.hasProperty("carNo")) {
            mRepairInfo.setCarNo(data.getPropertyAsString("carNo"));
        }
        // Numeric codes go through toString and Integer.valueOf, so text that is not an integer,
        // such as "1.0", throws NumberFormatException and aborts the whole parse.
        if (data.hasProperty("isProxy")) {
            mRepairInfo.setIsProxy(Integer.valueOf(data.getProperty("isProxy").toString()));
        }
        // An absent limit or classify leaves 0, which RepairInfo reads back as its 0 label rather
        // than "unkown".
        if (data.hasProperty("limit")) {
            mRepairInfo.setLimit(Integer.valueOf(data.getProperty("limit").toString()));
        }
        if (data.hasProperty("classify")) {
            mRepairInfo.setClassify(Integer.valueOf(data.getProperty("classify").toString()));
        }
        if (data.hasProperty("isShuttle")) {
            mRepairInfo.setIsShuttle(Integer.valueOf(data.getProperty("isShuttle").toString()));
        }
        if (data.hasProperty("takeVehicleLocation")) {
            mRepairInfo.setTakeVehicleLocation(data.getPropertyAsString("takeVehicleLocation"));
        }
        if (data.hasProperty("deliveryPlace")) {
            mRepairInfo.setDeliveryPlace(data.getPropertyAsString("deliveryPlace"));
        }
        if (data.hasProperty("isTow")) {
            mRepairInfo.setIsTow(Integer.valueOf(data.getProperty("isTow").toString()));
        }
        if (data.hasProperty("trailerLocation")) {
            mRepairInfo.setTrailerLocation(data.getPropertyAsString("trailerLocation"));
        }
        if (data.hasProperty("appointment")) {
            mRepairInfo.setAppointment(data.getPropertyAsString("appointment"));
        }
        if (data.hasProperty("byInsurance")) {
            mRepairInfo.setByInsurance(Integer.valueOf(data.getProperty("byInsurance").toString()));
        }
        if (data.hasProperty("lossImg")) {
            mRepairInfo.setLossImg(data.getPropertyAsString("lossImg"));
        }
        if (data.hasProperty("lossAmounts")) {
            mRepairInfo.setLossAmounts(data.getPropertyAsString("lossAmounts"));
        }
        if (data.hasProperty("url")) {
            mRepairInfo.setUrl(data.getPropertyAsString("url"));
        }
        // setContext also parses this JSON text into RepairDesc entries; it is called at most once
        // on each new RepairInfo, so the entries are not duplicated.
        if (data.hasProperty("context")) {
            mRepairInfo.setContext(data.getPropertyAsString("context"));
        }
        if (data.hasProperty("priceArea")) {
            mRepairInfo.setPriceArea(data.getPropertyAsString("priceArea"));
        }
        return mRepairInfo;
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

/*
 * Model of one repair order returned by the repair query, filled through setters by the response
 * parser. Coded int fields are turned into Chinese labels by their getters, so getLimit and
 * getClassify return text rather than the stored number. setContext also parses its JSON text into
 * RepairDesc entries and appends them to the repairDescs list that getRepairDescs returns.
 * RepairDesc is an inner class tied to its RepairInfo.
 */
package com.dalvebex.webservice.repair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairInfo {
    String username;
    String phoneNo;
    String carType;
    String carNo;
    /**
     * isProxy, isShuttle, isTow and byInsurance are kept and returned as raw ints; no getter
     * translates them.
     */
    int isProxy;
    /**
     * limit and classify are stored as codes but read back only as labels; the default 0 reads as
     * 不限.
     */
    int limit;
    int classify;
    int isShuttle;
    String takeVehicleLocation;
    String deliveryPlace;
    int isTow;
    String trailerLocation;
    String appointment;
    int byInsurance;
    String lossImg;
    String lossAmounts;
    String url;
    String context;

    String priceArea;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getIsProxy() {
        return isProxy;
    }

    public void setIsProxy(int isProxy) {
        this.isProxy = isProxy;
    }

    /**
     * Codes 0 to 2 map to labels and any other code, such as 5, returns "unkown"; the int code
     * cannot be read back through this getter.
     */
    public String getLimit() {
        if (limit == 0) {
            return "不限";
        } else if (limit == 1) {
            return " 综合维修厂";
        } else if (limit == 2) {
            return "4s店";
        }
        return "unkown";
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Codes 0 to 7 map to area labels; any other code, such as -1 or 8, returns "unkown".
     */
    public String getClassify() {
        if (classify == 0) {
            return "不限";
        } else if (classify == 1) {
            return "城东";
        } else if (classify == 2) {
            return "城南";
        } else if (classify == 3) {
            return "城西";
        } else if (classify == 4) {
            return "城北";
        } else if (classify == 5) {
            return "仙林";
        } else if (classify == 6) {
            return "江宁";
        } else if (classify == 7) {
            return "江北";
        }
        return "unkown";
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getIsShuttle() {
        return isShuttle;
    }

    public void setIsShuttle(int isShuttle) {
        this.isShuttle = isShuttle;
    }

    public String getTakeVehicleLocation() {
        return takeVehicleLocation;
    }

    public void setTakeVehicleLocation(String takeVehicleLocation) {
        this.takeVehicleLocation = takeVehicleLocation;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public int getIsTow() {
        return isTow;
    }

    public void setIsTow(int isTow) {
        this.isTow = isTow;
    }

    public String getTrailerLocation() {
        return trailerLocation;
    }

    public void setTrailerLocation(String trailerLocation) {
        this.trailerLocation = trailerLocation;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public int getByInsurance() {
        return byInsurance;
    }

    public void setByInsurance(int byInsurance) {
        this.byInsurance = byInsurance;
    }

    public String getLossImg() {
        return lossImg;
    }

    public void setLossImg(String lossImg) {
        this.lossImg = lossImg;
    }

    public String getLossAmounts() {
        return lossAmounts;
    }

    public void setLossAmounts(String lossAmounts) {
        this.lossAmounts = lossAmounts;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        // The raw text is stored before parsing, so getContext returns what was passed even when
        // the parse below fails.
        this.context = context;

        // context is a JSON array of repair descriptions
        try {
            // Each call appends to repairDescs without clearing it, so calling setContext twice
            // lists every entry twice.
            JSONArray jarray = new JSONArray(context);
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject json = jarray.getJSONObject(i);

                RepairDesc desc = new RepairDesc();
                // getString throws when a key is missing, and the JSONException ends the loop:
                // entries parsed before the bad one stay in the list and later ones are dropped.
                desc.setDescribe(json.getString("describe"));
                desc.setType(json.getString("type"));
                desc.setTitle(json.getString("title"));
                desc.setImage(json.getString("image"));

                repairDescs.add(desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPriceArea() {
        return priceArea;
    }

    public void setPriceArea(String priceArea) {
        this.priceArea = priceArea;
    }

    /**
     * Initialized when the instance is created, before any setter can run, so setContext can
     * append to it; the getter returns this same list object.
     */
    private ArrayList<RepairDesc> repairDescs = new ArrayList<RepairInfo.RepairDesc>();

    public ArrayList<RepairDesc> getRepairDescs() {
        return repairDescs;
    }


    /**
     * Inner, non-static class: each RepairDesc holds a reference to the RepairInfo that created
     * it, so it can only be created through an instance, as setContext does.
     */
    public class RepairDesc {
        String describe;
        String type;
        String image;
        String title;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * type must be non-null because equals is called on it; the four known keys map to labels,
         * and any other key gets the fallback label.
         */
        public String getTypeStr() {
            if (type.equals("car_body")) {
                return "车身维修";
            } else if (type.equals("engine")) {
                return "发动机维修";
            } else if (type.equals("domain")) {
                return "地盘维修";
            } else if (type.equals("corpuscle")) {
                return "电子设备";
            } else {
                return "故障原因不明";
            }
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}

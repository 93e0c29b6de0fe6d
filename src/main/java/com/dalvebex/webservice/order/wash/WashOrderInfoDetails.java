/*
 * Holds one wash order's details and turns its numeric codes into Chinese display labels. setType
 * and setStatus store the code and also cache its label in typeStr and statusStr, so those getters
 * return null until the matching setter has run. The status label for code 25 depends on type, so
 * setType must be called before setStatus for that label to be right.
 */
package com.dalvebex.webservice.order.wash;

import com.dalvebex.webservice.replied.RepliedInfo;

/**
 * 洗车订单详情
 *
 */
public class WashOrderInfoDetails {

    String Id;//订单编号
    int type;
    String typeStr;
    /**
     * Total amount. paid and paying are kept separately and are not derived from it here.
     */
    double all;
    int carType;// 车型 1 小轿车 2 SUV 3 商务车


    String date;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns a label rather than the stored code. Any value outside 1–3, including the default 0,
     * gives a text with the code appended; for example, 0 gives "unknow carType -0".
     */
    public String getCarType() {
        String cartypes="unknow";
        switch (carType){
            case 1:
                cartypes="小轿车";
                break;
            case 2:
                cartypes="SUV";
                break;
            case 3:
                cartypes="商务车";
                break;
            default:
                cartypes="unknow carType -"+carType;
                break;
        }
        return cartypes;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public double getAll() {
        return all;
    }

    public void setAll(double all) {
        this.all = all;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getPaying() {
        return paying;
    }

    public void setPaying(double paying) {
        this.paying = paying;
    }

    //付清费用
    double paid;

    /**
     * Only 1 maps to the plain-wash label, and every other value, including an unset 0, yields the
     * fine-wash label.
     */
    public String getWashType() {
        if(washType==1){
            return "普洗";
        }else{
            return "精洗";
        }
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    double paying;//还需支付
    //支付时间
    String paidTime;
    //预约时间
    String appointTime;

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }
    String carNo;//车牌号

   public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    //    物业ID
    int mid;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Recomputed on each call, so typeStr matches the last type passed to this setter.
        typeStr=switchTypeStr(type);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Computed once here from the current type, so a later setType does not refresh statusStr.
        statusStr=switchStatusStr(status);

    }
    int status ;//订单状态

    public String getTypeStr() {
        return typeStr;
    }
    public String getStatusStr() {
        return statusStr;
    }
    String statusStr;

    public RepliedInfo getRepliedInfo() {
        return repliedInfo;
    }

    public void setRepliedInfo(RepliedInfo repliedInfo) {
        this.repliedInfo = repliedInfo;
    }

    /**
     * Null until setRepliedInfo is called, so callers must handle an order without one.
     */
    private RepliedInfo repliedInfo;
    int washType;//洗车类型    1普洗   2精洗



    /**
     * Maps 1–4 to service-type labels, and any other code, including 0, returns the unknown label.
     */
    private String switchTypeStr(int type){
        String typeStr="未知";
        switch (type){
            case 1:
                typeStr="洗车";
                return typeStr;
            case 2:
                typeStr="保养";
                return typeStr;
            case 3:
                typeStr="维修";
                return typeStr;
            case 4:
                typeStr="装潢";
                return typeStr;
        }
        return typeStr;
    }
    /**
     * Maps 1–13 and 25 to status labels, and anything else returns "unknown". The parameter is the
     * status code.
     */
    private String switchStatusStr(int type){
        String typeStr="unknown";
        switch (type){

            case 1:
                typeStr="订单发布";
                return typeStr;
            case 2:
                typeStr="用户确认应拍商家";
                return typeStr;
            case 3:
                typeStr="已支付";
                return typeStr;
            case 4:
                typeStr="施工中";
                return typeStr;
            case 5:
                typeStr="施工完成";
                return typeStr;
            case 6:
                typeStr="退款申请";
                return typeStr;
            case 7:
                typeStr="退款中";
                return typeStr;
            case 8:
                typeStr="返工";
                return typeStr;
            case 9:
                typeStr="流拍";
                return typeStr;
            case 10:
                typeStr="已收车";
                return typeStr;
            case 11:
                typeStr="退款成功";
                return typeStr;
            case 12:
                typeStr="已关闭";
                return typeStr;
            case 13:
                typeStr="已评价";
                return typeStr;
            // Reads the current type. With type 1, status 25 shows the waiting-for-payment label;
            // with any other type, including an unset 0, it shows the merchant-quote label.
            case 25:
                if(getType()==1){
                    typeStr="等待支付";
                }else {
                    typeStr="商家报价";
                }
                return typeStr;
        }
        return typeStr;
    }




}

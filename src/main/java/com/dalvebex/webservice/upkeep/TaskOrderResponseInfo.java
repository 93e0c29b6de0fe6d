/*
 * Holds one task order's details as a mutable bean with a getter and setter per field and no
 * parsing or validation. Every int field starts at 0 and every String at null until its setter
 * runs, so an unset value can't be told from an explicit 0 or null. The fields are
 * package-private, so classes in the upkeep package can also read and write them directly,
 * bypassing the accessors.
 */
package com.dalvebex.webservice.upkeep;

public class TaskOrderResponseInfo {

	String appointment;// 预约时间
	
	/**
	 * This is an int, so any whole number can be stored here; nothing limits it to a range.
	 */
	int byInsurance;
	
	String carNo;// 车牌号
	
	String carType;// 车类型
	
	int classify;// 分类
	
	String context;
	
	String deliveryPlace;
	
	int isProxy;
	
	int isShuttle;// 接送
	
	int isTow;// 拖车标志
	
	int limit;// 限行
	
	/**
	 * Like the other String fields, this is stored exactly as given, with no format or length
	 * check.
	 */
	String lossAmounts;
	
	String lossImg;
	
	String phoneNo;// 用户电话
	
	String priceArea;
	
	String takeVehicleLocation;
	
	String trailerLocation;// 拖车位置
	
	String url;
	
	String username;// 用户名

	/**
	 * The setters store exactly what they receive, null included, and the getters return the
	 * stored reference.
	 */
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

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getClassify() {
		return classify;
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
		this.context = context;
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
	
}

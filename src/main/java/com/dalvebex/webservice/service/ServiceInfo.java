/*
 * Holds the data of a service request as a mutable bean whose getters and setters read and write
 * each field directly, with no validation, copying or conversion.
 */
package com.dalvebex.webservice.service;

public class ServiceInfo {

	/**
	 * Fields are package-private, so code in this package can bypass the setters. String fields
	 * read as null until set.
	 */
	String username;
	String phoneNo;
	String carType;
	String carNo;
	/**
	 * isProxy, limit, classify, isShuttle, isTow and byInsurance are plain ints with no range
	 * check, so any value is stored, and each reads as 0 until set.
	 */
	int isProxy;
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
	/**
	 * lossAmounts is a String rather than a number, so any parsing or formatting is up to whoever
	 * sets or reads it.
	 */
	String lossAmounts;
	String context;
	String url;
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
	/**
	 * Returns the stored int unchanged, which is 0 if setByInsurance was never called.
	 */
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

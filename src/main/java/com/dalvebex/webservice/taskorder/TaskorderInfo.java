/*
 * Holds one demand record filled through its setters. Each getter returns its field unchanged
 * except getArea, which turns the stored int code into display text. The record has no
 * Serializable marker and no validation, so any value set is kept as given.
 */
package com.dalvebex.webservice.taskorder;

import com.dalvebex.webservice.repair.RepairInfo;

/**
 * A customer's upkeep or decoration demand, as queryTaskOrder returns it. content is the JSON array of its products.
 */
public class TaskorderInfo {
	String name;
	String carType;
	String carNo;
	int isProvideSelf;
	String content;
	String price;
	/**
	 * Kept as the raw int code; only getArea's translated text leaves the class, and no getter
	 * returns the code itself.
	 */
	int area;
	String message;
	String serviceTime;
	String telephone;
	String boughtTime;
	String mileage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getIsProvideSelf() {
		return isProvideSelf;
	}

	public void setIsProvideSelf(int isProvideSelf) {
		this.isProvideSelf = isProvideSelf;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * The area code as its label; the codes are those of RepairInfo's classify.
	 */
	public String getArea() {
		// A fresh RepairInfo serves only as a lookup: its classify setter takes the code and its
		// getter yields the label, so this text follows whatever mapping RepairInfo holds.
		RepairInfo labels = new RepairInfo();
		labels.setClassify(area);
		return labels.getClassify();
	}

	public void setArea(int area) {
		this.area = area;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getBoughtTime() {
		return boughtTime;
	}

	public void setBoughtTime(String boughtTime) {
		this.boughtTime = boughtTime;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
}

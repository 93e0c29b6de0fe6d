/*
 * Holds one order record as plain fields with getters and setters and no logic of its own. Being
 * Serializable lets a whole record travel inside an Intent extra. created_at can be set but is not
 * read back here.
 */
package com.dalvebex.webservice.order;

import java.io.Serializable;

/**
 * One order of the merchant's list, as queryMyOrders returns it; passed on as the "order" extra.
 */
public class MineOrderInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps a serialized record readable after fields change, unlike the
	 * computed default, which shifts with the class shape.
	 */
	private static final long serialVersionUID = 1L;

	String carNo;
	String created_at;
	String orderid;
	int phase;
	String name;
	String priceArea;
	double price;
	int type;

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public int getPhase() {
		return phase;
	}

	public void setPhase(int phase) {
		this.phase = phase;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPriceArea() {
		return priceArea;
	}

	public void setPriceArea(String priceArea) {
		this.priceArea = priceArea;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

/*
 * Holds one merchant's fields as filled in through its setters. Being Serializable lets the whole
 * object travel as an Intent extra.
 */
package com.dalvebex.webservice.merchanttaken;

import java.io.Serializable;

/**
 * One merchant that bid on an order, as listMerchantTaken returns it; passed on as the "graber" extra.
 */
public class MerchantTakenInfo implements Serializable {
	/**
	 * A fixed serialVersionUID means serialization does not compute one from the class shape, so
	 * editing the fields does not by itself reject older serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	int id;
	String name;
	/**
	 * Distance and price are held as text and handed back unchanged, with no number parsed from
	 * them.
	 */
	String distance;
	int evaluation;
	String introduction;
	double latitude;
	double longitude;
	String location;
	int order;
	String picture;
	String professional;
	String special;
	String telephone;
	String price;
	String items;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(int evaluation) {
		this.evaluation = evaluation;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * The picture URLs, which the reply sends as one comma-separated string.
	 */
	public String[] getPicture() {
		// A null picture gives an empty array. Otherwise split keeps inner empty entries but drops
		// trailing ones, so "a,,b," gives a, empty, b, and an empty string gives one empty entry.
		return picture == null ? new String[0] : picture.split(",");
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}
}

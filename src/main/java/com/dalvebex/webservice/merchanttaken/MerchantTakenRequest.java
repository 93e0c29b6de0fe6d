/*
 * Carries the four string arguments of a merchant-taken query; setters fill package-private
 * fields, and values() hands them to the superclass in declaration order.
 */
package com.dalvebex.webservice.merchanttaken;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of listMerchantTaken, sent in the order orderId, mids, longtitude, latitude.
 */
public class MerchantTakenRequest extends KvmPayload {
	String orderId;
	String mids;
	String longtitude;
	String latitude;

	public MerchantTakenRequest() {
		super("orderId", "mids", "longtitude", "latitude");
	}

	@Override
	protected Object[] values() {
		// Positions here must match the names given to super, and a field never set goes out as
		// null.
		return new Object[] {orderId, mids, longtitude, latitude};
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setMids(String mids) {
		this.mids = mids;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}

package com.dalvebex.webservice.shop;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of getShopById, sent in the order mid.
 */
public class ShopRequestInfo extends KvmPayload {
	String mid;

	public ShopRequestInfo() {
		super("mid");
	}

	@Override
	protected Object[] values() {
		return new Object[] {mid};
	}

	public void setMid(String mid) {
		this.mid = mid;
	}
}

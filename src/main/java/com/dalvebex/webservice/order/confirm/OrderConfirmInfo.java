/*
 * Carries a price and an order id, both strings; values() returns them in the positions of the
 * names passed to super, null where unset.
 */
package com.dalvebex.webservice.order.confirm;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of confirmOrderPrice, sent in the order price, orderId.
 */
public class OrderConfirmInfo extends KvmPayload {
	String price;
	String orderId;

	public OrderConfirmInfo() {
		super("price", "orderId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {price, orderId};
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}

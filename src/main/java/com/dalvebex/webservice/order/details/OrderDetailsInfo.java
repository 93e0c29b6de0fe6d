/*
 * Carries an order id with two int selectors; values() boxes type and deep, which go out as 0 when
 * their setters are never called.
 */
package com.dalvebex.webservice.order.details;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryOrderDetails, sent in the order id, type, deep.
 */
public class OrderDetailsInfo extends KvmPayload {
	String id;
	int type;
	int deep;

	public OrderDetailsInfo() {
		super("id", "type", "deep");
	}

	@Override
	protected Object[] values() {
		return new Object[] {id, type, deep};
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDeep(int deep) {
		this.deep = deep;
	}
}

package com.dalvebex.webservice.order.wash;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryWashOrder, sent in the order id.
 */
public class WashOrderRequsetInfo extends KvmPayload {
	String id;

	public WashOrderRequsetInfo() {
		super("id");
	}

	@Override
	protected Object[] values() {
		return new Object[] {id};
	}

	public void setId(String id) {
		this.id = id;
	}
}

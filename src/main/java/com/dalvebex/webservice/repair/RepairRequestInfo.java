package com.dalvebex.webservice.repair;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryRepairOrder, sent in the order id.
 */
public class RepairRequestInfo extends KvmPayload {
	String id;

	public RepairRequestInfo() {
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

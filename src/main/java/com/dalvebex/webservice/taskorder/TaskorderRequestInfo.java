package com.dalvebex.webservice.taskorder;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryTaskOrder, sent in the order id.
 */
public class TaskorderRequestInfo extends KvmPayload {
	String id;

	public TaskorderRequestInfo() {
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

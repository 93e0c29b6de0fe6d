package com.dalvebex.webservice.business;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryServiceDetails, sent in the order mid.
 */
public class ServiceDetailsResponse extends KvmPayload {
	int mid;

	public ServiceDetailsResponse() {
		super("mid");
	}

	@Override
	protected Object[] values() {
		return new Object[] {mid};
	}

	public void setMid(int mid) {
		this.mid = mid;
	}
}

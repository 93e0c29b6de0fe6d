package com.dalvebex.webservice.order;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryMyOrders, sent in the order status, type, carNo, page, sessionId. sessionId has
 * no field; it is read from the application when the request is serialized.
 */
public class queryMyOrdersResponse extends KvmPayload {
	int status;
	int type;
	String carNo;
	int page;

	public queryMyOrdersResponse() {
		super("status", "type", "carNo", "page", "sessionId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {status, type, carNo, page, TrafficApplication.getSessionid()};
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setPage(int page) {
		this.page = page;
	}
}

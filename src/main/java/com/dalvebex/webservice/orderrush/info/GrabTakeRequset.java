package com.dalvebex.webservice.orderrush.info;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of publishGrabTake, sent in the order orderId, price, remark, sessionId. sessionId has
 * no field; it is read from the application when the request is serialized.
 */
public class GrabTakeRequset extends KvmPayload {
	String orderId;
	String price;
	String remark;

	public GrabTakeRequset() {
		super("orderId", "price", "remark", "sessionId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {orderId, price, remark, TrafficApplication.getSessionid()};
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

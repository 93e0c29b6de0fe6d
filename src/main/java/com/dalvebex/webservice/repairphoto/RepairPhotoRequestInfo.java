/*
 * Carries a photo's description and file name with the order it belongs to; the three strings go
 * in the positions of the names given to super, null where unset.
 */
package com.dalvebex.webservice.repairphoto;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of updateRepairPic, sent in the order desc, picName, orderId.
 */
public class RepairPhotoRequestInfo extends KvmPayload {
	String desc;
	String picName;
	String orderId;

	public RepairPhotoRequestInfo() {
		super("desc", "picName", "orderId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {desc, picName, orderId};
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}

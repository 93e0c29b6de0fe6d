package com.dalvebex.webservice.repairphoto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of updateRepairPic, sent in the order desc, picName, orderId.
 */
public class RepairPhotoRequestInfo implements KvmSerializable {

	String desc;
	String picName;
	String orderId;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? desc : position == 1 ? picName : position == 2 ? orderId : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "desc";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "picName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "orderId";
			break;
		}
	}

	@Override
	public void setProperty(int position, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 3;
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

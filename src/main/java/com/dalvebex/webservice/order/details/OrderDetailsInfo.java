package com.dalvebex.webservice.order.details;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of queryOrderDetails, sent in the order id, type, deep.
 */
public class OrderDetailsInfo implements KvmSerializable {

	String id;
	int type;
	int deep;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? id : position == 1 ? type : position == 2 ? deep : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "type";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "deep";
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

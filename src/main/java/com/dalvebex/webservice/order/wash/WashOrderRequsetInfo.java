package com.dalvebex.webservice.order.wash;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of queryWashOrder, sent in the order id.
 */
public class WashOrderRequsetInfo implements KvmSerializable {

	String id;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? id : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		}
	}

	@Override
	public void setProperty(int position, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	public void setId(String id) {
		this.id = id;
	}
}

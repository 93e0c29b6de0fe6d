package com.dalvebex.webservice.business;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of queryServiceDetails, sent in the order mid.
 */
public class ServiceDetailsResponse implements KvmSerializable {

	int mid;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? mid : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "mid";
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

	public void setMid(int mid) {
		this.mid = mid;
	}
}

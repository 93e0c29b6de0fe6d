package com.dalvebex.webservice.shop;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of getShopById, sent in the order mid.
 */
public class ShopRequestInfo implements KvmSerializable {

	String mid;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? mid : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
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

	public void setMid(String mid) {
		this.mid = mid;
	}
}

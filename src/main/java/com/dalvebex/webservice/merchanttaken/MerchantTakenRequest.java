package com.dalvebex.webservice.merchanttaken;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of listMerchantTaken, sent in the order orderId, mids, longtitude, latitude.
 */
public class MerchantTakenRequest implements KvmSerializable {

	String orderId;
	String mids;
	String longtitude;
	String latitude;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? orderId : position == 1 ? mids : position == 2 ? longtitude : position == 3 ? latitude : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "orderId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mids";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "longtitude";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "latitude";
			break;
		}
	}

	@Override
	public void setProperty(int position, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setMids(String mids) {
		this.mids = mids;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}

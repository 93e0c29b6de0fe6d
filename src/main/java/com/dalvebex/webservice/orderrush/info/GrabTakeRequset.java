package com.dalvebex.webservice.orderrush.info;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of publishGrabTake, sent in the order orderId, price, remark, sessionId. sessionId has no field; it is read from the application when the request is serialized.
 */
public class GrabTakeRequset implements KvmSerializable {

	String orderId;
	String price;
	String remark;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? orderId : position == 1 ? price : position == 2 ? remark : position == 3 ? TrafficApplication.getSessionid() : null;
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
			info.name = "price";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "remark";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionId";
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

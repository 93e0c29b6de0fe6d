package com.dalvebex.webservice.order.confirm;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of confirmOrderPrice, sent in the order price, orderId.
 */
public class OrderConfirmInfo implements KvmSerializable {

	String price;
	String orderId;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? price : position == 1 ? orderId : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "price";
			break;
		case 1:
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
		return 2;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}

package com.dalvebex.webservice.order;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of queryMyOrders, sent in the order status, type, carNo, page, sessionId. sessionId has no field; it is read from the application when the request is serialized.
 */
public class queryMyOrdersResponse implements KvmSerializable {

	int status;
	int type;
	String carNo;
	int page;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? status : position == 1 ? type : position == 2 ? carNo : position == 3 ? page : position == 4 ? TrafficApplication.getSessionid() : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "status";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "type";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "carNo";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "page";
			break;
		case 4:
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
		return 5;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setPage(int page) {
		this.page = page;
	}
}

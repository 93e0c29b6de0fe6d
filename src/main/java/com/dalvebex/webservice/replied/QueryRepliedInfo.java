package com.dalvebex.webservice.replied;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of getJsonObject (query), sent in the order isReplied, page, content, sessionId. sessionId has no field; it is read from the application when the request is serialized.
 */
public class QueryRepliedInfo implements KvmSerializable {

	int isReplied;
	int page;
	String content;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? isReplied : position == 1 ? page : position == 2 ? content : position == 3 ? TrafficApplication.getSessionid() : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "isReplied";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "page";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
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

	public void setIsReplied(int isReplied) {
		this.isReplied = isReplied;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

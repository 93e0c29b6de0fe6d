package com.dalvebex.webservice.replied.delete;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of getJsonObject (delete), sent in the order id, content, sessionId. sessionId has no field; it is read from the application when the request is serialized.
 */
public class DeleteRepliedInfo implements KvmSerializable {

	String id;
	String content;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? id : position == 1 ? content : position == 2 ? TrafficApplication.getSessionid() : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
			break;
		case 2:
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
		return 3;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

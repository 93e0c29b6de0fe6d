package com.dalvebex.webservice.replied.replay;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of getJsonObject (reply), sent in the order id, comment, content, sessionId. sessionId has no field; it is read from the application when the request is serialized.
 */
public class ReplayRepliedInfo implements KvmSerializable {

	String id;
	String comment;
	String content;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? id : position == 1 ? comment : position == 2 ? content : position == 3 ? TrafficApplication.getSessionid() : null;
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
			info.name = "comment";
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

	public void setId(String id) {
		this.id = id;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

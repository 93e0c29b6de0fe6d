package com.dalvebex.webservice.replied.delete;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of getJsonObject (delete), sent in the order id, content, sessionId. sessionId has no
 * field; it is read from the application when the request is serialized.
 */
public class DeleteRepliedInfo extends KvmPayload {
	String id;
	String content;

	public DeleteRepliedInfo() {
		super("id", "content", "sessionId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {id, content, TrafficApplication.getSessionid()};
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

package com.dalvebex.webservice.replied.replay;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of getJsonObject (reply), sent in the order id, comment, content, sessionId. sessionId
 * has no field; it is read from the application when the request is serialized.
 */
public class ReplayRepliedInfo extends KvmPayload {
	String id;
	String comment;
	String content;

	public ReplayRepliedInfo() {
		super("id", "comment", "content", "sessionId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {id, comment, content, TrafficApplication.getSessionid()};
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

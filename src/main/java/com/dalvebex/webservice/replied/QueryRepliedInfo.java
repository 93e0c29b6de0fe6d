package com.dalvebex.webservice.replied;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of getJsonObject (query), sent in the order isReplied, page, content, sessionId.
 * sessionId has no field; it is read from the application when the request is serialized.
 */
public class QueryRepliedInfo extends KvmPayload {
	int isReplied;
	int page;
	String content;

	public QueryRepliedInfo() {
		super("isReplied", "page", "content", "sessionId");
	}

	@Override
	protected Object[] values() {
		return new Object[] {isReplied, page, content, TrafficApplication.getSessionid()};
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

package com.dalvebex.webservice.review.all;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of queryAllEvaluation, sent in the order mid.
 */
public class QueryReviewInfo extends KvmPayload {
	String mid;

	public QueryReviewInfo() {
		super("mid");
	}

	@Override
	protected Object[] values() {
		return new Object[] {mid};
	}

	public void setMid(String mid) {
		this.mid = mid;
	}
}

package com.dalvebex.webservice.version;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of businessAppUpdate, sent in the order version.
 */
public class AppUpdateRequest extends KvmPayload {
	String version;

	public AppUpdateRequest() {
		super("version");
	}

	@Override
	protected Object[] values() {
		return new Object[] {version};
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

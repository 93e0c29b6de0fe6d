/*
 * Carries one photo upload: a session, the photo's name, an int type, and its content and size as
 * text, in the positions of the names given to super.
 */
package com.dalvebex.webservice.uploadpic;

import com.dalvebex.webservice.KvmPayload;

/**
 * Payload of updateServicePics, sent in the order sessionId, photoName, photoType, photoContent,
 * photoSize.
 */
public class PicInfo extends KvmPayload {
	/**
	 * Unlike payloads that read the session from the application, this one sends only what
	 * setSessionId stored, or null if it was never called.
	 */
	String sessionId;
	String photoName;
	int photoType;
	String photoContent;
	String photoSize;

	public PicInfo() {
		super("sessionId", "photoName", "photoType", "photoContent", "photoSize");
	}

	@Override
	protected Object[] values() {
		return new Object[] {sessionId, photoName, photoType, photoContent, photoSize};
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	public void setPhotoContent(String photoContent) {
		this.photoContent = photoContent;
	}

	public void setPhotoSize(String photoSize) {
		this.photoSize = photoSize;
	}
}

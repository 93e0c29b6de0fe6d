package com.dalvebex.webservice.uploadpic;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of updateServicePics, sent in the order sessionId, photoName, photoType, photoContent, photoSize.
 */
public class PicInfo implements KvmSerializable {

	String sessionId;
	String photoName;
	int photoType;
	String photoContent;
	String photoSize;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? sessionId : position == 1 ? photoName : position == 2 ? photoType : position == 3 ? photoContent : position == 4 ? photoSize : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "photoName";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "photoType";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "photoContent";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "photoSize";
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

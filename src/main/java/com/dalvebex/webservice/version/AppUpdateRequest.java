package com.dalvebex.webservice.version;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Payload of businessAppUpdate, sent in the order version.
 */
public class AppUpdateRequest implements KvmSerializable {

	String version;

	@Override
	public Object getProperty(int position) {
		return position == 0 ? version : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		switch (position) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "version";
			break;
		}
	}

	@Override
	public void setProperty(int position, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

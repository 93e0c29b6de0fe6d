/*
 * Carries the user name, date and type of an income query in the form ksoap2 serializes. Each
 * property index from 0 to 3 maps to one named string field. Index 3 supplies the current session
 * id from TrafficApplication rather than a stored value.
 */
package com.dalvebex.webservice.acount;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class BusinessIncomeRequest implements KvmSerializable {

	String uname;
	String date;
	String type;

	@Override
	public Object getProperty(int position) {
		// Any index outside 0 to 3 gives null. The session id is fetched anew on every call, so it
		// reflects the session at serialization time.
		return position == 0 ? uname : position == 1 ? date : position == 2 ? type : position == 3 ? TrafficApplication.getSessionid() : null;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		if (position == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "uname";
		}
		if (position == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "date";
		}
		if (position == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "type";
		}
		if (position == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionId";
		}

	}

	@Override
	public void setProperty(int position, Object value) {
		if (position == 0) {
			uname = value.toString();
		}
		if (position == 1) {
			date = value.toString();
		}
		if (position == 2) {
			type = value.toString();
		}
		if (position == 3) {
			TrafficApplication.getSessionid();
		}
	}

	@Override
	public int getPropertyCount() {
		// This count must stay equal to the number of indices handled by getProperty and
		// getPropertyInfo.
		return 4;// 返回所有的字段成员
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}

/*
 * Serializable ksoap2 payload carrying four strings for a password change: the new password, the
 * old password, a session id and a flag. ksoap2 reads it through the KvmSerializable index
 * methods. getPropertyCount, getProperty and getPropertyInfo must agree on the same order, 0 to 3,
 * so that each value is written under the right element name.
 */
package com.dalvebex.webservice.changepassword;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ChangePasswordResponse implements KvmSerializable {
	protected String newPassword;
	protected String oldPassword;
	protected String sessionId;
	protected String flag;

	SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	public Object getProperty(int position) {
		Object o=null;
		switch(position){
		case 0:
			o=newPassword;
			break;
		case 1:
			o=oldPassword;
			break;
		case 2:
			o=sessionId;
			break;
		case 3:
			o=flag;
			break;
		}
		return o;
	}

	@Override
	public void getPropertyInfo(int position, @SuppressWarnings("rawtypes") Hashtable table, PropertyInfo info) {
		switch(position){
		case 0:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="newPassword";
			break;
		case 1:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="oldPassword";
			break;
		case 2:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="sessionId";
			break;
		case 3:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="flag";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			newPassword = value.toString();
			break;
		case 1:
			oldPassword = value.toString();
			break;
		case 2:
			sessionId = value.toString();
			break;
		case 3:
			flag = value.toString();
			break;
		}
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	

	
}

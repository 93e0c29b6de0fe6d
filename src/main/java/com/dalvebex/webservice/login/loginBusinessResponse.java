/*
 * KvmSerializable payload for the login call that exposes three properties to ksoap2: name, pass
 * and date. The date is not stored; it is computed from the current time in yyyy-MM-dd form each
 * time index 2 is read.
 */
package com.dalvebex.webservice.login;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class loginBusinessResponse implements KvmSerializable {
	protected String name;
	protected String pass;

	SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	public Object getProperty(int position) {
		Object o=null;
		switch(position){
		case 0:
			o=name;
			break;
		case 1:
			o=pass;
			break;
		case 2:
			// The date is formatted fresh on each read, so two serialisations on either side of
			// midnight send different dates.
			o=sDateFormat.format(new Date());
			break;
		}
		return o;
	}

	@Override
	public void getPropertyInfo(int position, @SuppressWarnings("rawtypes") final Hashtable table, PropertyInfo info) {
		switch(position){
		case 0:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="name";
			break;
		case 1:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="pass";
			break;
		case 2:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="date";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			name = value.toString();
			break;
		case 1:
			pass = value.toString();
			break;
		}
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}

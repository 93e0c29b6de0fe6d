package com.dalvebex.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A request payload sent as one element per named property, in the order of the names given;
 * values() gives their values in the same order. Integer values are typed as such, all others as
 * strings. Payloads are only sent, so setProperty keeps nothing.
 */
public abstract class KvmPayload implements KvmSerializable {
	private final String[] names;

	protected KvmPayload(String... names) {
		this.names = names;
	}

	/** The values, read when the request is serialized. */
	protected abstract Object[] values();

	@Override
	public Object getProperty(int position) {
		return values()[position];
	}

	@Override
	public int getPropertyCount() {
		return names.length;
	}

	@Override
	public void getPropertyInfo(int position, Hashtable table, PropertyInfo info) {
		info.name = names[position];
		info.type = values()[position] instanceof Integer ? PropertyInfo.INTEGER_CLASS : PropertyInfo.STRING_CLASS;
	}

	@Override
	public void setProperty(int position, Object value) {
	}
}

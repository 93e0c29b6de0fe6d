/*
 * Base for parsers of a SOAP result object; execute returns whatever parseSoapObject builds.
 */
package com.dalvebex.soap;

import org.ksoap2.serialization.SoapObject;

public abstract class Response {
	protected SoapObject soapObj;

	public Response(SoapObject object) {
		this.soapObj = object;
	}

	public Object execute() {
		return parseSoapObject();
	}

	protected abstract Object parseSoapObject();

}

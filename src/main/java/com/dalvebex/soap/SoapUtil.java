/*
 * Reads a child property of a SoapObject by name or by index, returning null when the object is
 * null or when the lookup throws.
 */
package com.dalvebex.soap;

import org.ksoap2.serialization.SoapObject;

public abstract class SoapUtil {

	public static Object getPropertybyName(SoapObject soapobject,String name){
		Object prop=null;
		try{
		if (soapobject != null)
			prop = soapobject.getProperty(name);
		return prop;
		}catch(Exception e){
			return prop;
		}
	}
	
	public static Object getPropertybyIndex(SoapObject soapobject,int index){
		Object prop=null;
		try{
		if (soapobject != null)
			prop = soapobject.getProperty(index);
		return prop;
		}catch(Exception e){
			return prop;
		}
	}
	
}

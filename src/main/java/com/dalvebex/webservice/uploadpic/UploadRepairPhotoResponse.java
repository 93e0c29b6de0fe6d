/*
 * Reads the reply to a photo upload. parseSoapObject logs the whole response, takes its first
 * child and stores result, description and pictureID on this object. It returns null, so callers
 * use the getters.
 */
package com.dalvebex.webservice.uploadpic;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class UploadRepairPhotoResponse extends Response {
	public static final String TAG = "SendMessageRenponse";
	
	/**
	 * Starts at 1 rather than -1, so a reply without a result element leaves 1 in place.
	 */
	public int result = 1;
	public String description = "";
	
	/**
	 * Stays null when the reply has no pictureID element.
	 */
	private String pictureID;
	
	public UploadRepairPhotoResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		// The whole response is logged at error level on every parse, whatever the outcome.
		Log.e(TAG, "soapObj.getPropertyCount()---->"+soapObj.toString());
		SoapObject data = (SoapObject)soapObj.getProperty(0);
		
		if(data.hasProperty("result")){
			result = Integer.valueOf(data.getProperty("result").toString());
		}
		
		if(data.hasProperty("description")){
			description = data.getProperty("description").toString();
		}
		
		if(data.hasProperty("pictureID")){
			pictureID = data.getProperty("pictureID").toString();
		}

		return null;
	}
	
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPictureID() {
		return pictureID;
	}

	public void setPictureID(String pictureID) {
		this.pictureID = pictureID;
	}
}

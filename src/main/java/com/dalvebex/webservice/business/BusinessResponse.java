/*
 * Parses a queryServiceDetails reply into a BusinessInfo. The result and description are kept on
 * this response, while each business field is copied only when the reply has it. Missing fields
 * keep BusinessInfo's defaults of 0 or null.
 */
package com.dalvebex.webservice.business;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class BusinessResponse extends Response {

	public final static String TAG = "GrabTakeResponse";
	/**
	 * This stays -1 when the reply carries no result field.
	 */
	public int result = -1;
	public String description = "";

	public BusinessResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		// Every field, status and business alike, is read from this one child of the reply.
		SoapObject data = (SoapObject) soapObj.getProperty(0);
		
		if(data.hasProperty("result")){
			// Integer.valueOf throws NumberFormatException on a non-numeric value. The same
			// applies to id, evaluation and oreder below.
			this.result =Integer.valueOf((data.getProperty("result")
					.toString()));
		}
		
		if(data.hasProperty("description")){
			this.description =data.getProperty("description").toString();
		}
		
		BusinessInfo busiData = new BusinessInfo();
		if (data.hasProperty("id"))
		busiData.setId(Integer.valueOf((data
				.getProperty("id").toString())));

		if (data.hasProperty("name"))
		busiData.setName(data.getPropertyAsString("name"));

		if (data.hasProperty("picture"))
		busiData.setPicture(data.getPropertyAsString("picture"));

		if (data.hasProperty("location"))
		busiData.setLocation(data.getPropertyAsString("location"));
		
		if (data.hasProperty("introduction"))
		busiData.setIntroduction(data.getPropertyAsString("introduction"));
		
		if (data.hasProperty("evaluation"))
		busiData.setEvaluation(Integer.valueOf((data.getProperty("evaluation")
				.toString())));
		
		if (data.hasProperty("telephone"))
		busiData.setTelephone(data.getPropertyAsString("telephone"));
		
		// The order value is read from the key spelled "oreder", so a reply field named "order" is
		// not picked up.
		if (data.hasProperty("oreder"))
		busiData.setOrder(Integer.valueOf((data.getProperty("oreder")
				.toString())));
		
		if (data.hasProperty("professional"))
		busiData.setProfessional(data.getPropertyAsString("professional"));
		
		if (data.hasProperty("special"))
		busiData.setSpecial(data.getPropertyAsString("special"));
		
		if (data.hasProperty("items"))
		busiData.setItems(data.getPropertyAsString("items"));
		
		if (data.hasProperty("serviceTime"))
		busiData.setServiceTime(data.getPropertyAsString("serviceTime"));
		
		
		Log.d(TAG,"soapObj.orderRushs()---->"+"    description="+description+ "   result="+this.result);
		
		// Callers get the business details as the return value and the status through getResult
		// and getDescription.
		return busiData;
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

}

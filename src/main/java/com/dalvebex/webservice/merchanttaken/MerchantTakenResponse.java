/*
 * Parses the listMerchantTaken reply into a list of MerchantTakenInfo. The first child of the SOAP
 * body holds optional result and description values, followed by one child object per merchant.
 * Each merchant field is copied only when present. result and description are left in public
 * fields.
 */
package com.dalvebex.webservice.merchanttaken;

import android.util.Log;

import com.dalvebex.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MerchantTakenResponse extends Response {
	public static final String TAG="MerchantTakenResponse";
	/**
	 * Stays -1 when the reply has no result element.
	 */
	public int result=-1;
	public String description="";

	public MerchantTakenResponse(SoapObject soapObj) {
		super(soapObj);
	}

	@Override
	public Object parseSoapObject() {
		Log.d(TAG, "soapObj.getPropertyCount()---->"+soapObj.toString());
		SoapObject objTemp = null;
		
		objTemp = (SoapObject)soapObj.getProperty(0);
		int count=objTemp.getPropertyCount();
		// j counts how many leading properties were result and description, so the merchant loop
		// can skip them.
		int j=0;
		if(objTemp.hasProperty("result")){
			result=Integer.valueOf(objTemp.getProperty("result").toString());
			j++;
		}
		if(objTemp.hasProperty("description")){
			description=objTemp.getProperty("description").toString();
			j++;
		}
		ArrayList<MerchantTakenInfo> orderInfos=new ArrayList<MerchantTakenInfo>();
		
		// Result and description, when present, must come before every merchant entry. For
		// example, with 5 properties including both, j is 2 and indexes 2 to 4 give three entries.
		// With merchants only, j is 0 and every property is read.
		for(int i=j;i<count;i++){
			// Each remaining property must be a SoapObject, or this cast throws
			// ClassCastException.
			SoapObject info=(SoapObject)objTemp.getProperty(i);
			MerchantTakenInfo taken=new MerchantTakenInfo();
			if(info.hasProperty("distance")){
				taken.setDistance(info.getProperty("distance").toString());
			}
			if(info.hasProperty("evaluation")){
				// Integer.valueOf and Double.valueOf throw NumberFormatException on non-numeric
				// text, which aborts the whole list.
				taken.setEvaluation(Integer.valueOf(info.getProperty("evaluation").toString()));
			}
			if(info.hasProperty("id")){
				taken.setId(Integer.valueOf(info.getProperty("id").toString()));
			}
			if(info.hasProperty("introduction")){
				taken.setIntroduction(info.getPropertyAsString("introduction"));
			}
			if(info.hasProperty("latitude")){
				taken.setLatitude(Double.valueOf(info.getProperty("latitude").toString()));
			}
			if(info.hasProperty("longtitude")){
				// The reply's key is spelled longtitude, and its value goes to setLongitude.
				taken.setLongitude(Double.valueOf(info.getProperty("longtitude").toString()));
			}
			if(info.hasProperty("location")){
				taken.setLocation(info.getPropertyAsString("location"));
			}
			if(info.hasProperty("name")){
				taken.setName(info.getPropertyAsString("name"));
			}
			if(info.hasProperty("order")){
				taken.setOrder(Integer.valueOf(info.getProperty("order").toString()));
			}
			if(info.hasProperty("picture")){
				taken.setPicture(info.getPropertyAsString("picture"));
			}
			if(info.hasProperty("professional")){
				taken.setProfessional(info.getPropertyAsString("professional"));
			}
			if(info.hasProperty("special")){
				taken.setSpecial(info.getPropertyAsString("special"));
			}
			if(info.hasProperty("telephone")){
				taken.setTelephone(info.getPropertyAsString("telephone"));
			}
			if(info.hasProperty("price")){
				taken.setPrice(info.getProperty("price").toString());
			}
			if(info.hasProperty("items")){
				taken.setItems(info.getPropertyAsString("items"));
			}
			orderInfos.add(taken);
		}
		// The list is empty when no merchant entries follow result and description.
		return orderInfos;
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

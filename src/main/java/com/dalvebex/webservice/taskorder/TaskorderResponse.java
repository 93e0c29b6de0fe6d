/*
 * Turns a queryTaskOrder reply into a TaskorderInfo. parseSoapObject takes the first child of the
 * response object and stores its status code and description on this response. It then copies each
 * order field that is present into a new TaskorderInfo, which it returns. Fields absent from the
 * reply keep whatever default TaskorderInfo gives them.
 */
package com.dalvebex.webservice.taskorder;

import android.util.Log;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class TaskorderResponse extends Response {
	public static final String TAG = "TaskorderResponse";
	
	/**
	 * Stays -1 unless the reply carries a result element; a reply with result "0" sets it to 0.
	 */
	public int result = -1;
	public String description = "";
	
	public TaskorderResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		Log.i("parseSoapObject","parseSoapObject = "+soapObj.toString());
		// The cast throws ClassCastException if the first child is a plain value rather than a
		// nested object.
		SoapObject data = (SoapObject)soapObj.getProperty(0);
		
		if(data.hasProperty("result")){
			result = Integer.valueOf(data.getProperty("result").toString());
		}
		
		if(data.hasProperty("description")){
			description = data.getProperty("description").toString();
		}
		
		TaskorderInfo taskorderInfo = new TaskorderInfo();
		
		if(data.hasProperty("name")){
			taskorderInfo.setName(data.getPropertyAsString("name"));
		}
		
		if(data.hasProperty("carType")){
			taskorderInfo.setCarType(data.getPropertyAsString("carType"));
		}
		
		if(data.hasProperty("carNo")){
			taskorderInfo.setCarNo(data.getPropertyAsString("carNo"));
		}
		
		// isProvideSelf and area go through Integer.valueOf, so an empty or non-numeric value
		// throws NumberFormatException. The other fields, price and mileage included, are kept as
		// unparsed strings.
		if(data.hasProperty("isProvideSelf")){
			taskorderInfo.setIsProvideSelf(Integer.valueOf(data.getProperty("isProvideSelf").toString()));
		}
		
		if(data.hasProperty("content")){
			taskorderInfo.setContent(data.getPropertyAsString("content"));
		}
		
		if(data.hasProperty("price")){
			taskorderInfo.setPrice(data.getPropertyAsString("price"));
		}
		
		if(data.hasProperty("area")){
			taskorderInfo.setArea(Integer.valueOf(data.getProperty("area").toString()));
		}
		
		if(data.hasProperty("message")){
			taskorderInfo.setMessage(data.getPropertyAsString("message"));
		}
		
		if(data.hasProperty("serviceTime")){
			taskorderInfo.setServiceTime(data.getPropertyAsString("serviceTime"));
		}
		
		if(data.hasProperty("telephone")){
			taskorderInfo.setTelephone(data.getPropertyAsString("telephone"));
		}
		
		
		if(data.hasProperty("boughtTime")){
			taskorderInfo.setBoughtTime(data.getPropertyAsString("boughtTime"));
		}
		
		
		if(data.hasProperty("mileage")){
			taskorderInfo.setMileage(data.getPropertyAsString("mileage"));
		}
		
		return taskorderInfo;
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

/*
 * Turns the queryOrderDetails SOAP reply into one MineOrderDetails object. parseSoapObject reads
 * the first child of the reply and stores optional description and result values in public fields.
 * It copies each order property that is present into the details object and parses the evaluated
 * JSON into a RepliedInfo. Missing properties leave the matching details fields unset.
 */
package com.dalvebex.webservice.order.details;

import android.util.Log;

import com.dalvebex.soap.Response;
import com.dalvebex.webservice.replied.RepliedInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class OrderDetailsResponse extends Response {
	public static final String TAG ="OrderDetailsResponse";

	/**
	 * result keeps 1 and description stays empty when the reply lacks them; parsing never sets
	 * sessionId.
	 */
	public int result = 1;
	public String description = "";
	private String sessionId = "";
	

	public OrderDetailsResponse(SoapObject soapObject) {
		super(soapObject);

	}

	@Override
	public Object parseSoapObject() {
		Log.e(TAG,"soapObj.getPropertyCount()---->" + soapObj.toString());
		
		SoapObject getBackTokenSoap = (SoapObject) soapObj.getProperty(0);
		
		if (getBackTokenSoap.hasProperty("description")) {
			description= getBackTokenSoap.getPropertyAsString("description");
	    }
		
		if (getBackTokenSoap.hasProperty("result")) {
			result= Integer.valueOf(getBackTokenSoap.getProperty("result").toString());
	    }

		
		MineOrderDetails orderDetails = new MineOrderDetails();
		if (getBackTokenSoap.hasProperty("id")) {
			orderDetails.setId(getBackTokenSoap.getPropertyAsString("id"));
	    }
		
		if (getBackTokenSoap.hasProperty("type")) {
			orderDetails.setType(Integer.valueOf(getBackTokenSoap.getProperty("type").toString()));
	    }
		
		if (getBackTokenSoap.hasProperty("paid")) {
			orderDetails.setPaid((getBackTokenSoap.getPropertyAsString("paid")));
	    }
		
		if (getBackTokenSoap.hasProperty("publishTime")) {
			orderDetails.setPublishTime(getBackTokenSoap.getPropertyAsString("publishTime"));
	    }
		if (getBackTokenSoap.hasProperty("status")) {
			orderDetails.setStatus(Integer.valueOf(getBackTokenSoap.getProperty("status").toString()));
	    }
		// url is applied before processContext because setProcessContext prefixes each picture
		// path with the current url.
		if (getBackTokenSoap.hasProperty("url")) {
			orderDetails.setUrl(getBackTokenSoap.getPropertyAsString("url"));
	    }
		if (getBackTokenSoap.hasProperty("processContext")) {
			orderDetails.setProcessContext(getBackTokenSoap.getProperty("processContext").toString());
	    }
		
		if (getBackTokenSoap.hasProperty("priceArea")) {
			orderDetails.setPriceArea(getBackTokenSoap.getProperty("priceArea").toString());
	    }
		if (getBackTokenSoap.hasProperty("evaluated")) {
			// evaluated 为 JSON 数组，只取第一条评价

			try {
				// An empty array, or any missing key, throws a JSONException at getJSONObject(0)
				// or at one of the getters. The exception is printed, repliedInfo stays null, and
				// the other details are still returned.
				String content=getBackTokenSoap.getProperty("evaluated").toString();
				
				JSONArray jarray=new JSONArray(content);
				RepliedInfo info=new RepliedInfo();
				JSONObject json=jarray.getJSONObject(0);
				// id and isReplied are read with getInt, so in the JSON they must be numbers or
				// numeric strings.
				info.setId(json.getInt("id"));
				info.setU_name(json.getString("uName"));
				info.setComment(json.getString("comment"));
				info.setCreatedTime(json.getString("createdTime"));
				info.setRepliedComment(json.getString("repliedComment"));
				info.setRepliedTime(json.getString("repliedTime"));
				info.setIsReplied(json.getInt("isReplied"));
				orderDetails.setRepliedInfo(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
	    }
		
		// The details object is returned whatever value result holds, so callers check getResult
		// separately.
		return orderDetails;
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

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	
	
	

	

}

/*
 * Parses the reply to a wash-order query into a WashOrderInfoDetails. result and description are
 * stored on the response, while each order field present in the first child is copied onto a new
 * order object, which is returned; absent fields keep the order's defaults. An optional evaluated
 * field holds JSON whose first entry becomes the order's RepliedInfo.
 */
package com.dalvebex.webservice.order.wash;

import android.util.Log;

import com.dalvebex.soap.Response;
import com.dalvebex.webservice.replied.RepliedInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class WashOrderInfoDetailsResponse extends Response {

	public final static String TAG = "WashOrderInfoDetailsResponse";

	public int result = 1;
	public String description = "";
	/**
	 * Not filled by parseSoapObject, and it changes only through setSessionId.
	 */
	private String sessionId = "";

	public WashOrderInfoDetailsResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {

		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

		// Assumes the first child is a SoapObject. Numeric fields below go through toString and
		// valueOf, so a non-numeric value throws NumberFormatException out of this method.
		SoapObject response = (SoapObject) soapObj.getProperty(0);  //第一个return标签

		if (response.hasProperty("description")) {
			description = response.getPropertyAsString("description");
		}

		if (response.hasProperty("result")) {
			result = Integer.valueOf(response.getProperty("result").toString());
		}

		WashOrderInfoDetails washOrder = new WashOrderInfoDetails();//得到订单对象
		if (response.hasProperty("id")){
			washOrder.setId(response.getPropertyAsString("id"));
		}
		// Set before status so that the status label for code 25 can see the order type.
		if (response.hasProperty("type")){
			washOrder.setType(Integer.valueOf(response.getProperty("type").toString()));
		}
		if (response.hasProperty("all")){
			washOrder.setAll(Double.valueOf(response.getProperty("all").toString()));
		}
		if (response.hasProperty("carType")){
			washOrder.setCarType(Integer.valueOf(response.getProperty("carType").toString()));
		}
		if (response.hasProperty("date")){
			washOrder.setDate(response.getPropertyAsString("date"));
		}
		if (response.hasProperty("mid")){
			washOrder.setMid(Integer.valueOf(response.getProperty("mid").toString()));
		}
		if (response.hasProperty("paid")){
			washOrder.setPaid(Double.valueOf(response.getProperty("paid").toString()));
		}
		if (response.hasProperty("paying")){
			washOrder.setPaying(Double.valueOf(response.getProperty("paying").toString()));
		}
		if (response.hasProperty("status")){
			washOrder.setStatus(Integer.valueOf(response.getProperty("status").toString()));
		}
		if (response.hasProperty("washType")){
			washOrder.setWashType(Integer.valueOf(response.getProperty("washType").toString()));
		}
		if (response.hasProperty("paidTime")){
			washOrder.setPaidTime(response.getPropertyAsString("paidTime"));
		}
		if (response.hasProperty("appointTime")){
			washOrder.setAppointTime(response.getPropertyAsString("appointTime"));
		}
		if (response.hasProperty("carNo")){
			washOrder.setCarNo(response.getPropertyAsString("carNo"));
		}
		if (response.hasProperty("evaluated")) {

            try {
                // Parsed as a JSON array. Entries after the first are ignored, and an empty array
                // leaves no RepliedInfo.
                String content=response.getProperty("evaluated").toString();
                JSONArray jarray=new JSONArray(content);
                if(jarray.length()>0){
                    RepliedInfo rinfo=new RepliedInfo();
                    // getInt and getString throw when a key is missing, so the record is attached
                    // only if all seven keys are present.
                    JSONObject jsonObject=jarray.getJSONObject(0);
                    rinfo.setId(jsonObject.getInt("id"));
                    rinfo.setU_name(jsonObject.getString("uName"));
                    rinfo.setComment(jsonObject.getString("comment"));
                    rinfo.setCreatedTime(jsonObject.getString("createdTime"));
                    rinfo.setRepliedComment(jsonObject.getString("repliedComment"));
                    rinfo.setRepliedTime(jsonObject.getString("repliedTime"));
                    rinfo.setIsReplied(jsonObject.getInt("isReplied"));
                    washOrder.setRepliedInfo(rinfo);
                }


            } catch (JSONException e) {
                // A malformed or incomplete evaluation is only logged, and the order is still
                // returned without a RepliedInfo.
                e.printStackTrace();
            }
        }

		// Returned whatever result holds, so callers read result and description from this
		// response, not from the order.
		return washOrder;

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

/*
 * Parses a reply listing messages. result and description are stored on this object, and the
 * content property, a JSON array, becomes the returned List of RepliedInfo. The list is never null
 * and is empty when content is absent.
 */
package com.dalvebex.webservice.replied;

import com.dalvebex.soap.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class QueryRepliedResponse extends Response
{
	public static final String TAG = "QueryRepliedResponse";
	/** 查询结果标识 */
	public int result = -1;
	/** 查询结果额描述信息 */
	public String description = "";

	public QueryRepliedResponse(SoapObject soapObject)
	{
		super(soapObject);
	}

	@Override
	/** 该方法用来对搜索结果进行进一步的解析 */
	public Object parseSoapObject()
	{
		List<RepliedInfo> replieds = new ArrayList<RepliedInfo>();
		// Assumes the first property is a nested SoapObject; otherwise the cast throws.
		SoapObject data = (SoapObject) soapObj.getProperty(0);
		
		if (data.hasProperty("result"))
			result = Integer.valueOf(data.getProperty("result").toString());

		if (data.hasProperty("description"))
			description = data.getProperty("description").toString();
		
		if (data.hasProperty("content"))
		{
			// Each element must have all seven keys with matching types. A missing key or wrong
			// type throws JSONException, caught below, so the list keeps the items parsed before
			// the bad one and loses the rest. isReplied is not read, so it stays 0 on every item.
			try
			{
				String content = data.getProperty("content").toString();
				JSONArray jarray = new JSONArray(content);
				for(int i=0; i<jarray.length(); i++)
				{
					RepliedInfo info = new RepliedInfo();
					JSONObject json = jarray.getJSONObject(i);
					
					info.setId(json.getInt("id"));
					info.setU_name(json.getString("u_name"));
					info.setComment(json.getString("comment"));
					info.setCreatedTime(json.getString("createdTime"));
					info.setRepliedComment(json.getString("repliedComment"));
					info.setRepliedTime(json.getString("repliedTime"));
					info.setOrderType(json.getInt("orderType"));
					
					replieds.add(info);
				}
				
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return replieds;
	}

	public int getResult()
	{
		return result;
	}

	public void setResult(int result)
	{
		this.result = result;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}

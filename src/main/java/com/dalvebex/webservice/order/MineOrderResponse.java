/*
 * Turns the queryMyOrders SOAP reply into a list of MineOrderInfo objects. parseSoapObject reads
 * the first child of the reply and takes optional result and description values into public
 * fields. It then treats every remaining child as one order and copies whichever order properties
 * are present. The returned list holds the orders, while result and description are read through
 * the getters after parsing.
 */
package com.dalvebex.webservice.order;

import android.util.Log;

import com.dalvebex.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MineOrderResponse extends Response {
	public static final String TAG = "MineOrderResponse";

	/**
	 * result stays 1 and description stays empty when the reply lacks them; parsing never sets
	 * sessionId.
	 */
	public int result = 1;
	public String description = "";
	private String sessionId = "";


	public MineOrderResponse(SoapObject soapObject) {
		super(soapObject);

	}

	@Override
	public Object parseSoapObject() {
	    
		Log.d(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

		SoapObject getBackTokenSoap = (SoapObject) soapObj.getProperty(0);
		int SoapPropertyCount = getBackTokenSoap.getPropertyCount(); //data的个数
		// index counts the leading status fields so the loop starts after them, which assumes
		// result and description, when present, are the first children. Example: 5 children with
		// both present gives orders at positions 2, 3 and 4, three in all.
		int index = 0;
		
		//返回的数据方式是一个list返回的。
		if (getBackTokenSoap.hasProperty("result")) {
			result = Integer.valueOf(getBackTokenSoap
					.getProperty("result").toString());
			index++;
		}
		if (getBackTokenSoap.hasProperty("description")) {
			description = getBackTokenSoap.getProperty(
					"description").toString();
			index++;
		}
		
		//默认前两个是固定的字段
		//List容器
	    ArrayList<MineOrderInfo> requestMsgList=new ArrayList<MineOrderInfo>();
	    
		for (; index < SoapPropertyCount; index++) {
			SoapObject orders = (SoapObject) getBackTokenSoap
					.getProperty(index);
			// A missing order property leaves that MineOrderInfo field at its default. Numeric
			// ones (phase, price, type) go through Integer.valueOf or Double.valueOf, which throw
			// NumberFormatException on non-numeric text.
			MineOrderInfo m = new MineOrderInfo();
			if (orders.hasProperty("carNo")) {
				m.setCarNo(orders.getProperty(
						"carNo").toString());
			}
			
			if (orders.hasProperty("created_at")) {
				m.setCreated_at(orders.getProperty(
						"created_at").toString());
			}
			
			if (orders.hasProperty("orderid")) {
				m.setOrderid(
						orders.getPropertyAsString(
								"orderid").toString());
			}
			
			if (orders.hasProperty("phase")) {
				m.setPhase(Integer.valueOf(orders.getProperty(
						"phase").toString()));
			}
			
			if (orders
					.hasProperty("name")) {
				m.setName( orders
					.getPropertyAsString(
							"name"));
			}
			
			if (orders
					.hasProperty("priceArea")) {
				m.setPriceArea(orders.getProperty(
						"priceArea").toString());
			}
			
			if (orders.hasProperty("price")) {
				m.setPrice(Double.valueOf(orders.getProperty(
						"price").toString()));
			}
			
			if (orders.hasProperty("type")) {
				m.setType(Integer.valueOf(orders.getProperty(
						"type").toString()));
			}
			//往list添加
            requestMsgList.add(m);
		}

		return requestMsgList;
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

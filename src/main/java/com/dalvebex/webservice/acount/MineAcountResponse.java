/*
 * Parses a queryBusIncome reply. The optional result, description and couprice values are read
 * from the first property. Every remaining child becomes a DayIncome, and those entries form the
 * list that parseSoapObject returns.
 */
package com.dalvebex.webservice.acount;

import android.util.Log;

import com.dalvebex.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MineAcountResponse extends Response {

	public final static String TAG = "MineAcountResponse";
	private String couprice;
	/**
	 * This stays 1 when the reply has no result field.
	 */
	public int result = 1;
	public String description = "";
	private String sessionId = "";

	public MineAcountResponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public Object parseSoapObject() {
		Log.d(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

		SoapObject data = (SoapObject) soapObj.getProperty(0);
		int pcount = data.getPropertyCount();
		// i counts the scalar fields found, so the day loop starts right after them. This relies
		// on those fields being the leading children of the reply.
		int i = 0;
		if (data.hasProperty("result")) {
			result = Integer.valueOf(data.getProperty("result").toString());
			i++;
		}

		if (data.hasProperty("description")) {
			description = data.getProperty("description").toString();
			i++;
		}
		if (data.hasProperty("couprice")) {
			couprice = data.getProperty("couprice").toString();
			i++;
		}

		ArrayList<DayIncome> dayIncomes = new ArrayList<DayIncome>();
		for (; i < pcount; i++) {
			// Each remaining child must be a SoapObject. A child missing date, type or money
			// leaves that value unset, and a non-numeric type or money throws
			// NumberFormatException.
			SoapObject obin = (SoapObject) data.getProperty(i);

			DayIncome dayIncome = new DayIncome();

			if (obin.hasProperty("date"))
				dayIncome.setDate(obin.getProperty("date").toString());

			if (obin.hasProperty("type"))
				dayIncome.setType(Integer.valueOf((obin.getProperty("type")
						.toString())));

			if (obin.hasProperty("money"))
				dayIncome.setMoney(Double.valueOf(obin.getProperty("money")
						.toString()));

			dayIncomes.add(dayIncome);
		}

		return dayIncomes;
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

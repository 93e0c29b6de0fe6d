/*
 * Carries the order id, an operate id and a code as the body of an order-operation SOAP call,
 * exposing them to ksoap2 as four indexed properties. Index 3 is not stored on the object but read
 * from TrafficApplication each time getProperty is called, so the session id sent is whatever is
 * current when the request is serialized.
 */
package com.dalvebex.webservice.order.status;

import com.dalvebex.app.TrafficApplication;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 订单状态更改
 * 
 */
public class OrderStatusInfo implements KvmSerializable{
	
	
	String orderId;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public int getOperateId() {
		return operateId;
	}
	public void setOperateId(int operateId) {
		this.operateId = operateId;
	}
	public String getAutherCode() {
		return code;
	}
	public void setAutherCode(String autherCode) {
		this.code = autherCode;
	}
	int operateId;
	String code;
	/**
	 * Index 1 is autoboxed to Integer, and any index outside 0–3 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		Object obj = null;
		switch (index) {
			case 0: {
				obj = orderId;
				break;
			}
			case 1: {
				obj = operateId;
				break;
			}
			case 2: {
				obj = code;
				break;
			}
			case 3:{
			       obj = TrafficApplication.getSessionid();
			       break;
		     }
		}
		
		return obj;
	}
	/**
	 * Must stay equal to the number of cases handled in getProperty and getPropertyInfo.
	 */
	@Override
	public int getPropertyCount() {
		return 4;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "orderId";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "operateId";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "code";
				break;
			case 3:{
				info.type=info.STRING_CLASS;
				info.name="sessionId";
				break;
			}
			default:break;
		}
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}

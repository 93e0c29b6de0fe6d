/*
 * Holds one repair order's details as parsed from a service reply. Most fields are stored raw,
 * while the integer codes limit and classify are turned into display labels by their getters.
 * Setting context also parses it as a JSON array and appends one RepairDesc per element to
 * repairDescs, so getRepairDescs reflects every context set so far. RepairDesc carries describe,
 * image, title and a type code that getTypeStr maps to a label.
 */
package com.dalvebex.webservice.repairphoto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairPhotoInfo
{
	String username;
	String phoneNo;
	String carType;
	String carNo;
	/**
	 * isProxy, isShuttle, isTow and byInsurance are integer flags that their getters return
	 * unchanged, with no mapping.
	 */
	int isProxy;
	int limit;
	int classify;
	int isShuttle;
	String takeVehicleLocation;
	String deliveryPlace;
	int isTow;
	String trailerLocation;
	String appointment;
	int byInsurance;
	String lossImg;
	String lossAmounts;
	
	String url;
	String priceArea;
	String context;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public int getIsProxy() {
		return isProxy;
	}
	
	
	
	public void setIsProxy(int isProxy) {
		this.isProxy = isProxy;
	}
	/**
	 * Maps the stored code to a label: 0, 1 and 2 each have a fixed label, and any other value,
	 * including negatives, returns "unkown". The getter returns a String while the setter takes an
	 * int, so a caller cannot read the code back as a number.
	 */
	public String getLimit() {
		String temp = (limit == 0) ? "不限" 
				   :(limit == 1)? " 综合维修厂"
				   :(limit == 2) ? "4s店" :"unkown";	
		return temp;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	/**
	 * Uses the same scheme as getLimit over codes 0 to 7; for example, classify 3 returns "城西",
	 * and 8 falls through to "unkown".
	 */
	public String getClassify() {
		String temp = (classify == 0) ? "不限" 
				   :(classify == 1)? "城东"
				   :(classify == 2)? "城南"
				   :(classify == 3)? "城西"
				   :(classify == 4)? "城北"
				   :(classify == 5)? "仙林"
				   :(classify == 6)? "江宁"
				   :(classify == 7)? "江北":"unkown";	
		return temp;
	}
	public void setClassify(int classify) {
		
		
		this.classify = classify;
	}
	public int getIsShuttle() {
		return isShuttle;
	}
	public void setIsShuttle(int isShuttle) {
		this.isShuttle = isShuttle;
	}
	public String getTakeVehicleLocation() {
		return takeVehicleLocation;
	}
	public void setTakeVehicleLocation(String takeVehicleLocation) {
		this.takeVehicleLocation = takeVehicleLocation;
	}
	public String getDeliveryPlace() {
		return deliveryPlace;
	}
	public void setDeliveryPlace(String deliveryPlace) {
		this.deliveryPlace = deliveryPlace;
	}
	public int getIsTow() {
		return isTow;
	}
	public void setIsTow(int isTow) {
		this.isTow = isTow;
	}
	public String getTrailerLocation() {
		return trailerLocation;
	}
	public void setTrailerLocation(String trailerLocation) {
		this.trailerLocation = trailerLocation;
	}
	public String getAppointment() {
		return appointment;
	}
	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}
	public int getByInsurance() {
		return byInsurance;
	}
	public void setByInsurance(int byInsurance) {
		this.byInsurance = byInsurance;
	}
	public String getLossImg() {
		return lossImg;
	}
	public void setLossImg(String lossImg) {
		this.lossImg = lossImg;
	}
	public String getLossAmounts() {
		return lossAmounts;
	}
	public void setLossAmounts(String lossAmounts) {
		this.lossAmounts = lossAmounts;
	}
	public String getContext() {
		return context;
	}
	/**
	 * The raw string is kept even when parsing fails. Each array element must carry describe,
	 * type, title and image as strings, or getString throws. The JSONException is caught and
	 * logged, so items before the failing one stay in repairDescs and later ones are dropped.
	 * Items are appended, not replaced, so calling this twice accumulates both lists.
	 */
	public void setContext(String context) {
		this.context = context;
		try {
			JSONArray jarray = new JSONArray(context);
			
				for(int i=0; i<jarray.length(); i++)
				{
					JSONObject json = jarray.getJSONObject(i);
					RepairDesc rd = new RepairDesc();
					rd.setDescribe(json.getString("describe"));
					rd.setType(json.getString("type"));
					rd.setTitle(json.getString("title"));
					rd.setImage(json.getString("image"));
					this.repairDescs.add(rd);
				}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPriceArea() {
		return priceArea;
	}
	public void setPriceArea(String priceArea) {
		this.priceArea = priceArea;
	}
	
	/**
	 * Filled only by setContext and starts empty, so a reply without context yields an empty list
	 * rather than null.
	 */
	private ArrayList<RepairDesc> repairDescs = new ArrayList<RepairDesc>();
	public ArrayList<RepairDesc> getRepairDescs()
	{
		return repairDescs;
	}
	
	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing RepairPhotoInfo;
	 * setContext creates instances through this.
	 */
	public class RepairDesc
	{
		String describe;
		String image;
		String title;
		public String getDescribe() {
			return describe;
		}
		public void setDescribe(String describe) {
			this.describe = describe;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		/**
		 * Compares type against four fixed codes and returns the matching label; any other code
		 * returns the last fallback label. type must be set first: if it is null, the first equals
		 * call throws NullPointerException.
		 */
		public String getTypeStr() {
			String temp = (type.equals("car_body")) ? "车身维修" 
						:(type.equals("engine"))? "发动机维修"
								:(type.equals("domain"))? "地盘维修":
									(type.equals("corpuscle")? "电子设备" :"故障原因不明" );
			return temp;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		String type;
	}
	
}

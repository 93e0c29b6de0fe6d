/*
 * Holds one shop's details and its wash packages as plain fields for the shop lookup reply. Two
 * fields, items and special, store comma-separated numeric codes. The constructor builds two
 * code-to-label maps, and the getters turn those code strings into arrays of labelled entries or
 * into comma-joined label strings. Wash packages are appended one at a time through addSimpleWash
 * and read back through getSimpleWashs.
 */
package com.dalvebex.webservice.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopInfo implements Serializable {

	private static final long serialVersionUID = 5777416181151751044L;
	
	int id;
	String name;
	String picture;
	int evalSum;
	String location;
	String introduction;
	int evaluation;
	String telephone;
	int order;
	String professional;
	String special;
	int isCollect;
	String longtitude;
	String latitude;
	String items;
	String pics;
	String serviceTime;
	/**
	 * Maps the service codes "1" to "5" to their display labels. The keys are strings so that
	 * pieces split from items can be looked up directly, and a code outside this set looks up to
	 * null.
	 */
	private Map<String, String> itemStrMap = new HashMap<String, String>();
	/**
	 * Same code-to-label lookup as itemStrMap, but for the codes stored in special.
	 */
	private Map<String, String> specialStrMap = new HashMap<String, String>();
	
	/**
	 * Filled only by addSimpleWash and returned by getSimpleWashs when the type is 1.
	 */
	private ArrayList<SimpleWash> simpleWashs = new ArrayList<SimpleWash>();
	/**
	 * Returned by getSimpleWashs for every type other than 1.
	 */
	private ArrayList<SimpleWash> tmpsimpleWashs = new ArrayList<SimpleWash>();
	/**
	 * The code getters read both maps, so the maps must hold these entries before any of those
	 * getters is called.
	 */
	public ShopInfo() {
		itemStrMap.put("1", "洗车");
		itemStrMap.put("2", "保养");
		itemStrMap.put("3", "维修");
		itemStrMap.put("4", "装潢");
		itemStrMap.put("5", "道路救援");
		
		specialStrMap.put("1", "到店支付");
		specialStrMap.put("2", "担保");
		specialStrMap.put("3", "认证");
		specialStrMap.put("4", "折扣");
		specialStrMap.put("5", "保险维修代理");
	}
	
	 

	public  int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getEvalSum() {
		return evalSum;
	}

	public void setEvalSum(int evalSum) {
		this.evalSum = evalSum;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(int evaluation) {
		this.evaluation = evaluation;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}
	
	
	/**
	 * Requires items to be set and each comma-separated piece to be a decimal integer, or
	 * Integer.valueOf throws. Each resulting entry carries the parsed code and its label.
	 */
	public Items[] getItems()
	{
		Items[] items = null;
		// indexOf returns -1 when there is no comma, so a single code such as "3" takes this
		// branch and yields a one-element array.
		if(this.items.indexOf(",") <= 0)
		{
			items = new Items[] {new Items(Integer.valueOf(this.items), itemStrMap.get(this.items)) };
		}else
		{
			// For example, "1,3,5" splits into three pieces, giving three entries with ids 1, 3
			// and 5 and their mapped labels. A code missing from the map gets a null label.
			String[] s = this.items.split(",");
			 items =  new Items[s.length];
			for(int i = 0; i < s.length; i++)
			{
				items[i] = new Items(Integer.valueOf(s[i]) ,itemStrMap.get(s[i]) );
			}
		}
		return items;
	}
	
	/**
	 * Joins the label of each code in items with commas. For example, "2,3" becomes the label for
	 * 2, a comma, then the label for 3. A string without a comma splits into one piece, so it
	 * yields just that code's label. StringBuffer appends an unknown code's null label as the text
	 * "null".
	 */
	public  String getItemStr(){
		if(this.items.indexOf(",") <= 0)
		{
			 itemStrMap.get(this.items);
		}
		String[] s = this.items.split(",");
		StringBuffer buffer = new StringBuffer();
			
		for(int i = 0 ; i < s.length ;i++)
		{
		  buffer.append(itemStrMap.get(s[i]));
		   // The separator goes only between entries, so the result has no trailing comma.
		   if(i != s.length - 1)
		   buffer.append(",");
		}
		return buffer.toString();
	}

	/**
	 * Builds the comma-joined label string for the codes in special, using specialStrMap. It
	 * requires special to be non-null.
	 */
	public  String getSpecialsStr(){
		if(this.special.indexOf(",") <= 0)
		{
			 specialStrMap.get(this.items);
		}
		String[] s = this.special.split(",");
		StringBuffer buffer = new StringBuffer();
			
		for(int i = 0 ; i < s.length ;i++)
		{
		  buffer.append(specialStrMap.get(s[i]));
		   if(i != s.length - 1)
		   buffer.append(",");
		}
		return buffer.toString();
	}
	
	
	/**
	 * Mirrors getItems, but works on special and specialStrMap.
	 */
	public Specials[] getSpecials()
	{
		Specials[] items = null;
		if(this.special.indexOf(",") <= 0)
		{
			items = new Specials[] {new Specials(Integer.valueOf(this.special), specialStrMap.get(this.special)) };
		}else
		{
			String[] s = this.special.split(",");
			 items =  new Specials[s.length];
			for(int i = 0; i < s.length; i++)
			{
				items[i] = new Specials(Integer.valueOf(s[i]) ,specialStrMap.get(s[i]) );
			}
		}
		return items;
	}
	
	
	public void setItems(String items) {
		this.items = items;
	}
	
	
	/**
	 * Pairs a numeric code with its label. It is a non-static inner class, so each instance needs
	 * an enclosing ShopInfo, and getItems supplies one.
	 */
	public class Items
	{
		public Items(int id,String str) {
			this.id = id;
			this.str = str;
		}
		public int id;
		public String str;
		
	}
	
	/**
	 * Pairs a special code with its label, and is built inside getSpecials in the same way as
	 * Items.
	 */
	public class Specials
	{
		public Specials(int id,String str) {
			this.id = id;
			this.str = str;
		}
		public int id;
		public String str;
		
	}
	

	public void addSimpleWash(SimpleWash sw)
	{
		simpleWashs.add(sw);
	}
	
	/**
	 * Returns the list itself rather than a copy, so a caller's changes show up in this shop.
	 */
	public ArrayList<SimpleWash> getSimpleWashs(int simpletype)
	{
		if(simpletype == 1)
			return simpleWashs;
		else
			return tmpsimpleWashs;
	}

  public String getServiceTime() {
	return serviceTime;
}

public void setServiceTime(String serviceTime) {
	this.serviceTime = serviceTime;
}



    /**
     * It is a static nested class, so it can be created without a ShopInfo instance, as
     * ShopResponse does before attaching it. Both prices are kept as the strings received.
     */
    public static class SimpleWash implements Serializable
	{

		int pid;    //  	:编号,  
		int mid;     //  	:商家id ,
		String name;      	//:套餐名称   ,
		String price; 	//:现价 ,
		String mName;    // 	:商家名称    ,
		String introduction;    // 	:服务介绍      ,
		int carType;    //车辆类型      ,
		int washType;    // 	:洗车类型 ,
		String pictures;    // 	:图片   ,
		int orderNum;    //  	:交易次数    ,
		String oriPrice;//:原价
		
		public int getPid() {
			return pid;
		}
		public void setPid(int pid) {
			this.pid = pid;
		}
		public int getMid() {
			return mid;
		}
		public void setMid(int mid) {
			this.mid = mid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getmName() {
			return mName;
		}
		public void setmName(String mName) {
			this.mName = mName;
		}
		public String getIntroduction() {
			return introduction;
		}
		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
		public int getCarType() {
			return carType;
		}
		public void setCarType(int carType) {
			this.carType = carType;
		}
		public int getWashType() {
			return washType;
		}
		public void setWashType(int washType) {
			this.washType = washType;
		}
		public String getPictures() {
			return pictures;
		}
		public void setPictures(String pictures) {
			this.pictures = pictures;
		}
		public int getOrderNum() {
			return orderNum;
		}
		public void setOrderNum(int orderNum) {
			this.orderNum = orderNum;
		}
		public String getOriPrice() {
			return oriPrice;
		}
		public void setOriPrice(String oriPrice) {
			this.oriPrice = oriPrice;
		}

		
		
	}
}

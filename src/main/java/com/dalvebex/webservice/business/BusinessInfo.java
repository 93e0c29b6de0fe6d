/*
 * Holds one business's details and turns its items field, a list of numeric service codes, into
 * the matching service labels. getServiceStr delegates to parse, which splits items on ";" and
 * maps each code through switchType.
 */
package com.dalvebex.webservice.business;

public class BusinessInfo {
	int id;
	String name;
	String picture;
	String location;
	String introduction;
	int evaluation;
	String telephone;
	int order;
	String professional;
	String special;
	String items; //本店维修服务项属于 的ID; 号
	String serviceTime;
	
	public int getId() {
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
	public String getItems() {
		return items;
	}
	public void setItems(String items) {
		this.items = items;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	
	//解析出服务类型
	public String getServiceStr() {
		return parse();
	}
	
	private String parse(){
		// A null or empty items gives an empty string.
		if(items == null || items.length() == 0) return "";
		
		String ser = "";
		// The split branch runs only when ";" appears after the first character. "1;3" becomes
		// "洗车装潢" with no separator. A trailing ";" adds nothing because split drops trailing empty
		// parts, so "1;2;" yields two labels.
		if(items.indexOf(";")>0)
		{
			String[] mids = items.split(";");
			StringBuffer buff = new StringBuffer();
			for(int i = 0;i<mids.length;i++)
			{
				// A non-numeric part makes Integer.valueOf throw NumberFormatException.
				buff.append(switchType(Integer.valueOf(mids[i])));
			}
			ser = buff.toString();
		}
		else
		{
			// A single code such as "4" maps straight to "保养".
			ser = switchType(Integer.valueOf(items));
		}
		return ser;
	}
	
	private String switchType(int mid){
		// Codes other than 1 to 5 keep this default, so 9 yields the same label as 1.
		String ret = "洗车";
		switch(mid){
		case 1://洗车
			ret = "洗车";
			break;
		case 2://维修
			ret = "维修";
			break;
		case 3://装潢
			ret ="装潢";
			break;
		case 4://保养
			ret ="保养";
			break;
		case 5://道路救援
			ret ="道路救援";
			break;
		}
		return ret;
	}
	
}

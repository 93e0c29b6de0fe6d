/*
 * Turns the SOAP reply to the shop lookup into a ShopInfo. parseSoapObject takes the first
 * property as the payload and copies the status fields into result and description. It then copies
 * each known shop field that is present and treats every property after those as a wash package. A
 * field the reply lacks keeps its default: -1 for result, "" for description, and zero or null in
 * ShopInfo.
 */
package com.dalvebex.webservice.shop;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class ShopResponse  extends Response{
	public static final String TAG = "RepairResponse";
	
    /**
     * Stays -1 when the reply carries no result property.
     */
    public int result = -1;
    public String description = "";
	
	public ShopResponse(SoapObject soapObject) {
		super(soapObject);
	}
	
    @Override
	public Object parseSoapObject() {
        // All shop data sits under this first child of the reply.
        SoapObject data = (SoapObject)soapObj.getProperty(0);
        int length = data.getPropertyCount();
        // i counts the named properties found, then serves as the start index of the package loop.
        // This lines up only while every named property comes before the packages in property
        // order.
        int i = 0;
        if (data.hasProperty("description")) {
        	description = data.getProperty("description").toString();
        	i++;
        }
        if (data.hasProperty("result")) {
        	// Integer.valueOf throws NumberFormatException if the text is not a decimal integer,
        	// and the same holds for each numeric field below.
        	result = Integer.valueOf(data.getProperty("result").toString());
        	i++;
        }
    	ShopInfo shopInfo = new ShopInfo();

	     if (data.hasProperty("evalSum")) {
	     	shopInfo.setEvalSum(Integer.valueOf(data.getProperty("evalSum").toString()));
	     i++;
	     }
	     if (data.hasProperty("evaluation"))
	     {
	    	 shopInfo.setEvaluation(Integer.valueOf(data.getProperty("evaluation").toString()));
	         i++;
	     }
	     if (data.hasProperty("id"))
	     {
	    	 shopInfo.setId(Integer.valueOf(data.getProperty("id").toString()));
	    	 i++;
		 }
		     
	     if (data.hasProperty("introduction"))
	     {
	    	 shopInfo.setIntroduction(data.getProperty("introduction").toString());
	    	 i++;
		 }
		     
		 if (data.hasProperty("isCollect"))
		 {
			 shopInfo.setIsCollect(Integer.valueOf(data.getProperty("isCollect").toString()));
		   	 i++;
		 }
			     
		 if (data.hasProperty("items"))
		 {
			 shopInfo.setItems(data.getProperty("items").toString());
		   	 i++;
		 }
		 if (data.hasProperty("latitude"))
		 {
			 shopInfo.setLatitude(data.getProperty("latitude").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("location"))
		 {
			 shopInfo.setLocation(data.getProperty("location").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("longtitude"))
		 {
			 shopInfo.setLongtitude(data.getProperty("longtitude").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("name"))
		 {
			 shopInfo.setName(data.getProperty("name").toString());
		   	 i++;
		 }
			     
		 // The value is not stored, but it is counted so that its slot is left out of the package
		 // loop.
		 if (data.hasProperty("newEvaluations"))
		 {
			 i++;
		 }
			     
		 if (data.hasProperty("order"))
		 {
			 shopInfo.setOrder(Integer.valueOf(data.getProperty("order").toString()));
		   	 i++;
		 }
			     
		 if (data.hasProperty("pics"))
		 {
			 shopInfo.setPics(data.getProperty("pics").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("picture"))
		 {
			 shopInfo.setPicture(data.getProperty("picture").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("professional"))
		 {
			 shopInfo.setProfessional(data.getProperty("professional").toString());
		   	 i++;
		 }
		 
		 if (data.hasProperty("serviceTime"))
		 {
			 shopInfo.setServiceTime(data.getProperty("serviceTime").toString());
		   	 i++;
		 }
			     
		 if (data.hasProperty("special"))
		 {
			 shopInfo.setSpecial(data.getProperty("special").toString());
		   	 i++;
		 }
		     
		 if (data.hasProperty("telephone"))
		 {
			 shopInfo.setTelephone(data.getProperty("telephone").toString());
		   	 i++;
		 }
		 // the remaining properties are the shop's wash packages
         for (; i<length; i++) {
			 // For example, if 20 named properties were counted and length is 23, then indices 20
			 // to 22 become three packages. Each of those must be a SoapObject, or the cast throws
			 // ClassCastException.
			 SoapObject sbj = (SoapObject)data.getProperty(i);
			 ShopInfo.SimpleWash simple = new ShopInfo.SimpleWash();
			 // Each package field is optional, and an absent one stays 0 or null in the
			 // SimpleWash.
			 if(sbj.hasProperty("carType"))
			 {
				 simple.setCarType(Integer.valueOf( sbj.getProperty("carType").toString()));
			 }
			 if(sbj.hasProperty("mid"))
			 {
				 simple.setMid(Integer.valueOf( sbj.getProperty("mid").toString()));
			 }
			 
			 if(sbj.hasProperty("name"))
			 {
				 simple.setName(sbj.getProperty("name").toString());
			 }
			 
			 if(sbj.hasProperty("orderNum"))
			 {
				 simple.setOrderNum(Integer.valueOf( sbj.getProperty("orderNum").toString()));
			 }
			 
			 if(sbj.hasProperty("pictures"))
			 {
				 simple.setPictures(sbj.getProperty("pictures").toString());
			 }
			 
			 if(sbj.hasProperty("pid"))
			 {
				 simple.setPid(Integer.valueOf( sbj.getProperty("pid").toString()));
			 }
			 
			 if(sbj.hasProperty("price"))
			 {
				 simple.setPrice(sbj.getProperty("price").toString());
			 }
			 
			 if(sbj.hasProperty("washType"))
			 {
				 simple.setWashType(Integer.valueOf( sbj.getProperty("washType").toString()));
			 }
			 if(sbj.hasProperty("mName"))
			 {
				 simple.setmName(sbj.getProperty("mName").toString());
			 }
			 if(sbj.hasProperty("oriPrice"))
			 {
				 simple.setOriPrice(sbj.getProperty("oriPrice").toString());
			 }
			 shopInfo.addSimpleWash(simple);
			 
		 }
	     // result and description stay on this response object and are not copied into the
	     // returned ShopInfo.
	     return shopInfo;
       
    }


	/**
	 * Holds the parsed status only after parseSoapObject has run, and -1 before that.
	 */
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

/*
 * Parses a service reply whose first body property is a structure holding a result code, a
 * description and order fields. parseSoapObject stores result and description on this object and
 * returns a new RepairPhotoInfo filled from whichever fields are present. Missing fields keep
 * their Java defaults, null or 0. Setting context also parses the repair item list inside
 * RepairPhotoInfo.
 */
package com.dalvebex.webservice.repairphoto;

import com.dalvebex.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class RepairPhotoResponse extends Response
{
	public static final String TAG = "RepairResponse";

	/** 查询结果标识 */
	public int result = -1;
	/** 查询结果额描述信息 */
	public String description = "";

	public RepairPhotoResponse(SoapObject soapObject)
	{
		super(soapObject);
	}

	@Override
	/**该方法用来对搜索结果进行进一步的解析*/
	public Object parseSoapObject()
	{
		
		
		// Assumes the reply has at least one property and that it is a nested SoapObject;
		// otherwise the index lookup or the cast throws.
		SoapObject data = (SoapObject) soapObj.getProperty(0);
		
		// Integer.valueOf throws NumberFormatException on a non-numeric result, and it is not
		// caught here; result stays -1 when the property is absent.
		if(data.hasProperty("result"))
			result = Integer.valueOf(data.getProperty("result").toString());
	
        if(data.hasProperty("description"))
        	description = data.getProperty("description").toString();
		
        RepairPhotoInfo repairPhotoInfo = new RepairPhotoInfo();
        
        // Each field is copied only if present, so an absent one stays null for strings and 0 for
        // ints. Because 0 is itself a mapped code for limit and classify, an absent limit reads
        // back as the first label.
        if(data.hasProperty("username")) {
        	repairPhotoInfo.setUsername(data.getPropertyAsString("username"));
        }  
        
        if(data.hasProperty("phoneNo")){
        	repairPhotoInfo.setPhoneNo(data.getPropertyAsString("phoneNo"));
        }
        if(data.hasProperty("carType"))
        	repairPhotoInfo.setCarType(data.getPropertyAsString("carType"));
        
        if(data.hasProperty("carNo"))
        	repairPhotoInfo.setCarNo(data.getPropertyAsString("carNo"));
        
        // Integer fields go through toString and Integer.valueOf, so a non-numeric value throws
        // out of this method; string fields use getPropertyAsString instead.
        if(data.hasProperty("isProxy"))
        	repairPhotoInfo.setIsProxy(Integer.valueOf(data.getProperty("isProxy").toString()));
        
        if(data.hasProperty("limit"))
        	repairPhotoInfo.setLimit(Integer.valueOf(data.getProperty("limit").toString()));
        
        if(data.hasProperty("classify"))
        	repairPhotoInfo.setClassify(Integer.valueOf(data.getProperty("classify").toString()));
        
        if(data.hasProperty("isShuttle"))
        	repairPhotoInfo.setIsShuttle(Integer.valueOf(data.getProperty("isShuttle").toString()));
        
        if(data.hasProperty("takeVehicleLocation"))
        	repairPhotoInfo.setTakeVehicleLocation(data.getPropertyAsString("takeVehicleLocation"));
        
        if(data.hasProperty("deliveryPlace"))
        	repairPhotoInfo.setDeliveryPlace(data.getPropertyAsString("deliveryPlace"));
        
        if(data.hasProperty("isTow"))
        	repairPhotoInfo.setIsTow(Integer.valueOf(data.getProperty("isTow").toString()));
        
        if(data.hasProperty("trailerLocation"))
        	repairPhotoInfo.setTrailerLocation(data.getPropertyAsString("trailerLocation"));
        
        if(data.hasProperty("appointment"))
        	repairPhotoInfo.setAppointment(data.getPropertyAsString("appointment"));
        
        if(data.hasProperty("byInsurance"))
        	repairPhotoInfo.setByInsurance(Integer.valueOf(data.getProperty("byInsurance").toString()));
        
        if(data.hasProperty("lossImg"))
        	repairPhotoInfo.setLossImg(data.getPropertyAsString("lossImg"));
        
        if(data.hasProperty("lossAmounts"))
        	repairPhotoInfo.setLossAmounts(data.getPropertyAsString("lossAmounts"));
               
        if(data.hasProperty("url"))
        	repairPhotoInfo.setUrl(data.getPropertyAsString("url"));
        
        // setContext also parses the value as a JSON array of repair items, so an invalid context
        // is logged there and leaves getRepairDescs short or empty rather than failing here.
        if(data.hasProperty("context"))
        	repairPhotoInfo.setContext(data.getPropertyAsString("context"));
        
        if(data.hasProperty("priceArea"))
        	repairPhotoInfo.setPriceArea(data.getPropertyAsString("priceArea"));

		return repairPhotoInfo;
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

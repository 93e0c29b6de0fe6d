/*
 * Holds the details of one order for display. Setting type or status also fills a matching Chinese
 * label through the private switch helpers, so the labels change only through those setters.
 * setProcessContext parses a JSON array of progress steps into RepairImageInfo entries and
 * prefixes each picture path with url, so url must be set first.
 */
package com.dalvebex.webservice.order.details;

import android.util.Log;

import com.dalvebex.entry.RepairImageInfo;
import com.dalvebex.webservice.replied.RepliedInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineOrderDetails {
	String id;
	int type;
	String typeStr;
	String Paid;
	String publishTime;
	int status;
	String statusStr;
	String Mids;
	String url;
	
	String priceArea;
	
	private RepliedInfo repliedInfo;

	private List<RepairImageInfo> repairList;
	
	/**
	 * The repair list starts empty and is only appended to, so calling setProcessContext twice
	 * keeps the entries from both calls.
	 */
	public MineOrderDetails() {
		repairList = new ArrayList<RepairImageInfo>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public String getPriceArea() {
		return priceArea;
	}

	public void setPriceArea(String priceArea) {
		this.priceArea = priceArea;
	}

	public void setType(int type) {
		this.type = type;
		typeStr=switchTypeStr(type);
	}

	

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		statusStr=switchStatusStr(status);
	}
	

	public String getPaid() {
		// Only the exact text 0.0 is shown as 面议 (negotiable). Any other text, such as 0 or 0.00,
		// is returned as it is.
		return  Paid.equals("0.0")?"面议":Paid;
	}

	public void setPaid(String paid) {
		Paid = paid;
	}

	public String getMids() {
		return Mids;
	}

	public void setMids(String mids) {
		Mids = mids;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public RepliedInfo getRepliedInfo() {
		return repliedInfo;
	}

	public void setRepliedInfo(RepliedInfo repliedInfo) {
		this.repliedInfo = repliedInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Maps order types 1 to 4 to the car wash, maintenance, repair and decoration labels. Any
	 * other value yields 未知 (unknown).
	 */
	private String switchTypeStr(int type){
	       	String typeName="";
		    switch (type) {
			case 1:
				typeName="洗车";
				break;
			case 2:
				typeName="保养";
				break;
			case 3:
				typeName="维修";
				break;
			case 4:
				typeName="装潢";
				break;
			default:
				typeName="未知";
				break;
			}	
		    return typeName;
	}
	
	
	/**
	 * Codes 1 to 13 and code 25 each get a label. Any other code, such as 0 or 14, keeps the
	 * default unknown.
	 */
	private String switchStatusStr(int type){
       	String status="unknown";
	    switch (type) {
		case 1:
			status="订单发布";
			break;
		case 25:
			status="商家报价";
			break;
		case 2:
			status="用户确认应拍商家";
			break;
		case 3:
			status="已支付";
			break;
		case 4:
			status="施工中";
			break;
		case 5:
			status="施工完成";
			break;
		case 6:
			status="退款申请";
			break;
		case 7:
			status="退款中";
			break;
		case 8:
			status="返工";
			break;
		case 9:
			status="流拍";
			break;
		case 10:
			status="已收车";
			break;
		case 11:
			status="退款成功";
			break;
		case 12:
			status="已关闭";
			break;
		case 13:
			status="已评价";
			break;
			
		}	
	    return status;
}
	public List<RepairImageInfo> getRepairList() {
		return repairList;
	}
	/* processContext 为 JSON 数组，每项含 desc、pic、time */
	public void setProcessContext(String processContext) {
		// Each entry is marked as not an add placeholder, already on the network and already
		// uploaded. Bad JSON text, or a missing desc, pic or time key, throws a JSONException that
		// ends the loop. Entries added before that point are kept, and the exception is only
		// printed.
		try {
			
			JSONArray jsonArray=new JSONArray(processContext);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json=jsonArray.getJSONObject(i);
				
				RepairImageInfo info=new RepairImageInfo();
				info.setAdd(false);
				info.setImage_desc(json.getString("desc"));
				info.setImage_url(url+json.getString("pic"));
				info.setTime(json.getString("time"));
				repairList.add(info);
				info.setNet(true);
				info.setUpload(true);
				
				Log.i("repairList",info.toString());
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	
}

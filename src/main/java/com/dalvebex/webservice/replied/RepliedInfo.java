/*
 * A Serializable value object for one message and its reply, filled by QueryRepliedResponse from
 * JSON. The reply fields default to empty strings, and getRepliedComment substitutes a fixed
 * placeholder for a missing or blank reply.
 */
package com.dalvebex.webservice.replied;

import java.io.Serializable;

/**
 * 已回复的留言的 Info
 */
public class RepliedInfo implements Serializable
{
	
	/**
	 * The fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible; changing it breaks reading them back.
	 */
	private static final long serialVersionUID = -4634880592494656005L;
	
	/**已处理的留言的ID*/
    private int id;
    /**留言内容*/
    private String comment;
    /**留言用户*/
    private String u_name;
    /**留言时间*/
    private String createdTime;
    /**回复内容*/
    private String repliedComment = "";
    /**回复时间*/
    private String repliedTime = "";
    /**
     * An integer code read from the orderType key; its values are not mapped here.
     */
    private int orderType;
    
    /**
     * Not set by QueryRepliedResponse, so it is 0 unless a caller sets it.
     */
    private int isReplied;
	
    public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getComment()
	{
		return comment;
	}
	public void setComment(String comment)
	{
		this.comment = comment;
	}
	public String getU_name()
	{
		return u_name;
	}
	public void setU_name(String u_name)
	{
		this.u_name = u_name;
	}
	public String getCreatedTime()
	{
		return createdTime;
	}
	public void setCreatedTime(String createdTime)
	{
		this.createdTime = createdTime;
	}
	/**
	 * Null, empty or whitespace-only text, such as "  ", returns the placeholder "无"; otherwise
	 * the stored text is returned untrimmed. The null check must come first because trim on null
	 * would throw.
	 */
	public String getRepliedComment()
	{
		if(repliedComment == null)
			return "无";
		if(repliedComment.trim().length() <= 0)
			return "无";
		return repliedComment;
	}
	public void setRepliedComment(String repliedComment)
	{
		this.repliedComment = repliedComment;
	}
	public String getRepliedTime()
	{
		return repliedTime;
	}
	public void setRepliedTime(String repliedTime)
	{
		this.repliedTime = repliedTime;
	}
	public int getOrderType()
	{
		return orderType;
	}
	public void setOrderType(int orderType)
	{
		this.orderType = orderType;
	}
	public int getIsReplied()
	{
		return isReplied;
	}
	public void setIsReplied(int isReplied)
	{
		this.isReplied = isReplied;
	}

}

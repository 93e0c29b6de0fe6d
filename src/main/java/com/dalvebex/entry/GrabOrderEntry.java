/*
 * Serializable record of one order entry: number, status, amount, kind label and release date,
 * with plain getters and setters. The kind is set only through setKindInfo, which stores the
 * number and derives the label from it in one step.
 */
package com.dalvebex.entry;

import java.io.Serializable;

public class GrabOrderEntry implements Serializable {
	private static final long serialVersionUID = 2628791309089822893L;
	/** 抢单号码 */
	private String orderNumber;
	/** 抢单状态*/
	private String orderStatus;
	/** 金额 */
	private int money;
	/** 配件名称 */
	private String orderKind;

	private int kind;
	/** 发布日期 */
	private String releaseDate;
	
	private String kindInfo;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getOrderKind() {
		return orderKind;
	}

	public void setOrderKind(String orderKind) {
		this.orderKind = orderKind;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getKindInfo() {
		return kindInfo;
	}

	public int getKind() {
		return kind;
	}

	/**
	 * Kinds 2 and 3 get their own labels, and any other value, such as 0 or 1, gets the tyre
	 * label. kindInfo has no setter of its own, so it stays null until this runs.
	 */
	public void setKindInfo(int kind) {
		this.kind = kind;
		if (kind == 2) {
			kindInfo="发动机";
		} else if (kind == 3) {
			kindInfo="装潢";
		} else {
			kindInfo="轮胎";
		}
	}

	

}

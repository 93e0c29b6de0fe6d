package com.dalvebex.entry;

/**
 * One service of the shop sample: its name and its detail.
 */
public class BusinessInfo {
	private final String name;
	private final String detail;

	public BusinessInfo(String name, String detail) {
		this.name = name;
		this.detail = detail;
	}

	public String getName() {
		return name;
	}

	public String getDetail() {
		return detail;
	}
}

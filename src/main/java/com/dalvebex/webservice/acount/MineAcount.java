/*
 * Holds three amounts and derives a whole-number percentage from two of them.
 */
package com.dalvebex.webservice.acount;

public class MineAcount {
	
	double couprice;
	double monprice;
	double dayprice;
	String sessionId;
	public double getCouprice() {
		return couprice;
	}
	public int getRatio(){
		// Returns 0 when either amount is zero. For example, dayprice 25.5 and monprice 200 give
		// 2550 / 200 = 12.75, which is truncated to 12.
		return (monprice == 0 || dayprice == 0) ? 0 : (int)(100*dayprice/monprice);
	}
	public void setCouprice(double couprice) {
		this.couprice = couprice;
	}
	public double getMonprice() {
		return monprice;
	}
	public void setMonprice(double monprice) {
		this.monprice = monprice;
	}
	public double getDayprice() {
		return dayprice;
	}
	public void setDayprice(double dayprice) {
		this.dayprice = dayprice;
	}
	
}

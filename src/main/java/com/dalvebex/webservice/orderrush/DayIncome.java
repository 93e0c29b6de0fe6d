package com.dalvebex.webservice.orderrush;

/**
 * Plain holder for one income entry. money is a double, so sums of several entries can show binary
 * rounding.
 */
public class DayIncome {
    public String date;
    public int type;
    public double money;

    public DayIncome(String date, int type, double money) {
        super();
        this.date = date;
        this.type = type;
        this.money = money;
    }
}

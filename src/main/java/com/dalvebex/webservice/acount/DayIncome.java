/*
 * Plain record of a dated amount: a date kept as a string, an integer type code and a double money
 * value, held in public fields that the getters and setters also expose; the empty constructor
 * leaves them at null, 0 and 0.0.
 */
package com.dalvebex.webservice.acount;

public class DayIncome {
    public String date;
    public int type;
    public double money;

    public DayIncome() {
    }

    public DayIncome(String date, int type, double money) {
        super();
        this.date = date;
        this.type = type;
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

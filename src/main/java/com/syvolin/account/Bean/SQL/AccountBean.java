/*
 * Holds one bill row, read and written by AccountBeanDao in field order id, time, type, type2,
 * money, detail.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 一条收入或支出账单，time 为键。
 */
public class AccountBean {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back.
     */
    private Long id;
    public String time;//TimeUtils.getDay()，前 8 位是月份键
    public String type;//"收入" / "支出"
    public String type2;//类别：工资、餐饮…
    /**
     * The amount is kept as text; readers parse it with Double.parseDouble.
     */
    public String money;
    public String detail;

    public AccountBean(Long id, String time, String type, String type2, String money, String detail) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.type2 = type2;
        this.money = money;
        this.detail = detail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getType2() {
        return type2;
    }

    public String getMoney() {
        return money;
    }

    public String getDetail() {
        return detail;
    }
}

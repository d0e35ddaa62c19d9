/*
 * Holds one row of the PAY_DETAIL_BEAN table: a database id, a savetime string, several text
 * fields and an int count. PayDetailBeanDao builds it through the ten-argument constructor and
 * reads it back through the getters.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 支出详情表
 **/
public class PayDetailBean {

    /**
     * Null until inserted. PayDetailBeanDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;

    /**
     * Stored in a UNIQUE column, so two beans with the same savetime cannot both exist as rows.
     */
    public String savetime;

    public String methodType;//支付方式

    public String paydate;//支出日期
    public String paytime;//支出时间
    public String title;//事件简述

    /**
     * All money values are held as strings and stored as TEXT. Nothing here parses or adds them,
     * so totals have to be computed by whoever sets these fields.
     */
    public String allmoney;
    public String paymoney;//金额

    public String allpaymoney;//支出总额
    /**
     * Stored as an INTEGER NOT NULL column. A bean made with the no-argument constructor is saved
     * with 0 unless num is set.
     */
    public int num;

    public PayDetailBean(Long id, String savetime, String methodType,
            String paydate, String paytime, String title, String allmoney,
            String paymoney, String allpaymoney, int num) {
        this.id = id;
        this.savetime = savetime;
        this.methodType = methodType;
        this.paydate = paydate;
        this.paytime = paytime;
        this.title = title;
        this.allmoney = allmoney;
        this.paymoney = paymoney;
        this.allpaymoney = allpaymoney;
        this.num = num;
    }

    public PayDetailBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSavetime() {
        return this.savetime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }

    public String getMethodType() {
        return this.methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public String getPaydate() {
        return this.paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public String getPaytime() {
        return this.paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllmoney() {
        return this.allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getPaymoney() {
        return this.paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getAllpaymoney() {
        return this.allpaymoney;
    }

    public void setAllpaymoney(String allpaymoney) {
        this.allpaymoney = allpaymoney;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}

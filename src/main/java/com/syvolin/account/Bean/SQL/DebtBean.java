/*
 * Holds one debt record as mapped by DebtBeanDao: money amounts as text, a monthly pay day, the
 * time of the last payment, and a count. The DAO reads and writes the public fields directly. Only
 * id goes through getId and setId, which the DAO uses to store the row id after an insert.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 负债记录，savetime 为键。
 */
public class DebtBean {
    /**
     * Null until the bean is stored; DebtBeanDao then sets it to the SQLite row id.
     */
    private Long id;
    public String savetime;
    public String type;
    public String title;
    public String allmoney;
    public String payDate;//每月还款日 "1"~"31"
    public String payTime;//上次还款的 TimeUtils.getDay()
    public String paymoney;
    public String allpaymoney;//已还总额；金额都是整数文本
    /**
     * Stored in a NOT NULL INTEGER column; as a primitive it always has a value to bind.
     */
    public int num;

    /**
     * The argument order matches the column order that DebtBeanDao.readEntity reads, offsets 0 to
     * 9.
     */
    public DebtBean(Long id, String savetime, String type, String title, String allmoney, String payDate,
            String payTime, String paymoney, String allpaymoney, int num) {
        this.id = id;
        this.savetime = savetime;
        this.type = type;
        this.title = title;
        this.allmoney = allmoney;
        this.payDate = payDate;
        this.payTime = payTime;
        this.paymoney = paymoney;
        this.allpaymoney = allpaymoney;
        this.num = num;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSavetime() {
        return savetime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getAllmoney() {
        return allmoney;
    }

    public String getAllpaymoney() {
        return allpaymoney;
    }

    public int getNum() {
        return num;
    }
}

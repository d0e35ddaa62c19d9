/*
 * Plain holder for one plan entry: row id, month key, day, title and detail, with a getter and a
 * setter for each field. The constructor takes the values in field order.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 月计划：savetime 是月份键 "yyyy年MM月"，字段顺序即 PlanBeanDao 的列顺序。
 */
public class PlanBean {
    /**
     * Boxed Long so the entry can carry a null id before it has a stored row.
     */
    private Long id;
    public String savetime;
    public String day;
    public String planTitle;
    public String planDetail;

    public PlanBean(Long id, String savetime, String day, String planTitle, String planDetail) {
        this.id = id;
        this.savetime = savetime;
        this.day = day;
        this.planTitle = planTitle;
        this.planDetail = planDetail;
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

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(String planDetail) {
        this.planDetail = planDetail;
    }
}

/*
 * Entity that greenDAO maps to the PLAN_DETAIL_BEAN table, holding a savetime and a detail text
 * under an auto-increment id.
 */
package com.syvolin.account.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class PlanDetailBean {
    /**
     * Left null for new objects so the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique column: two beans with the same savetime cannot both be stored.
     */
    @Unique
    public String savetime;
    public String detail;
    /**
     * Argument order matches the column order the DAO reads.
     */
    public PlanDetailBean(Long id, String savetime, String detail) {
        this.id = id;
        this.savetime = savetime;
        this.detail = detail;
    }
    public PlanDetailBean() {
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
    public String getDetail() {
        return this.detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
}

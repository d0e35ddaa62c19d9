/*
 * Marks one diary day as locked by storing its time. LockBeanDao reads and writes that field and
 * sets id after an insert.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 有这条记录的日记是加锁的。
 */
public class LockBean {
    private Long id;
    public String time;//加锁日记的 yyyyMMdd

    public LockBean(Long id, String time) {
        this.id = id;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

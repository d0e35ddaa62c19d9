/*
 * Holds one diary entry as mapped by DiaryBeanDao: its day string time plus week, weather and
 * text. The DAO reads and writes the public fields directly and sets id through setId after an
 * insert.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 日记，每天一篇，按 time 区分。
 */
public class DiaryBean {
    private Long id;
    public String time;//yyyyMMdd
    public String week;
    public String weather;
    public String detail;

    public DiaryBean(Long id, String time, String week, String weather, String detail) {
        this.id = id;
        this.time = time;
        this.week = week;
        this.weather = weather;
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

    public String getWeather() {
        return weather;
    }

    public String getDetail() {
        return detail;
    }
}

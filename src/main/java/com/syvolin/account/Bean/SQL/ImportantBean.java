/*
 * Holds one row of the IMPORTANT_BEAN table: a database id, a savetime string and an important
 * flag. ImportantBeanDao fills it through the full constructor and setters, and reads it through
 * the getters.
 */
package com.syvolin.account.Bean.SQL;

public class ImportantBean {
    /**
     * Null until the row is inserted. ImportantBeanDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    public String savetime;

    public boolean important;

    public ImportantBean(Long id, String savetime, boolean important) {
        this.id = id;
        this.savetime = savetime;
        this.important = important;
    }

    public ImportantBean() {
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

    public boolean getImportant() {
        return this.important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

}

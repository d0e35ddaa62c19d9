/*
 * Holds a row id and one string value, which SecretBeanDao reads and writes directly through the
 * public field.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 日记密码，只存一条。
 */
public class SecretBean {
    private Long id;
    public String secret;

    public SecretBean(Long id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Plain entity for one saved login, stored by BeanUserLoginDao in the BEAN_USER_LOGIN table, with
 * each field mapping to one column there.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

public class BeanUserLogin implements Serializable {

    /**
     * Boxed so it can be null. A null id is left unbound on insert, the database assigns the row
     * id, and the DAO writes it back through setId.
     */
    private Long id;

    private String ivAvatar;

    /**
     * A primitive long because its column is NOT NULL; a new object holds 0 here until set.
     */
    private long loginMillis;

    private String password;

    private String username;

    public BeanUserLogin() {
    }

    /**
     * The argument order (id, username, password, ivAvatar, loginMillis) is the column order the
     * DAO's readEntity passes. It differs from the field declaration order, so check it when
     * adding a field.
     */
    public BeanUserLogin(Long id, String username, String password, String ivAvatar, long loginMillis) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.ivAvatar = ivAvatar;
        this.loginMillis = loginMillis;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar = ivAvatar;
    }

    public long getLoginMillis() {
        return loginMillis;
    }

    public void setLoginMillis(long loginMillis) {
        this.loginMillis = loginMillis;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

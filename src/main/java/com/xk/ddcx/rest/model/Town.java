/*
 * A district or county offered when choosing a shipping address; unlike Province, its id is a
 * String.
 */
package com.xk.ddcx.rest.model;

/**
 * 收件地址的区县
 */
public class Town {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

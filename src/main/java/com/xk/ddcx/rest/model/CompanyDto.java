/*
 * Serializable insurer name and logo, so it can travel in an Intent or Bundle extra.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 保司信息
 */
public class CompanyDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }
}

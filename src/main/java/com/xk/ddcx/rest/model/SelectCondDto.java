/*
 * One selectable condition of an insurance type: a display name, the value to submit and whether
 * it is currently ticked, with checked starting false.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 险种的投保条件
 */
public class SelectCondDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    /**
     * The flag is per condition, so several conditions in one list can be checked at once.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Coupon with an id, a title, a description, an amount, a validity window and a type. Every field
 * has a getter and a setter.
 */
package com.xk.ddcx.rest.model;

/**
 * 优惠券
 */
public class InsCouponDto {

    private int id;
    private String title;
    private String description;
    /**
     * The amount is an int in fen. Example: 2000 is 20 yuan.
     */
    private int amount;// 分
    /**
     * Start and end are in seconds, but Java clocks use milliseconds, so multiply by 1000 before
     * comparing with System.currentTimeMillis(). Example: 1000000000 seconds is 1000000000000 ms.
     */
    private long start;// 秒
    private long end;// 秒
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

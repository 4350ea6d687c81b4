/*
 * One event in an order's history: a time in seconds since the epoch plus an event name, with a
 * helper that renders the time to the minute.
 */
package com.xk.ddcx.rest.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单记录
 */
public class OrderRecordItemDto {

    private long dateValue;// 秒
    private String eventName;

    public long getDateValue() {
        return dateValue;
    }

    public void setDateValue(long dateValue) {
        this.dateValue = dateValue;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDateValueStr() {
        // Seconds are multiplied by 1000 to get the milliseconds Date expects; 60 gives 1970-01-01
        // 00:01 in UTC, shifted by the device's default time zone.
        return sdf.format(new Date(getDateValue() * 1000));
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}

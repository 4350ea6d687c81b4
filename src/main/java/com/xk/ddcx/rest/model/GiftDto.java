/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 保险公司返回的礼包兑换码
 */
public class GiftDto implements Serializable {

    private static final long serialVersionUID = 1L;
}

/*
 * Unchecked exception that ResponseTypeAdapter throws for response codes 1003 and 1004.
 */
package com.xk.ddcx.exception;

@SuppressWarnings("serial")
public class DDCXException extends RuntimeException {
	 
	public DDCXException(String detailMessage) {
		super(detailMessage);
	}
}

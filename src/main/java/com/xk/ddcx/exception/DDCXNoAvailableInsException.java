/*
 * Unchecked exception that ResponseTypeAdapter throws for code 20205; BaseCallback maps it to
 * error code 20205.
 */
package com.xk.ddcx.exception;

@SuppressWarnings("serial")
public class DDCXNoAvailableInsException extends RuntimeException {

	public DDCXNoAvailableInsException(String detailMessage) {
		super(detailMessage);
	}

}

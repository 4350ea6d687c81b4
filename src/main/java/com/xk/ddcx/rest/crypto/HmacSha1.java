/*
 * Computes an HMAC-SHA1 over UTF-8 text with a UTF-8 secret key and Base64-encodes the raw result
 * through Base64Codec.
 */
package com.xk.ddcx.rest.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * HMAC-SHA1签名算法
 *
 */
public class HmacSha1 {

	/**
	 * Returns the 20-byte MAC; toBase64 turns it into 28 chars (r=6, n=16) ending in one '='.
	 */
	public static byte[] sign(String content, String secret) throws Exception {

		final String HMAC_SHA1 = "HmacSHA1";
		SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes("UTF-8"), HMAC_SHA1);
		Mac mac = Mac.getInstance(HMAC_SHA1);
		mac.init(signingKey);
		return mac.doFinal(content.getBytes("UTF-8"));
	}
	
	public static String toBase64(byte []bytes){
		return Base64Codec.encode(bytes);
	}

}

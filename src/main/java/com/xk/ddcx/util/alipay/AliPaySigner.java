/*
 * Signs order content with RSA over SHA-1. The Base64 key text is decoded into a PKCS#8 spec and
 * turned into a private key, then the content's UTF-8 bytes are signed and the signature is
 * returned as Base64.
 */
package com.xk.ddcx.util.alipay;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单信息的 RSA 签名(SHA1WithRSA), 私钥为 PKCS#8 格式的 Base64 串
 */
public class AliPaySigner {

    /**
     * 签名失败(如私钥不可用)时返回空串: 订单照常发出, 由支付宝拒绝
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, where DEFAULT would insert a line break
            // every 76 characters.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("AliPaySigner", "sign failed", e);
            return "";
        }
    }
}

package com.xk.ddcx.util;

import java.math.BigDecimal;

/**
 * Formats an amount in fen as yuan, without trailing zeros: 5000 is "50", 5050 is "50.5".
 */
public class MoneyFormatter {

    public static String format(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}

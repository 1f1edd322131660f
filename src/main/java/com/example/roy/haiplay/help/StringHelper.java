package com.example.roy.haiplay.help;

import android.text.Html;

import java.math.BigDecimal;

/**
 * 字符串处理帮助类
 */
public class StringHelper {
    private static volatile StringHelper instance;

    private StringHelper() {}

    public static StringHelper getInstance() {
        if (instance == null) {
            instance = new StringHelper();
        }
        return instance;
    }

    /**
     * Formats value with exactly digits decimals, rounding half up (1234.5 with 0 digits gives
     * "1235", 1.2 with 2 digits gives "1.20").
     */
    public String doubleToString(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Turns the server's HTML text into plain text for a TextView or EditText: tags are dropped,
     * entities decoded, line breaks kept, and the blank lines the last paragraph leaves trimmed.
     */
    public String handleStringForHtml(String html) {
        return Html.fromHtml(html).toString().trim();
    }
}

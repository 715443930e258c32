/*
 * sku starts as an empty string, so if it is never assigned, getSku returns "" rather than null.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

/**
 * One product of assets/payConfig.json.
 */
@Keep
public class PayItem {
    private String sku = "";

    public String getSku() {
        return sku;
    }
}

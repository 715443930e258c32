package com.weltaria.ad;

import java.util.List;

/**
 * The pay server's reply to a payment status query.
 */
public class PaymentQueryOut {
    private String code;
    /**
     * Stays null unless the reply sets it, so check it before iterating.
     */
    private List<PaymentQueryPlatStatus> result;

    public String getCode() {
        return code;
    }

    public List<PaymentQueryPlatStatus> getResult() {
        return result;
    }

    /**
     * The platform's status of one order: "1" means paid.
     */
    public static class PaymentQueryPlatStatus {
        /**
         * Compared as text, so paid must arrive as the string "1".
         */
        private String platStatus;

        public String getPlatStatus() {
            return platStatus;
        }
    }
}

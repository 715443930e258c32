package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The reply of the pay server: code "0" means success, msg says why not.
 */
@Keep
public class DBTNetResultBean implements Serializable {
    /**
     * "0" on success; anything else is a failure explained by msg.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds seven string fields that are set only through setters. Any field left unset stays null.
 * The fields are the identity fields of DBTPayNewOrderIn (dbtId, appId, chnl, pkg, appVer,
 * deviceId, userId), with no product or amount data.
 */
package com.weltaria.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Asks the pay server for the orders it wants fixed for this user.
 */
@Keep
public class DBTPayQueryFixOrderIn implements Serializable {
    private String dbtId;
    private String appId;
    private String chnl;
    private String pkg;
    private String appVer;
    private String deviceId;
    private String userId;

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Stands in for RanklistManager without any ranking service: each of the three calls writes its
 * arguments to the log under the interface TAG, then reports failure to the callback with code
 * "-1" and an empty message, so callers always land on their error path.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

import com.weltaria.common.utils.LogUtil;

@Keep
public class RanklistManagerTest implements RanklistManager {

    @Override
    public void addScore(String userId, String mode, String title, double score, IRanklistCallback callback){


        log("addScore---userId:"+userId+",mode:"+mode+",title:"+title+",score:"+score);
        // The callback is used without a null check, so a null callback throws
        // NullPointerException once the log line is written.
        callback.onFail("-1", "");
    }

    @Override
    public void queryRanklist(String userId, String mode, int type, IRanklistCallback callback){
        log("queryRanklist---userId:"+userId+",mode:"+mode+",rankType:"+type);
        callback.onFail("-1", "");
    }




    @Override
    public void getTitle(String userId,String mode, IRanklistCallback callback){
        log("getTitle---userId:"+userId+",mode:"+mode);
        callback.onFail("-1", "");
    }



    private void log(String message) {
        LogUtil.log(TAG, "test " + message);
    }
}

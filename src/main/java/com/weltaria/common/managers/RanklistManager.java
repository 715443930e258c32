package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface RanklistManager {

    /**
     * Every implementation logs under this tag, so log filters stay the same whichever
     * implementation is active.
     */
    final String TAG = "DBT-RanklistManager";


    /**
     *添加积分
     * @param userId 用户id
     * @param appId 模式
     * @param useId  称号
     * @param score 需要提交的积分
     */
    void addScore(String userId, String appId, String useId, double score, IRanklistCallback callback);


    /**
     *查询排行榜
     * @param userId 用户id
     * @param appId 模式
     * @param type 类型
     */
    void queryRanklist(String userId, String appId, int type, IRanklistCallback callback);


    /**
     *获取称号
     * @param userId 用户id
     * @param appId 模式
     */
    void getTitle(String userId, String appId, IRanklistCallback callback);

}

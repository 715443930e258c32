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
     * @param mode 模式
     * @param title  称号
     * @param score 需要提交的积分
     */
    void addScore(String userId, String mode, String title, double score, IRanklistCallback callback);


    /**
     *查询排行榜
     * @param userId 用户id
     * @param mode 模式
     * @param type 类型
     */
    void queryRanklist(String userId, String mode, int type, IRanklistCallback callback);


    /**
     *获取称号
     * @param userId 用户id
     * @param mode 模式
     */
    void getTitle(String userId, String mode, IRanklistCallback callback);

}

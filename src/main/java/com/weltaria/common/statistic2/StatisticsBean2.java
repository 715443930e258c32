package com.weltaria.common.statistic2;

/**
 * One statistics event row of STATISTICS_BEAN.
 */
public class StatisticsBean2 {
    /**
     * The fields follow the column order of StatisticsDao2.COLUMNS.
     */
    public String id;
    public String data;
    public int status;
    public String upId;
    public String ver;
}

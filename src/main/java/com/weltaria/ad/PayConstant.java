/*
 * Holds compile-time constants for the game's in-app payment setup: app IDs, keys and secrets
 * grouped by app store, and a small product catalogue kept as parallel arrays. Every member is
 * public static final, so callers read the fields directly and no instance or call order is
 * involved.
 */
package com.weltaria.ad;

public  class PayConstant {



    //华为相关
    public static final String HUAWEI_APP_ID =  "YOUR_HUAWEI_APP_ID";
    public static final String HUAWEI_APP_SECRET = "YOUR_HUAWEI_APP_SECRET";


    public static final String HUAWEI_PAY_RSA_PUBLIC = "YOUR_HUAWEI_PAY_RSA_PUBLIC_KEY";

    //cp ID ;
    public static final String CoolPad_APP_ID = "YOUR_COOLPAD_APP_ID";
    public static final String CoolPad_App_Key = "YOUR_COOLPAD_APP_KEY";
    public static final String CoolPad_Pay_Key = "YOUR_COOLPAD_PAY_KEY";


    public static final String Ali_GameID = "YOUR_ALI_GAME_ID";
    public static final String Ali_ApiKey = "";

    //安智CP；
    public static final String AnZhi_Key = "YOUR_ANZHI_KEY";
    public static final String AnZhi_SECRET = "YOUR_ANZHI_SECRET";

    //搜狗游戏CPID
    public static final String SOGO_KEY_ID = "XXXXXX";

    //金立支付key和秘钥；
    public static final  String JINLI_API_KEY = "YOUR_JINLI_API_KEY";
    public static final  String JINLI_PRIVATE_KEY = "YOUR_JINLI_PRIVATE_KEY";


    // 4399关于充值的key；
    public static final String GameKey = "4399GameKey";
    public static final String PAY_SECRET  = "4399PaySecret";

    public static final String PINGPP_APP_ID = "xxxxxxxx";
    // 商品id
    public static final String[] PayItemIds = {"com.youxi.mmgarden.15coin",
            "com.youxi.mmgarden.120coin",
            "com.youxi.mmgarden.800coin",
            "com.youxi.mmgarden.noad"};
    public static final String[] PayItemTitles = {"少量钻石","小堆钻石","大堆钻石","去广告"};
    /**
     * A tab character separates the purchased amount from the bonus text in each entry.
     */
    public static final String[] PayItemDescs = {"购买钻石10\t赠送钻石5","购买钻石60\t赠送钻石60","购买钻石300\t赠送钻石500",
            "永久去除游戏中广告      赠送120钻石\t只购买一次"};
    /**
     * Prices are decimal strings, not numbers, so any caller doing arithmetic must parse them; the
     * fourth item costs the same as the second.
     */
    public static final String[] PayItemPrices = {"1.00","12.00","30.00","12.00"};
    //对应商品的支付代码
    public static final String[] PayItemAlias = {"TOOL1","TOOL2","TOOL3","TOOL4"};

    //samsung 支付相关参数
    //app_ID
    public static final String SAMSUNG_PAY_APP_ID = "YOUR_SAMSUNG_PAY_APP_ID";
    //管理后台配置的 appVkey
    public static final String SAMSUNG_PAY_APPV_KEY = "YOUR_SAMSUNG_PAY_APPV_KEY";
    //管理后台配置的 platKey(pem格式不包括 头和尾的 base64字符串生成，无空格)
	public static final String SAMSUNG_PAY_PLATP_KEY = "YOUR_SAMSUNG_PAY_PLATP_KEY";

    //OPPO支付信息
    public static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    
    //VIVO
    public static final String VIVO_CP_ID = "";
    public static final String VIVO_APP_KEY = "";
    public static final String VIVO_APP_ID = "";
    /**
     * As a compile-time constant this flag is inlined into the classes that read it, so changing
     * it means recompiling those classes, not only this one.
     */
    public static final boolean VIVO_MAILIANG = false;
    public static final String VIVO_ML_APP_ID = "";
    public static final String VIVO_ML_APP_KEY = "";
    public static final String VIVO_ML_CP_ID = "";

    //XIAOMI
    public static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID"; //小米
    public static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";
    public static final String XIAOMI_SECRET = "YOUR_XIAOMI_SECRET";

    //MEIZU
    public static final String MEIZU_ID = "YOUR_MEIZU_ID"; //meizu
    public static final String MEIZU_KEY = "YOUR_MEIZU_KEY";
    public static final String MEIZU_SECRET = "YOUR_MEIZU_SECRET";


}

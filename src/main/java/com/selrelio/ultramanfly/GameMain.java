/*
 * Keeps global payment, advertising and platform switches as static fields, with predicates that
 * other code queries. initABCDE fills payType, payWay, the network-failure count and the ad switch
 * from the config array returned by GMain.dialog.initSGManager, then derives isAutoLibao. The
 * predicates read these fields directly, so they reflect the defaults until initABCDE has run.
 */
package com.selrelio.ultramanfly;

public class GameMain {
    public static boolean isExit;// 退出
    public static boolean isTest;
    public static boolean isNosdk;
    public static boolean isDiSanFang;// 是否第三方

    public static boolean isDisanFang_UC;// 是否UC
    public static int is_startgame = 0;
    public static int startgame = 0;

    public static int rndGift;

    public static boolean isyidong = false;
    public static boolean isLT = false;
    public static boolean isjidi = false;
    public static boolean isdianxin = false;

    public static int buy = 0;
    /**
     * 联网失败次数
     */
    public static String isMessageFail = "0";

    public static int superBuy = 0;

    /**
     * 广告
     */
    public static int bestirAd = 1;

    public static int inGame = 0;

    public static int dial = 1;

    public static int dialTime = 0;

    public static int loadTime = 0;

    public static int payType = 4;

    public static int payWay = 1;

    public static boolean is_12Min;

    /**
     * Strategy codes compared against payType; PAY_E equals the default payType of 4.
     */
    public static int PAY_A = 0, PAY_B = 1, PAY_C = 2, PAY_D = 3,
            PAY_E = 4, PAY_F = 5;

    public static int kbz1 = 0;
    public static int value;

    public static int videoRate = 20;// 视频百分比

    public static boolean isAutoLibao;

    /**
     * 广告代号
     * 
     * 0 关闭 1 开启
     */
    public static int GuangGao = 1;
    public static int GuangGaoBtn = 0;
    public static boolean isBOSSjingGao = true;

    public static boolean rankAllOpen = false;

    public static boolean xiaomi = false;

    public static String version = "1.0.0";

    /**
     * 华为标志
     */
    public static boolean isHuaWei = false;

    /**
     * 云切计费
     */
    public static boolean isYunQie = true;

    /**
     * The config step runs only when isYunQie is set; otherwise payType keeps its default 4, which
     * equals PAY_E, so isAutoLibao becomes true. Index 3 of the config is the failure count,
     * defaulted to "0" when null.
     */
    public static void initABCDE() {
        if (isYunQie) {
            String[] sgConfig = GMain.dialog.initSGManager();
            String payTypeText = sgConfig[0];
            String payWayText = sgConfig[1];
            isMessageFail = sgConfig[3];
            if (isMessageFail == null) {
                isMessageFail = "0";
            }
            if (payTypeText != null) {
                // A non-numeric payType is not caught and propagates out, while a missing or bad
                // payWay is ignored and keeps the previous payWay.
                payType = Integer.parseInt(payTypeText);
                try {
                    payWay = Integer.parseInt(payWayText);
                } catch (Exception e) {
                }
                ;
                System.out.println("那个策略 = " + payType);
                System.out.println("支付方式 = " + payWay);
                // Only ever sets isDiSanFang; a payWay other than 2 leaves an earlier true value
                // in place.
                if (payWay == 2) {
                    isDiSanFang = true;
                }
            } else {
                System.out.println("isABCDEF等于null");
                payType = PAY_E;
            }

            if (GMain.dialog.isAD()) {
                GuangGao = 1;
            } else {
                GuangGao = 0;
            }
        }

        if (payType == GameMain.PAY_E) {
            isAutoLibao = true;
        } else {
            isAutoLibao = false;
        }

    }

    /**
     * Any non-zero bestirAd counts as enabled.
     */
    public static boolean getBestirAd() {
        if (bestirAd == 0)
            return false;
        else
            return true;
    }

    /**
     * 是否需要发送短信标志
     */
    public static boolean isAddMessage() {
        // Returns false when any of isNosdk, isdianxin or isHuaWei is set, checked in that order.
        if (isNosdk) {
            return false;
        } else if (isdianxin) {
            return false;
        } else if (isHuaWei) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Simply mirrors isNosdk.
     */
    public static boolean isAddMessage2() {
        if (isNosdk) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isA() {
        if (payType == PAY_A) {
            return true;
        }
        return false;
    }

    public static boolean isD() {
        if (payType == PAY_D) {
            return true;
        }
        return false;
    }

    /**
     * True only for strategy PAY_D while is_12Min is false.
     */
    public static boolean isD_NewCondition() {
        if (payType == PAY_D && !GameMain.is_12Min) {
            return true;
        }
        return false;
    }

    /**
     * True for any strategy except PAY_A while is_12Min is false.
     */
    public static boolean isFA_NewCondition() {
        if (!GameMain.isA() && !GameMain.is_12Min) {
            return true;
        }
        return false;
    }
}

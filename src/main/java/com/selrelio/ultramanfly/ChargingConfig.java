/*
 * Holds public static settings that other classes read to switch game behaviour. Apart from
 * game_name and the int fields, every field is a boolean. The class has no methods, so the values
 * change only when other code assigns them.
 */
package com.selrelio.ultramanfly;

public class ChargingConfig {


	/**
	 * These are start-up values only. GMain's back-key handler, for one, clears isChaoZhiNoBack
	 * after the fourth press while the game runs.
	 */
	public static int simid = 0;
	/**
	 * Only four booleans start as true: second_charging, iszhudongSendGift, isChaozhiTuhaoBian and
	 * xinshou_gift. Every other boolean starts false.
	 */
	public static boolean second_charging = true;
	public static boolean lt_wucaozuo = false;

	/**
	 * 游戏名
	 */
	public static String game_name = "雷电2018";

	public static boolean gonggao2 = false;

	public static boolean addParty = false;
	public static boolean more_game = false;
	public static boolean sg_logo = false;
	public static boolean sgdm_about = false;
	/**
	 * 电信logo
	 */
	public static boolean dianxin_logo = false;
	/**
	 * 关于页面电信logo
	 */
	public static boolean dianxin_about = false;
	/**
	 * 关于页面百度信息
	 */
	public static boolean baidu_about = false;
	public static boolean mgc_about = false;

	public static boolean force_charging = false;
	public static boolean duoku_exit = false;

	public static boolean mm_jifei = false;

	public static boolean isJudgeAB = false;
	public static boolean isWaLi = false;
	public static boolean isUC = false;

	public static boolean isPPS = false;
	public static boolean isNOzhudongtan = false;

	public static boolean isShopOnly = false;
	public static boolean isShopOnly_other = false;
	public static boolean isTouchAnyWhere = false;

	public static boolean isSiWang = false;

	public static int isABCD = 2;

	public static boolean isJinLi = false;
	public static boolean jinli_WEIXIN = false;

	public static int JinliadHeight = 76;


	public static boolean isXiaomiWeixin = false;

	public static boolean is_Xiaomi = false;

	public static boolean isAibei = false;

	public static boolean iszhudongSendGift = true;

	public static boolean isCase9 = false;

	public static boolean isHaveAD = false;

	public static boolean isAnzhiExit = false;

	public static int isShowAD = 1;

	public static boolean shuangdan_gift = false;

	public static boolean isLenovo = false;

	/**
	 * advance, isCaseA, isShowAD, isPayWay and isABCD are ints rather than booleans, so readers
	 * compare them against values instead of testing true or false.
	 */
	public static int advance = 1;

	public static int isCaseA = 0;

	public static boolean isB = false;

	// 为 true 时返回键不响应，连按四次后恢复
	public static boolean isChaoZhiNoBack = false;
	public static boolean isChaozhiTuhaoBian = true;

	public static boolean isActivity = false;
	public static boolean isFialGift = false;
	public static int isPayWay = 1;
	public static boolean custom_cast = false;
	public static boolean my_360 = false;
	public static boolean my_Baidu = false;
	public static boolean my_WDJ = false;
	public static boolean notpayIndex = false;
	public static boolean open_td = false;
	public static boolean sdk_360 = false;
	public static boolean sound_ctrl = false;
	public static boolean wdj_ads = false;
	public static boolean wdj_leaderboard = false;
	public static boolean xinshou_gift = true;
}

/*
 * Collects the asset paths and file names the game loads as public static final constants. These
 * are atlas pack paths under ui/ and myui/, texture names, sound files with named constants for
 * background music and single effects, particle and logo names, a bitmap font and a script file.
 * The class holds no state and has no methods, so other classes read these values directly.
 */
package com.selrelio.ultramanfly;

public class AssetName {
	// 图片资源打包
	public static final String packPlayui = "myui/playui.pack";
	/**
	 * The pack constants draw from two folders, ui/ and myui/, and each constant carries its
	 * folder in the path.
	 */
	public static final String imgSp = "sp.jpg";
	public static final String packAbout = "ui/ui_about.pack";
	public static final String packAchievement = "ui/ui_achievement.pack";
	/**
	 * packAdvacedBg and packAdvanceBg hold the same path, so either name refers to one atlas file.
	 */
	public static final String packAdvacedBg = "ui/advance_bg.pack";
	public static final String packAdvanceBg = "ui/advance_bg.pack";
	public static final String packAdvacedFunction = "ui/ui_advaced_function.pack";
	public static final String packBossInfo = "ui/ui_bossinfo.pack";
	public static final String packCommonForm = "ui/common_form.pack";
	public static final String packContinue = "ui/ui_continue.pack";
	public static final String packLoading = "ui/ui_loading.pack";
  public static final String	packUIBroadcast="ui/ui_broadcast.pack";
	public static final String packYH = "ui/yh.pack";
	public static final String packUltramans = "ui/ui_ultramans.pack";
	public static final String packPlanet = "ui/ui_planet.pack";
	public static final String packNightSkyBg = "ui/ui_nightSkyBg.pack";
	public static final String packUiFrame = "ui/ui_frame.pack";
	public static final String packMainMenu = "ui/mainmenu.pack";// 主界面
	public static final String packOpenBg = "ui/ultraman_bg.pack";//启播背景
	public static final String packRankSelect = "ui/ui_select_rank.pack";
	public static final String packRankCount = "ui/ui_rank_count.pack";
	public static final String packRankUp = "ui/ui_rankup.pack";
	public static final String packRankMore = "ui/ui_rankmore.pack";
	public static final String packRankMoreBG = "ui/ui_rankmore_bg.pack";
	public static final String packLeaderBoard = "ui/ui_leader_board.pack";//排行榜
	public static final String packPlay = "ui/play.pack";// 游戏
	public static final String packTip = "ui/ui_tip.pack";
	public static final String packShop = "ui/ui_shop.pack";
	public static final String packPause = "ui/ui_pause.pack";
	public static final String packCast = "ui/cast.pack";
	public static final String packLandReward = "ui/ui_land_reward.pack";//奖励页面
	public static final String packStrength = "ui/ui_strength.pack";
	public static final String packSupply = "ui/supply.pack"; // 补给界面
	//CG动画
	public static final String packCG = "ui/ui_cg.pack";
	/**加载条*/
	public static final String packLoadNum = "ui/load_num.pack";
	/**结尾动画*/
	public static final String packEndCG = "ui/the_end.pack";
	public static final String packPublic = "ui/public.pack";
	
	/**开机动画*/
	public static final String packkaiji = "myui/kaijime.pack";
	public static final String packjujue = "myui/jujue.pack";
	/**选择人*/
	public static final String packRenwuxuanzhe = "myui/renwuxuanzhe.pack";
	/**标题界面*/
	public static final String packChouJiang = "myui/title.pack";
	public static final String packwin = "myui/wintongji.pack";
	public static final String packguanka = "myui/chuangguan.pack";
	public static final String packjifei = "myui/jifei.pack";
	/**加载*/
	public static final String packLoad = "myui/load.pack";
	/**暂停*/
	public static final String packpausemy = "myui/zanting.pack";
	public static final String packWinKeng = "myui/winkeng.pack";
	/**签到*/
	public static final String packqiandao = "myui/qiandao.pack";
	/**排名变化*/
	public static final String packpaimingUp = "myui/paimingUp.pack";
	/**商城*/
	public static final String packshop = "myui/shop.pack";
	public static final String packshop2 = "myui/shop2.pack";
	public static final String packheidi = "myui/heidai.pack";
	/**广告*/
	public static final String packGuangGao = "myui/guanggao.pack";
	/**公告*/
	public static final String packgonggao = "myui/gonggao.pack";
	/**排行榜*/
	public static final String packpaihangbang = "myui/paihangbang.pack";
	public static final String packChengjiu = "myui/chengjiu.pack";
	/**升级强化*/
	public static final String packqianghua ="myui/shengjiqianghua.pack";

	/**
	 * Entries are bare names with no folder or extension, unlike the pack constants. They run boss
	 * names, then bossair names, then three others. Inserting an entry shifts the index of every
	 * later one.
	 */
	public static final String[] textureName = new String[] {
			"boss1","boss10", "boss11", "boss12", "boss2", "boss3", "boss4","boss5",  "boss6",
					"boss7",  "boss8",  "boss9",  "bossair1",  "bossair10", "bossair2",
					"bossair4", "liaoji", "dijizidan",
		"particleAtlas0", "particleAtlas1","particleAtlas2"};
	// 音效资源
	public static final String[] soundName = {
		
			"jiao1.mp3", "jiao2.mp3", "jiao3.mp3","bomb.ogg", "boom_l.ogg",
			"boom_m.ogg", "boom_s.ogg", "shield.ogg", "life.ogg", "powerup.ogg",
			"crystal.ogg", "laser.ogg",
			"warning.ogg", 
			"rush.ogg",
			"entry.ogg", "mission_start.mp3",
			"pause.mp3",
			
			"baoxian1.mp3","baoxian2.mp3","baoxian3.mp3","baoxian4.mp3","baoxian5.mp3",
			"chuchang1_1.mp3","chuchang1_2.mp3","chuchang1_3.mp3",
			"chuchang2_1.mp3","chuchang2_2.mp3","chuchang2_3.mp3",
			"chuchang3_1.mp3","chuchang3_2.mp3","chuchang3_3.mp3",
			"chuchang4.mp3",
			"chuchang5.mp3",
			"levelmax1_1.mp3","levelmax1_2.mp3",
			"levelmax2_1.mp3","levelmax2_2.mp3",
			"levelmax3_1.mp3","levelmax3_2.mp3",
			"levelmax4_1.mp3","levelmax4_2.mp3",
			"levelmax5_1.mp3","levelmax5_2.mp3",
			"sure.ogg","back.ogg",
			"button.ogg",
			"lvup.ogg",
			"roleselect.ogg",
			"flip.ogg",
			"strengthenItem.ogg",
			"cg.ogg",
			"pengzhuang.ogg",
			
			"disable.ogg",
			"strengthenItem.ogg",
			"flip.ogg",
			"sg.ogg",
			"mission_complete.mp3",
			"jiefeng.ogg",
			"jiefengover.ogg",
			};
	/**
	 * The background music names are not in soundName, so anything that reads only that array
	 * leaves them out.
	 */
	public static final String soundBgmMenu = "bgm_menu.mp3";
	public static final String soundBgRank1 = "bgm_rank.mp3";
	/**
	 * soundBgRank1 and soundBgRank2 name the same file.
	 */
	public static final String soundBgRank2 = "bgm_rank.mp3";
	/**
	 * These repeat entries of soundName, so callers can name one effect directly instead of by its
	 * array position.
	 */
	public static final String soundSure = "sure.ogg";
	public static final String soundBack = "back.ogg";
	public static final String soundButton = "button.ogg";
	public static final String soundLvUp = "lvup.ogg";
	
	public static final String soundRoleSelect = "roleselect.ogg";
	public static final String soundFlip = "flip.ogg";
	public static final String soundStrengthItem = "strengthenItem.ogg";
	public static final String soundCg = "cg.ogg";
	public static final String soundPengZhuang = "pengzhuang.ogg";
	
	public static final String soundDisable = "disable.ogg";
	public static final String soundSg = "sg.ogg";
	
	
	public static final String soundMissionComplete = "mission_complete.mp3";
	
	public static final String soundJiefeng = "jiefeng.ogg";
	public static final String soundJiefengOver = "jiefengover.ogg";
	
	
	/**
	 * The three load names are bare names, while the two logo entries carry a folder and a .p
	 * extension.
	 */
	public static final String pLoad1 = "zairu1";
	public static final String pLoad2 = "zairu2";
	public static final String pLoad3 = "zairu3";
	public static final String pLogo1 = "logo/logoNS.p";
	public static final String pLogo2 = "logo/ui_songge_logo2.p";
	
	/**
	 * The font and script are plain file names without a folder, unlike the pack paths.
	 */
	public static final String fontCn = "zx.fnt";
	
	public static final String scriptE = "eScript.json";
}

/*
 * Fixed interface texts, one per constant, returned by get. They cover login and sign-in reward
 * titles, item count labels, tutorial hints, help and about texts, and one intro line per stage.
 */
package com.selrelio.ultramanfly.gameLogic.game;

/**
 * 界面文字资源
 */
public enum GStrRes {
	/**
	 * Login gifts for days 1 to 7.
	 */
	gift1("登录第1天礼包"), gift2("登录第2天礼包"), gift3("登录第3天礼包"), gift4("登录第4天礼包"),
	gift5("登录第5天礼包"), gift6("登录第6天礼包"), gift7("登录第7天礼包"),
	/**
	 * Sign-in rewards for days 1 to 6.
	 */
	giftd1("签到第1天奖励"), giftd2("签到第2天奖励"), giftd3("签到第3天奖励"), giftd4("签到第4天奖励"),
	giftd5("签到第5天奖励"), giftd6("签到第6天奖励"),
	/**
	 * Item labels whose text ends with an X multiplier mark; the variants ending in 1 add the
	 * count 1.
	 */
	crystal("宝石X"), bomb("大招X"), bomb1("大招X1"), shield("护盾X"), shield1("护盾X1"), life("生命X"), life1("生命X1"),
	teach1("新队员已解封，快去看看吧！"), teach2("点击这里强化战机"), teach3("点击选择奥特曼出战"),
	teach4_1("滑动切换队员"), teach4_2("点击确定开始战斗"), teach8("点击使用大招，清除全屏敌人"),
	teach9("点击使用护盾，抵挡敌人子弹"), teach12("选择要强化的项目"), teach13("点击升级"),
	rank6("通过第6关可解封新队员"), rank10("通过第10关可解封新队员"),
	help("游戏玩法：按住屏幕拖动奥特曼移动，自动射击。\n吃到火力道具可提升火力，宝石可用于强化。"),
	/**
	 * Every about variant carries the same text.
	 */
	about("关于游戏"), about_mgc("关于游戏"), aboutXiaoMi("关于游戏"), about_dx("关于游戏"),
	about_dxwali("关于游戏"), about_bd("关于游戏"), about_dxnew("关于游戏"),
	/**
	 * Stage intro lines, one for each stage from 1 to 24, matching the number in the constant
	 * name.
	 */
	storyBegin1("第1关：怪兽来袭，出击！"), storyBegin2("第2关：消灭来犯的敌人！"), storyBegin3("第3关：小心敌人的弹幕！"),
	storyBegin4("第4关：怪兽越来越强了！"), storyBegin5("第5关：守护城市！"), storyBegin6("第6关：强敌出现！"),
	storyBegin7("第7关：继续前进！"), storyBegin8("第8关：突破敌阵！"), storyBegin9("第9关：击败怪兽首领！"),
	storyBegin10("第10关：决战时刻！"), storyBegin11("第11关：新的威胁！"), storyBegin12("第12关：深入敌后！"),
	storyBegin13("第13关：敌人的反击！"), storyBegin14("第14关：不要松懈！"), storyBegin15("第15关：黑暗降临！"),
	storyBegin16("第16关：冲破黑暗！"), storyBegin17("第17关：宇宙的尽头！"), storyBegin18("第18关：强大的对手！"),
	storyBegin19("第19关：最后的防线！"), storyBegin20("第20关：光之力量！"), storyBegin21("第21关：终极考验！"),
	storyBegin22("第22关：决不放弃！"), storyBegin23("第23关：黎明之前！"), storyBegin24("第24关：最终决战！");

	private final String text;

	GStrRes(String text) {
		this.text = text;
	}

	public String get() {
		return text;
	}

	/** 资源名（无本地化后缀） */
	public static String getResName(String base) {
		// Returns the base name unchanged, with nothing appended.
		return base;
	}
}

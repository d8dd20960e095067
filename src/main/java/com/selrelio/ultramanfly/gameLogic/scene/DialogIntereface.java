/*
 * Declares the calls game logic makes out to its host platform: SDK setup, ads and banners,
 * payment messages, level start, finish and fail events, leaderboards, menus, stored settings and
 * loading indicators. The game reaches an implementation through GMain.dialog, and GMainScene
 * calls finishLevel when it is disposed while ChargingConfig.isJinLi is set.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import java.util.Map;

public  interface DialogIntereface {
	
	//sdk初始化
		void initSDK();
		
		// 激活
		void getActiveGift();
		
		void sendGuangGao(int money, int danJia,int ydPayCode,String TDID);
		int getSimId();
		
		//获取渠道ID
		String getChanelID();
		
		void clearBanner();
		void sendMessage(int codeNum);
			
		void TDEvent1(int idEvent);
		
		
		void getNoticeUrl(String url);
		
		//开始游戏
		void startLevel();

		//游戏成功结束
		void finishLevel();
		
		//游戏失败结束
		void failLevel();
		//排行榜
		void wdjLeaderBoard(int ceng);
		void wdjLoggin();

		// 复活
		void supplyWithDie();
		
		//获得关卡事件
		void getEventCount(String eventName);
		//展示关于
		void about();
		//展示帮助
		void help();
		
		//获得渠道编号id
		String getSonggeChannel();
		
		String[] initSGManager();
		
		//是否播放广告
		boolean isAD();
		
		//是否播放弹窗广告
		boolean isPopAd();
		
		void showAlter();
		
		//游戏暂停是否弹窗广告
		boolean isPopAd_Pause();
		//游戏暂停是否播放广告
		boolean isAD_Pause();
		
		void cast();
		void exit();
		void moreGame();
		void openYinsi();
		void exitAlwaysDo();
		void pause();
		void resume();
		boolean sound();
		void showBanner(int gravity);

		void delete(String itemID);
		//是否开启音乐
		boolean isMusicEnable();
		/**
		 * Returns stored settings as string pairs; no keys are fixed by this interface.
		 */
		Map<String,String> getSharedPreferences();
		//游戏版本
		String getVersion();
		
		void getToast(String message, int time);
		
		void startLoading();
		
		void endLoading();
		
		void setUserName();
}

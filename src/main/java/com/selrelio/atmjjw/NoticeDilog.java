/*
 * Connects the game's DialogIntereface calls to the SDK object MainActivityrt.unity and to the
 * host activity MainActivityrt.me. Payment, exit, pause and privacy-page requests are posted onto
 * the activity's handler or UI thread. SDK results come back through anonymous callbacks that
 * report to Message. initSDK copies channel facts into GameMain fields, and its payType choice
 * later makes isAD return false. The ad checks read string settings from getConfig and parse them
 * as integers, so a non-numeric value throws NumberFormatException.
 */
package com.selrelio.atmjjw;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.gameLogic.scene.DialogIntereface;
import com.selrelio.ultramanfly.my.Message;
import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeDilog implements DialogIntereface {

	/**
	 * Ids passed to MainActivityrt.getDialog; within this class only DIALOG_TOAST, DIALOG_DUIHUAN
	 * and DIALOG_SETNAME are requested.
	 */
	final int DIALOG_ABOUT = 0;
	final int DIALOG_HELP = 1;
	final int DIALOG_SEND = 2;
	final int DIALOG_MUSIC = 3;
	final int DIALOG_EXIT = 4;
	final int DIALOG_TOAST = 5;
	final int DIALOG_DUIHUAN = 6;
	final int DIALOG_SETNAME = 7;
	final int DIALOG_PAUSE = 8;

	final static private int DIALOG_STARTLOAD = 9;
	final static private int DIALOG_ENDLOAD = 10;
	/**
	 * getToast sets toastInfo and time just before it requests DIALOG_TOAST, so they hold the text
	 * and duration of the latest toast request.
	 */
	static String toastInfo;
	static int time;
	static String sendInfo;

	//初始化支付SDK，和获取设备运营商信息
	public void initSDK(){
		//设备运营商信息  0代表基地   -1代表第三方
		GameMain.isjidi = MainActivityrt.unity.getSimID()==0;
		// A getSimID of 0 or -1 sets exactly one of isjidi and isDiSanFang; any other value leaves
		// both false.
		GameMain.isDiSanFang = MainActivityrt.unity.getSimID()==-1;
		GameMain.isExit=!MainActivityrt.unity.exitGameShow();
		//电信SDK   计费标识符
		GameMain.isdianxin=MainActivityrt.unity.getName().equals("ctcc");
		//移动SDK   计费标识符
		GameMain.isyidong=MainActivityrt.unity.getName().equals("cmcc");
		//联通SDK 计费标识符
		GameMain.isLT = MainActivityrt.unity.getName().equals("cucc");
		//小米
		GameMain.xiaomi= MainActivityrt.unity.getName().equals("mi");

		//是否使用支付码点计费
		if(MainActivityrt.unity.getName().equals("cucc") || MainActivityrt.unity.getName().equals("ctcc") ||  MainActivityrt.unity.getName().equals("cmcc")){
			// Only the names "cucc", "ctcc" and "cmcc" switch to PAY_A; for other names payType
			// keeps the value it already had, and PAY_A later makes isAD return false before any
			// config is read.
			GameMain.payType=GameMain.PAY_A;
		}
	}


	//游戏退出跳转菜单
	public void exit() {
		// The SDK call is posted to the activity handler, so exit() returns before the prompt is
		// answered; cancel does nothing and the game keeps running.
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivityrt.unity.exitGame(new UnityExitCallback() {
					@Override
					public void cancel() {
						//取消退出操作
					}

					@Override
					public void exit() {
						// The record is written before finish and System.exit(0), so it is saved
						// before the process ends.
						GRecord.writeRecord(0, null);
						MainActivityrt.me.finish();
						System.exit(0);
					}

				});
			}
		});
	}

	//发出购买请求的对话框
	public void sendMessage(final int i) {
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				// Success reports Message.success; failure and cancel both report Message.fail and
				// differ only in the toast text shown.
				MainActivityrt.unity.pay(99, i, new UnityPayCallback(){
					@Override
					public void paySuccess(int code) {
						Message.success(); 
					}

					@Override
					public void payFail(int code, String msg) {
						Message.fail(); 
						Toast.makeText(MainActivityrt.me, "购买失败，服务器处理中，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void payCancel(int code) {
						Message.fail(); 
						Toast.makeText(MainActivityrt.me, "购买取消", Toast.LENGTH_SHORT).show();
					}});
			}
		});
	}

	// 提示
	public void getToast(String info, int time) {
		// The fields are set before the dialog request so that the dialog shows this text and
		// duration; the parameter time shadows the field, hence NoticeDilog.time.
		toastInfo = info;
		NoticeDilog.time = time;
		MainActivityrt.getDialog(DIALOG_TOAST);
	}

	// 更多游戏
	public void moreGame() {
		MainActivityrt.unity.moreGame();
	}
	
	// 获取活动礼包
	public void getActiveGift() {
		MainActivityrt.getDialog(DIALOG_DUIHUAN);
	}
	
	public void getNoticeUrl(String url) {
		MainActivityrt.IntentUrl(url);// 跳转公告
	}

	/*读取版本信息*/
	public String getVersion() {
		// This default is returned, with the prefix, when the package lookup throws
		// NameNotFoundException.
		String versionName = "1.1";
		int versionCode;
		String packageName;
		 try {
		        PackageInfo packInfo = MainActivityrt.me.getPackageManager().getPackageInfo(MainActivityrt.me.getPackageName(),0);
		        versionName = packInfo.versionName;
		        versionCode = packInfo.versionCode;
		        packageName = packInfo.packageName;
		    } catch (PackageManager.NameNotFoundException e) {
		        e.printStackTrace();
		    }
		 versionName += "";
		 // Adds the prefix v, so a versionName of "2.3" returns "v2.3"; a null versionName becomes
		 // "vnull" because += "" turns null into the text "null".
		 versionName = "v"+versionName;
		return  versionName;
	}

	//设置账户名
	public void setUserName() {
		MainActivityrt.getDialog(DIALOG_SETNAME);
	}
	
	//score为8时打开客服
	public void wdjLeaderBoard(int score) {
		// Any score other than 8 is ignored.
		switch (score) {
		case 8:
			MainActivityrt.me.kefu(); 
			break;
		default:
			break;
		}
	}
	
	//计费点击日志的统计
	public void TDEvent1(int i) {
		MainActivityrt.TDPost(i);
	}
	
	public void getEventCount(String payCode) {
	}
	
	// 音乐声音
	public boolean isMusicEnable() {
		return false;
	}


	public void help() {

	}

	/*暂停游戏*/
	public void pause() {
		 // Posted to the handler, so the SDK pause runs on the handler's thread rather than the
		 // caller's.
		 MainActivityrt.me.handler.post(new Runnable(){
			@Override
			public void run() {
				 MainActivityrt.unity.pause();	
			}	
		});
	
	}
	/*恢复游戏*/
	public void resume() {}

	public String[] initSGManager() {
		// Delegates to XiaXing.initSGManager, which also fills GameMain, JiFei and pay_XinShou
		// settings from the SDK config as it builds the array.
		return XiaXing.initSGManager();
	}
	
	//弹出隐私页面
	public void openYinsi() {
		System.err.println("openYinsi");
		MainActivityrt.me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				// The target activity is named by a string, so it is resolved only at run time,
				// and startActivity throws ActivityNotFoundException if the app does not declare
				// that class.
				intent.setClassName(MainActivityrt.me,"com.leyou.channel.sdk.YhxyActivity");
				// isView为true表示查看隐私政策
				intent.putExtra("isView",true);
				MainActivityrt.me.startActivity(intent);
				}	
			});	
	}

	public String getChanelID() {
		return null;
	}

	public void startLevel() {

	}

	public void failLevel() {

	}

	public void finishLevel() {

	}

	public void cast() {
	}
	public void supplyWithDie() {
	}
	public void exitAlwaysDo() {
	}

	public void startLoading() {
	}
	public void endLoading() {
	}
	public void about() {
	}
	public String getSonggeChannel() {
		return  MainActivityrt.getSonggeChannel();
	}
	//第三方支付 补发 获取
	public Map<String, String> getSharedPreferences() {
		// Logs the "pay_request_ids" store but returns the "lost_order" store; mode 0 is
		// Context.MODE_PRIVATE.
		System.out.println("============pay_request_ids============="+MainActivityrt.me.getSharedPreferences("pay_request_ids", 0).getAll());
		// Returns every entry in "lost_order"; delete removes one of them by its key once that
		// order is handled.
		return  (Map<String, String>) MainActivityrt.me.getSharedPreferences("lost_order",  0).getAll();
	}
	//第三方支付 补发 移除
	public void delete(String requestId) {
		// commit writes synchronously, so the key is gone from the store before delete returns.
		MainActivityrt.me.getSharedPreferences("lost_order",  0).edit().remove(requestId).commit();
	}	
	//游戏内展示横幅广告
	public void showBanner(int p) {
		// Every banner callback is empty, so failures, clicks and closes have no effect on the
		// game.
		UnityAdCallback t = new UnityAdCallback() {
			
			@Override
			public void failed(String error) {

			}
			
			@Override
			public void completed() {

			}
			
			@Override
			public void click() {

			}
			
			@Override
			public void close() {

			}
		};

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("activity", MainActivityrt.me);
		params.put("container", MainActivityrt.blank);
		params.put("gdt",p);
		
		// Ad type 0 is the slot that clearBanner dismisses with dismissAd(0); unlike sendGuangGao,
		// the container here is MainActivityrt.blank.
		MainActivityrt.unity.showAd(0, params, t);
	}
	
	// 根据渠道与广告配置判断是否展示广告
	public boolean isAD_Pause() {
		// ad360 defaults to 0 when the setting is absent, and the method returns true only when a
		// check below sees the value 1.
		int ad360 = 0;
		if(MainActivityrt.unity.getConfig("ad360")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
		//获取 广告类型
		String adKind = MainActivityrt.unity.getAdName();
		if(adKind == null || adKind.equals("none")) return false;
		
		// For the "sougou2" name, an ad360 of 1 returns early, before the ad-name rules below can
		// change it.
		if(MainActivityrt.unity.getName().equals("sougou2")){
			if(ad360==1)return true;
		}
		if(MainActivityrt.unity.getName().equals("sougou")){
		}
		// For "gdt" or "gdt3", the "gdt" setting replaces ad360: with ad360 "1" and gdt "0" the
		// result is false.
		if(adKind.equals("gdt") || adKind.equals("gdt3")){
			if(MainActivityrt.unity.getConfig("gdt")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
		}
		// Names containing "_gdt" return true when gdt is 1; otherwise ad360 is read again, so
		// "x_gdt" with gdt "0" and ad360 "1" gives true.
		if( adKind.contains("_gdt")){
			if(MainActivityrt.unity.getConfig("gdt")!=null && Integer.parseInt(MainActivityrt.unity.getConfig("gdt"))==1){
				return true;
			}else{
				if(MainActivityrt.unity.getConfig("ad360")!=null)ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
			}
		}
		if(ad360==1)return true;
		return false;
	}
	
	// 展示广告且为第三方支付时为true
	public boolean isPopAd_Pause() {
		// The && evaluates isAD_Pause first, so its config parsing runs even when payWay is not 2.
		if(isAD_Pause() && GameMain.payWay==2){
			return true;
		}else{
			return false;
		}
	}
	
	// 非支付码点计费时，根据渠道与广告配置判断是否展示广告
	public boolean isAD() {
		// Makes the same decision as isAD_Pause, except that the PAY_A pay type set by initSDK
		// forces false before any setting is parsed.
		if(GameMain.payType==GameMain.PAY_A) return false;
		int ad360 = 0;
		if(MainActivityrt.unity.getConfig("ad360")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
		//获取 广告类型
		String adKind = MainActivityrt.unity.getAdName();
		if(adKind == null || adKind.equals("none")) return false;
		if(MainActivityrt.unity.getName().equals("sougou2")){
			if(ad360==1)return true;
		}
		if(MainActivityrt.unity.getName().equals("sougou")){
		}
		if(adKind.equals("gdt") || adKind.equals("gdt3")){
			if(MainActivityrt.unity.getConfig("gdt")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
		}
		if( adKind.contains("_gdt")){
			if(MainActivityrt.unity.getConfig("gdt")!=null && Integer.parseInt(MainActivityrt.unity.getConfig("gdt"))==1){
				return true;
			}else{
				if(MainActivityrt.unity.getConfig("ad360")!=null)ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
			}
		}		
		if(ad360==1)return true;
		return false;
	}
	
	// 展示广告且为第三方支付时为true
	public boolean isPopAd() {
		// True only when isAD allows ads and payWay is 2; a PAY_A pay type therefore always gives
		// false here.
		if(isAD() && GameMain.payWay==2){
			return true;
		}else{
			return false;
		}
	}
	
	//游戏内清除展示 横幅广告
	public void clearBanner() {
		
		// Dismisses ad type 0, the type that showBanner shows.
		MainActivityrt.unity.dismissAd(0);
	}
	
	/**
	 * 广告接口方法
	 * @param ggType 为1时展示视频广告，否则展示插屏广告
	 * @param typeval 视频广告类型
	 */
	public void sendGuangGao(final int infoId,int type,int ggType, final String typeval) {
		UnityAdCallback t =null; 
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("activity", MainActivityrt.me);
		// Here the container is the activity itself, while showBanner passes MainActivityrt.blank.
		params.put("container", MainActivityrt.me);
		params.put("gdt",type);
		int adType;
		// A ggType of 1 selects adType 2 and adds the "video" entry; any other value selects
		// adType 1 without that entry.
		if(ggType == 1){
			params.put("video",typeval);
			adType = 2;
		}else{
			adType = 1;
		}
		switch(adType){
		case 3:
			float[] p2 = {0,0,0,0};
			params.put("rect", p2);
			break;
		case 2:
			// Both callback cases report the same way: click sends success_gg, close sends
			// CanCel_gg, failed sends fail_gg, and completed reports nothing.
			t = new UnityAdCallback() {

				@Override
				public void failed(String error) { 
					Message.fail_gg();
				}
				
				@Override
				public void completed() {
				}
				
				@Override
				public void close() {
					Message.CanCel_gg();
				}
				
				@Override
				public void click() {
					Message.success_gg();
				}
			};
			break;
		case 1:
			t=	new UnityAdCallback() {
				@Override
				public void failed(String error) {
					Message.fail_gg();
				}
				
				@Override
				public void completed() {
				}
				
				@Override
				public void close() {
					Message.CanCel_gg();
				}
				
				@Override
				public void click() {
					Message.success_gg();
				}
			};
			break;
		}
		MainActivityrt.unity.showAd(adType, params, t);

	}
	
	public int getSimId() {
		// Returns a fixed 0 and does not consult MainActivityrt.unity.getSimID() as initSDK does.
		return 0;
	}
	public void showAlter() {
	}

	public void wdjLoggin() {
	}

	public boolean sound() {
		return false;
	}

}

// Stands in for the phone's platform side (com.selrelio.atmjjw.NoticeDilog + MainActivityrt + XiaXing) in a desktop window:
// purchases answer unpaid and ads fail through the SDK stand-in and my.Message, toasts are printed, text input uses a Swing box.
package com.selrelio.desktop;

import com.badlogic.gdx.Gdx;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.gameLogic.scene.DialogIntereface;
import com.selrelio.ultramanfly.jiHuoMa.ActiveGiftsData;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_XinShou;
import com.selrelio.ultramanfly.my.Message;
import com.sg.game.pay.Unity;
import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DesktopDialog implements DialogIntereface {
	final Unity unity = new Unity();

	public void initSDK() {
		GameMain.isjidi = unity.getSimID() == 0;
		GameMain.isDiSanFang = unity.getSimID() == -1;
		GameMain.isExit = !unity.exitGameShow();
		String name = unity.getName();
		GameMain.isdianxin = name.equals("ctcc");
		GameMain.isyidong = name.equals("cmcc");
		GameMain.isLT = name.equals("cucc");
		GameMain.xiaomi = name.equals("mi");
		if (name.equals("cucc") || name.equals("ctcc") || name.equals("cmcc")) GameMain.payType = GameMain.PAY_A;
	}

	// same reads as XiaXing.initSGManager
	public String[] initSGManager() {
		String value = unity.getConfig("value");
		String[] arr = { unity.getConfig("ab"), value, unity.getConfig("sign"), unity.getConfig("pause") };
		if ("huawei".equals(unity.getName())) GameMain.isHuaWei = true;
		if (unity.getConfig("gift") != null) JiFei.giftType = unity.getConfig("gift");
		if (unity.getConfig("blur") != null) JiFei.blur = num("blur");
		pay_XinShou.xinshoupiace = unity.getSmall();
		if (unity.getConfig("baoyue") != null) JiFei.baoyue = num("baoyue");
		if (unity.getConfig("buy") != null) GameMain.buy = num("buy");
		if (unity.getConfig("superBuy") != null) GameMain.superBuy = num("superBuy");
		if (unity.getConfig("dial") != null) GameMain.dial = num("dial");
		if (unity.getConfig("dialTime") != null) GameMain.dialTime = num("dialTime") / 1000;
		if (unity.getConfig("loadTime") != null) GameMain.loadTime = num("loadTime") / 1000;
		if (unity.getConfig("startgame") != null) GameMain.startgame = num("startgame");
		if (unity.getConfig("rndGift") != null) GameMain.rndGift = num("rndGift");
		if (unity.getConfig("inGame") != null) GameMain.inGame = num("inGame");
		if (unity.getConfig("bestirAd") != null) GameMain.bestirAd = num("bestirAd");
		if (value != null) {
			GameMain.value = Integer.parseInt(value);
			String channelId = unity.getConfig("channel");
			if (GameMain.value == 2 && ("142".equals(channelId) || "123".equals(channelId) || "121".equals(channelId)))
				GameMain.isDisanFang_UC = true;
		}
		if (unity.getConfig("kbz1") != null) GameMain.kbz1 = num("kbz1");
		if (unity.getConfig("videoRate") != null) GameMain.videoRate = num("videoRate");
		return arr;
	}

	int num(String key) {
		return Integer.valueOf(unity.getConfig(key));
	}

	public void exit() {
		unity.exitGame(new UnityExitCallback() {
			@Override
			public void cancel() {
			}

			@Override
			public void exit() {
				GRecord.writeRecord(0, null);
				Gdx.app.exit();
			}
		});
	}

	public void sendMessage(int i) {
		unity.pay(99, i, new UnityPayCallback() {
			@Override
			public void paySuccess(int code) {
				Message.success();
			}

			@Override
			public void payFail(int code, String msg) {
				Message.fail();
				System.out.println("toast: 购买失败，服务器处理中，请稍后重试");
			}

			@Override
			public void payCancel(int code) {
				Message.fail();
				System.out.println("toast: 购买取消");
			}
		});
	}

	public void getToast(String info, int time) {
		System.out.println("toast: " + info);
	}

	public void getActiveGift() {
		ask("请输入激活码", new Consumer<String>() {
			public void accept(String text) {
				if (text != null) ActiveGiftsData.getActiveGifts(text);
			}
		});
	}

	public void setUserName() {
		ask("请输入用户名", new Consumer<String>() {
			public void accept(String text) {
				if (text == null) return;
				GPlayData.setUserName(text);
				GRecord.writeRecord(0, null);
				try {
					GMain.me.setScreen(GMain.me.getScreen().getClass().getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// the phone's EditText dialog: a Swing input box, its text (null for Cancel) handled on the game thread
	void ask(final String title, final Consumer<String> ok) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final String text = JOptionPane.showInputDialog(null, title, "Ultraman Fly", JOptionPane.PLAIN_MESSAGE);
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						ok.accept(text);
					}
				});
			}
		});
	}

	public void getNoticeUrl(String url) {
		Gdx.net.openURI(url);
	}

	public void wdjLeaderBoard(int score) {
		if (score == 8) System.out.println("客服电话：4000000000");
	}

	public void showBanner(int p) {
		showAd(0, p, null, new UnityAdCallback() {
			public void failed(String error) {
			}

			public void completed() {
			}

			public void click() {
			}

			public void close() {
			}
		});
	}

	public void sendGuangGao(int infoId, int type, int ggType, String typeval) {
		showAd(ggType == 1 ? 2 : 1, type, typeval, new UnityAdCallback() {
			public void failed(String error) {
				Message.fail_gg();
			}

			public void completed() {
			}

			public void close() {
				Message.CanCel_gg();
			}

			public void click() {
				Message.success_gg();
			}
		});
	}

	void showAd(int adType, int gdt, String video, UnityAdCallback cb) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gdt", gdt);
		if (video != null) params.put("video", video);
		unity.showAd(adType, params, cb);
	}

	public void clearBanner() {
		unity.dismissAd(0);
	}

	// NoticeDilog.isAD's rule, from the stand-in's settings: an ad kind is named and ad360 (gdt for gdt kinds) is 1
	public boolean isAD() {
		if (GameMain.payType == GameMain.PAY_A) return false;
		int ad360 = unity.getConfig("ad360") != null ? num("ad360") : 0;
		String adKind = unity.getAdName();
		if (adKind == null || adKind.equals("none")) return false;
		if (unity.getName().equals("sougou2") && ad360 == 1) return true;
		if ((adKind.equals("gdt") || adKind.equals("gdt3")) && unity.getConfig("gdt") != null) ad360 = num("gdt");
		if (adKind.contains("_gdt") && unity.getConfig("gdt") != null && num("gdt") == 1) return true;
		return ad360 == 1;
	}

	public boolean isAD_Pause() {
		return false;
	}

	public boolean isPopAd() {
		return false;
	}

	public boolean isPopAd_Pause() {
		return false;
	}

	public Map<String, String> getSharedPreferences() {
		return (Map<String, String>) Gdx.app.getPreferences("lost_order").get();
	}

	public void delete(String requestId) {
		Gdx.app.getPreferences("lost_order").remove(requestId);
		Gdx.app.getPreferences("lost_order").flush();
	}

	public void moreGame() {
		unity.moreGame();
	}

	public void pause() {
		unity.pause();
	}

	public String getVersion() {
		return "v" + GameMain.version;
	}

	public String getSonggeChannel() {
		return unity.getConfig("channel");
	}

	public void openYinsi() {
		System.out.println("openYinsi");
	}

	public int getSimId() {
		return 0;
	}

	public String getChanelID() {
		return null;
	}

	public boolean isMusicEnable() {
		return false;
	}

	public boolean sound() {
		return false;
	}

	public void TDEvent1(int i) {
	}

	public void getEventCount(String payCode) {
	}

	public void help() {
	}

	public void about() {
	}

	public void resume() {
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

	public void showAlter() {
	}

	public void wdjLoggin() {
	}
}

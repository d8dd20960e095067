// Stand-in for the outside billing/ad SDK (com.sg.game.pay): no payment service and no ads here,
// so every purchase answers failure and every ad answers failed. Channel name, ad kind and config
// values come from sdk.properties on the class path.
package com.sg.game.pay;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class Unity {
	private final Properties settings = new Properties();

	public Unity() {
		try (InputStream in = Unity.class.getResourceAsStream("/sdk.properties")) {
			if (in != null) settings.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** config value of the channel, null when absent */
	public String getConfig(String key) {
		return settings.getProperty(key);
	}

	public String getName() {
		return settings.getProperty("name", "sg");
	}

	/** 0 = base (jidi), -1 = third party */
	public int getSimID() {
		return Integer.parseInt(settings.getProperty("simID", "0"));
	}

	/** price of the beginner pack */
	public float getSmall() {
		return Float.parseFloat(settings.getProperty("small", "0.1"));
	}

	/** ad kind of the channel (adName), "none" when absent */
	public String getAdName() {
		return settings.getProperty("adName", "none");
	}

	public boolean exitGameShow() {
		return false;
	}

	/** no exit screen of its own: the game asked already */
	public void exitGame(UnityExitCallback callback) {
		callback.exit();
	}

	public void pay(int type, int payId, UnityPayCallback callback) {
		callback.payFail(payId, "no payment service");
	}

	public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
		callback.failed("no ad service");
	}

	public void dismissAd(int type) {
	}

	public void moreGame() {
	}

	public void pause() {
	}

	public void resetPay() {
	}

	public void prePay(int payId, UnityPayCallback callback) {
	}
}

/*
 * Checks that NoticeDilog.initSGManager reads each key from the channel config through
 * MainActivityrt.unity and copies it into its target. The test feeds a fake Unity backed by a map,
 * naming itself huawei with a small-price value of 6. Every key gets a distinct value, so a key
 * copied into the wrong field shows up as a mismatch. The first four keys come back as a String
 * array, while the rest land in static fields of JiFei, GameMain and pay_XinShou.
 */
package com.selrelio.atmjjw;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_XinShou;
import com.sg.game.pay.Unity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class XiaXingTest {
	/** Every config key with its own value lands in its own target; times come in ms. */
	@Test
	public void initSGManagerCopiesEachConfigKey() {
		final Map<String, String> cfg = new HashMap<>();
		// The key-value pairs are flattened into one array: even indexes hold keys and odd indexes
		// hold their values.
		String[] kv = { "ab", "1", "value", "2", "sign", "-1", "pause", "3", "gift", "g", "blur", "4", "baoyue", "5",
				"buy", "6", "superBuy", "7", "dial", "8", "dialTime", "2500", "loadTime", "1000", "startgame", "10",
				"rndGift", "11", "inGame", "12", "bestirAd", "13", "channel", "142", "kbz1", "14", "videoRate", "15" };
		for (int i = 0; i < kv.length; i += 2) cfg.put(kv[i], kv[i + 1]);
		// Replacing the static unity is what makes initSGManager read this map instead of a real
		// SDK.
		MainActivityrt.unity = new Unity() {
			public String getConfig(String key) {
				return cfg.get(key);
			}

			public String getName() {
				return "huawei";
			}

			public float getSmall() {
				return 6f;
			}
		};
		// ab, value, sign and pause come back as strings in that order, with sign's -1 kept as
		// written.
		assertArrayEquals(new String[] { "1", "2", "-1", "3" }, new NoticeDilog().initSGManager());
		assertEquals("g", JiFei.giftType);
		assertArrayEquals(new int[] { 4, 5 }, new int[] { JiFei.blur, JiFei.baoyue });
		// dialTime 2500 and loadTime 1000 read back as 2 and 1, so they are stored in whole
		// seconds.
		assertArrayEquals(new int[] { 6, 7, 8, 2, 1, 10, 11, 12, 13, 2, 14, 15 },
				new int[] { GameMain.buy, GameMain.superBuy, GameMain.dial, GameMain.dialTime, GameMain.loadTime,
						GameMain.startgame, GameMain.rndGift, GameMain.inGame, GameMain.bestirAd, GameMain.value,
						GameMain.kbz1, GameMain.videoRate });
		// The fake's getSmall value of 6 becomes the new-player pack's price.
		assertEquals(6f, pay_XinShou.xinshoupiace, 0);
		assertTrue(GameMain.isHuaWei && GameMain.isDisanFang_UC);
	}
}

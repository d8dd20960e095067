/*
 * Tests the menu's shop, gift packs, pushed offers and strengthen screen in one app, started at
 * the menu once. Before each test, menu installs the Recorder as GMain.dialog, clears purchase
 * flags 0 to 18, sets teach index 3 and 1000 crystals, and opens a fresh MainMenu. tap finds
 * actors by texture region name anywhere on the stage and clicks them. The tests compare the
 * recorded pay and ad ids, and a goods snapshot, to show that unanswered requests grant nothing.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.jifei.CanRenJuJue;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.StrengthScreen;

/** Shop, menu gift packs, pushed offers, refusal popup and interstitial, strengthen, upgrade tutorial. */
public class ShopOfferStrengthTest {
	/** The platform as shipped (unpaid, no ad); it only notes what the game asked for. */
	public static class Recorder extends DesktopDialog {
		/**
		 * Ids in call order; menu clears them before each test, so a test sees only its own
		 * requests.
		 */
		public final List<Integer> pays = new ArrayList<>(), ads = new ArrayList<>();

		/**
		 * Records the id, then hands on to DesktopDialog, so the game gets the same answer it
		 * would without recording.
		 */
		public void sendMessage(int i) {
			pays.add(i);
			super.sendMessage(i);
		}

		public void sendGuangGao(int id, int type, int ggType, String tag) {
			ads.add(id);
			super.sendGuangGao(id, type, ggType, tag);
		}
	}

	/**
	 * One instance is shared by every test, and menu reinstalls it because one test swaps
	 * GMain.dialog for an ad-enabled Recorder.
	 */
	static Recorder platform = new Recorder();
	static GMain game;

	@BeforeClass
	public static void start() throws Exception {
		game = Ui.toMenu();
	}

	@AfterClass
	public static void stop() {
		Headless.stop();
	}

	@Before
	public void menu() throws Exception {
		Headless.onGame(() -> {
			GMain.dialog = platform;
			GameMain.is_12Min = false;
			Teach.teachIndex = 3;
			// The end index is exclusive: flags 0 to 18 are cleared and flag 19 is left as it was.
			Arrays.fill(JiFei.isBuyed, 0, 19, false);
			GPlayData.setCrystal(1000);
			game.setScreen(new MainMenu());
			return null;
		});
		// Cleared after the new MainMenu is built, so requests made while the menu opens are not
		// counted.
		platform.pays.clear();
		platform.ads.clear();
	}

	/** Taps the first shown actor drawn with the region (and passing the extra test), once it shows. */
	static void tap(String region, Predicate<Actor> and) throws Exception {
		Actor[] a = new Actor[1];
		// The one-element array lets the lambda keep the actor it found; the wait gives up after 5
		// s, and the 150 ms sleep lets the game react to the click.
		Headless.waitFor(region + " shown", 5, () -> (a[0] = Ui.find(GStage.getStage().getRoot(), Ui.region(region).and(and))) != null);
		Ui.click(a[0]);
		Thread.sleep(150);
	}

	static void tap(String region) throws Exception {
		tap(region, a -> true);
	}

	static Predicate<Actor> atY(float y) {
		// Exact float match, so a layout move of even a fraction breaks the lookup.
		return a -> a.getY() == y;
	}

	static boolean shown(String region) throws Exception {
		return Headless.onGame(() -> Ui.find(GStage.getStage().getRoot(), Ui.region(region)) != null);
	}

	static int[] goods() throws Exception {
		// Snapshot order: crystal, bomb, shield, life, read on the game thread.
		return Headless.onGame(() -> new int[] { GPlayData.getCrystal(), GPlayData.getBomb(), GPlayData.getShield(), GPlayData.getLife() });
	}

	/** Closes the offer that opening the shop pushes, and declines the retry that may follow. */
	static void closeOffer() throws Exception {
		tap("020");
		// The retry popup may not appear, so it is tapped only when shown; the wait then needs
		// top1 emptied.
		if (shown("tan1")) tap("tan1");
		Headless.waitFor("offer closed", 5, () -> GStage.getLayer(GLayer.top1).getChildren().isEmpty());
	}

	static boolean shopOpen() throws Exception {
		return Headless.onGame(() -> Ui.find(GStage.getLayer(GLayer.top), a -> a instanceof ShopGroup) != null);
	}

	@Test
	public void shopBuysOnBothTabsAreUnpaidAndFreeGiftOpensAfterCountdown() throws Exception {
		// Three seconds short of the hour, so the free gift's timer finishes inside the 10 s wait
		// below.
		Headless.onGame(() -> GuangGao.shopTime = 3600 - 3);
		int[] before = goods();
		tap("renwuxuanze010");
		assertTrue(shopOpen());
		assertFalse(GuangGao.me.myTime.isFinish());
		closeOffer();
		for (float y : new float[] { 254, 478, 558, 638 }) tap("shangcheng006", atY(y));
		tap("shangcheng004");
		for (float y : new float[] { 478, 558, 638 }) tap("shangcheng006", atY(y));
		// Ids in tap order: the four first-tab rows at y 254, 478, 558 and 638 ask for 2, 6, 7 and
		// 8, and the three rows of the other tab ask for 3, 4 and 5.
		assertEquals(Arrays.asList(2, 6, 7, 8, 3, 4, 5), platform.pays);
		// the free gift can be claimed once its hour has run down
		Headless.waitFor("free gift ready", 10, () -> GuangGao.me.myTime.isFinish());
		Headless.waitFor("claim button on", 5, () -> Ui.find(GStage.getLayer(GLayer.top), Ui.region("lingqu")).getTouchable() == Touchable.enabled);
		tap("lingqu");
		assertEquals(Arrays.asList(17), platform.ads);
		Thread.sleep(200);
		// Seven unanswered pay requests and one unanswered ad leave crystal, bomb, shield and life
		// unchanged.
		assertArrayEquals(before, goods());
		tap("chengjiu001");
		assertFalse(shopOpen());
	}

	@Test
	public void menuGiftPacksOpenPayDialogsAndTheFreeGiftGrants() throws Exception {
		int[] before = goods();
		tap("renwuxuanze009");
		tap("022");
		Thread.sleep(200);
		assertTrue("unpaid newbie pack stays offered", shown("xinshou"));
		tap("020");
		assertFalse(shown("xinshou"));
		tap("renwuxuanzehl");
		assertTrue(shown("huoli"));
		tap("022");
		// Both the newbie pack and the second pack sent their ids, 0 and 13, and neither was paid.
		assertEquals(Arrays.asList(0, 13), platform.pays);
		Thread.sleep(200);
		assertArrayEquals(before, goods());
		Headless.onGame(() -> CanRenJuJue.isjujue = false); // refusal popup already seen
		tap("020");
		assertFalse(shown("huoli"));
		// free gift: its claim button asks for ad 16 (none comes); the other button grants at once
		tap("1", atY(160));
		tap("lingqu");
		assertEquals(Arrays.asList(16), platform.ads);
		Thread.sleep(200);
		assertArrayEquals(before, goods());
		tap("020");
		int a = ChargingConfig.advance;
		// The free gift grants 2888 × ChargingConfig.advance crystals, 2 bombs and 2 shields, and
		// no life; with advance 1 and 1000 crystals that gives 3888.
		assertArrayEquals(new int[] { before[0] + 2888 * a, before[1] + 2, before[2] + 2, before[3] }, goods());
		assertTrue(JiFei.isBuyed[16]);
		Headless.waitFor("free gift button hidden", 5, () -> Ui.find(GStage.getLayer(GLayer.ui), Ui.region("1")) == null);
	}

	@Test
	public void pushedOfferRefusalPopupRetriesAndAdsReplaceOffers() throws Exception {
		// With the refusal flag set, closing the pushed offer opens the refusal popup; answering
		// its retry sends the offer id again, closes the offer and clears the flag.
		Headless.onGame(() -> CanRenJuJue.isjujue = true);
		int[] before = goods();
		tap("renwuxuanze010");
		int offer = JiFei.payID;
		assertTrue("opening the shop pushes ChangWan or ZiZun", offer == 14 || offer == 15);
		tap("020");
		tap("tan3");
		assertEquals(Arrays.asList(offer), platform.pays);
		Headless.waitFor("the offer closes once the retry is answered", 5, () -> Ui.find(GStage.getLayer(GLayer.top1), Ui.region("022")) == null);
		assertFalse(CanRenJuJue.isjujue);
		assertArrayEquals(before, goods());
		// with ads on, the pushed offer is an interstitial ad instead
		tap("chengjiu001");
		// Overrides only isAD, so the same recording applies; the pushed offer must become ad id
		// -1 with no pay request and no offer on screen.
		Recorder ad = new Recorder() {
			public boolean isAD() {
				return true;
			}
		};
		Headless.onGame(() -> GMain.dialog = ad);
		tap("renwuxuanze010");
		assertEquals(Arrays.asList(-1), ad.ads);
		assertTrue(ad.pays.isEmpty());
		assertFalse(shown("022"));
	}

	@Test
	public void strengthenCostsCrystalsAndOffersGoldPackWhenShort() throws Exception {
		Headless.onGame(() -> {
			GPlayData.setRank(2);
			for (int i = 0; i < 6; i++) GUpgradeData.getData(i).setLevel(0);
			// 2800 crystals, spent exactly by the three upgrades below so the count ends at 0.
			GPlayData.setCrystal(300 + 500 + 2000);
			return null;
		});
		int shield = GPlayData.getShield();
		tap("renwuxuanze020");
		Headless.waitFor("strengthen", 10, () -> game.getScreen() instanceof StrengthScreen);
		tap("qinaghua004", atY(179));
		tap("qinaghua004", atY(179));
		// Rows are 97 apart from y 179, so row 3 is at 179 + 291 = 470.
		tap("qinaghua004", atY(179 + 3 * 97));
		assertEquals(2, GUpgradeData.getData(0).getLevel());
		assertEquals(1, GUpgradeData.getData(3).getLevel());
		assertEquals(0, GPlayData.getCrystal());
		// Upgrading row 3 also adds one shield.
		assertEquals(shield + 1, GPlayData.getShield());
		assertFalse(shown("tuhaojin"));
		// A fourth upgrade with 0 crystals leaves the level at 2 and shows the gold pack, with no
		// pay request.
		tap("qinaghua004", atY(179));
		assertEquals(2, GUpgradeData.getData(0).getLevel());
		assertTrue("gold pack offered", shown("tuhaojin"));
		assertTrue(platform.pays.isEmpty());
	}

	@Test
	public void upgradeTutorialLeadsFromResultToStrengthenAndBack() throws Exception {
		Headless.onGame(() -> {
			Teach.teachIndex = 0;
			// With num at 1 and the tutorial at step 0, the result screen leads the player to
			// strengthen.
			gouGuanJiangLi.num = 1;
			GUpgradeData.getData(1).setLevel(0);
			GPlayData.setCrystal(500);
			game.setScreen(new RankCountScreen());
			return null;
		});
		Thread.sleep(1200); // the tutorial blocks input for a second before its hint shows
		tap("qianghua1");
		Headless.waitFor("strengthen", 10, () -> game.getScreen() instanceof StrengthScreen);
		assertEquals(1, Teach.teachIndex);
		// step 1 leaves the second row open; upgrading it moves on to step 2
		tap("qinaghua004", atY(179 + 97));
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		Headless.waitFor("step 2", 10, () -> Teach.teachIndex == 2);
		tap("chengjiu001");
		// Closing strengthen at step 2 moves the tutorial to 3 and returns to the result screen.
		assertEquals(3, Teach.teachIndex);
		Headless.waitFor("back to result", 10, () -> game.getScreen() instanceof RankCountScreen);
	}
}

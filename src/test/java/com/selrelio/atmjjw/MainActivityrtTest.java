/*
 * Runs the Android launcher activity under Robolectric, with its game on the headless backend, and
 * checks the platform requests the game makes through GMain.dialog: an unpaid purchase, a toast,
 * the gift-code and name input boxes, replay of saved pay codes, and the privacy page. Each
 * request leaves the game thread and lands on the main looper. Every test therefore idles that
 * looper before looking for a toast, dialog or started activity, and then waits on the game thread
 * for the effect.
 */
package com.selrelio.atmjjw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.leyou.channel.sdk.YhxyActivity;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.KaiJi;

/**
 * The launcher under Robolectric. The game it creates runs on the headless backend (the
 * device's GL thread stands in), so requests go game thread → NoticeDilog → main looper → SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityrtTest {
	/**
	 * Each test gets a new activity from start(); the tests share no activity.
	 */
	MainActivityrt activity;

	/** Builds the activity as Android would and runs its game up to the title screen. */
	void start() throws Exception {
		// Removes any file of this name that an earlier game left in the working directory, before
		// a new activity and game start.
		new File("sg_game_ultramanfly_0").delete();
		// setup() takes the activity through create, start and resume, which builds the GMain it
		// exposes as its application listener.
		activity = Robolectric.buildActivity(MainActivityrt.class).setup().get();
		final GMain game = (GMain) activity.getApplicationListener();
		// The activity's own GL surface is never created here, so the headless backend drives the
		// game's create and render.
		Headless.start(game);
		// Polls on the game thread for up to 40 seconds until the title screen KaiJi is current.
		Headless.waitFor("title screen", 40, () -> game.getScreen() instanceof KaiJi);
	}

	@After
	public void stop() {
		Headless.stop();
	}

	/**
	 * The main looper runs posted tasks only when idled, and dialog requests reach it from the
	 * game thread, so tests call this before they look for any UI result.
	 */
	static void idleUi() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsWithSdkAndPayAnsweredUnpaidGrantsNothing() throws Exception {
		start();
		assertSame(activity, MainActivityrt.me);
		assertTrue(GMain.dialog instanceof NoticeDilog);
		assertNotNull(MainActivityrt.unity);
		assertTrue(GameMain.isjidi);
		// A one-element array lets the listener set the flag while the captured reference stays
		// effectively final.
		final boolean[] failed = { false };
		// The crystal count is read in the same game-thread task, before sendMess, so it is the
		// exact baseline for the comparison after the failure.
		int crystal = Headless.onGame(() -> {
			int before = GPlayData.getCrystal();
			Message.setOnBuyEndListener(new Message.OnBuyEndListener() {
				public void onBuyFail() {
					failed[0] = true;
				}
			});
			JiFeiMessage.sendMess(0);
			return before;
		});
		idleUi();
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
		// onBuyFail arrives later on the game thread, so the test polls for it instead of checking
		// once.
		Headless.waitFor("pay failure", 10, () -> failed[0]);
		assertFalse(JiFei.isBuyed[0]);
		// The count must be exactly unchanged, because a failed purchase grants nothing.
		assertEquals(crystal, (int) Headless.onGame(() -> GPlayData.getCrystal()));
	}

	/**
	 * Fills the newest alert dialog's view, which it expects to be an EditText, presses OK, then
	 * idles so the answer is posted back toward the game.
	 */
	static void answer(String text) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUi();
	}

	/**
	 * Searches the group tree depth-first and returns true at the first Label whose text equals
	 * text exactly.
	 */
	static boolean shows(Actor a, String text) {
		if (a instanceof Label) return ((Label) a).getText().toString().equals(text);
		if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) if (shows(c, text)) return true;
		return false;
	}

	@Test
	public void toastGiftCodeAndNameDialogsDoTheirWork() throws Exception {
		start();
		Headless.onGame(() -> {
			GMain.dialog.getToast("继续游戏", 1);
			return null;
		});
		idleUi();
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());

		Headless.onGame(() -> {
			GMain.dialog.getActiveGift();
			return null;
		});
		idleUi();
		// Any eight digits will do: the refusal label appearing anywhere under the top layer is
		// the pass condition.
		answer("12345678");
		Headless.waitFor("code refused", 10, () -> shows(GStage.getLayer(GLayer.top), "激活码不正确！"));

		// Kept so the test can see when accepting a name replaces the screen with a new instance.
		final Object title = Headless.onGame(() -> GMain.me.getScreen());
		Headless.onGame(() -> {
			GMain.dialog.setUserName();
			return null;
		});
		idleUi();
		answer("Hero");
		Headless.waitFor("screen rebuilt", 10, () -> GMain.me.getScreen() != title);
		assertEquals("Hero", Headless.onGame(() -> {
			// Clearing the in-memory name and then reloading record 0 shows that Hero was written
			// to the saved record, not only held in memory.
			GPlayData.setUserName("");
			GRecord.readRecord(0, null);
			return GPlayData.getUserName();
		}));
	}

	@Test
	public void savedPayCodesAreReplayedOnce() throws Exception {
		// The preferences are written before start() so that the launcher finds two pending pay
		// codes, bomb and shield, when it comes up.
		RuntimeEnvironment.getApplication().getSharedPreferences("zx", Context.MODE_PRIVATE).edit()
				.putString("item0", GMessage.payCode_mm[GMessage.PP_BOMB])
				.putString("item1", GMessage.payCode_mm[GMessage.PP_SHIERD]).commit();
		start();
		assertEquals(2, SharePreSave.getListSize());
		int[] before = Headless.onGame(() -> new int[] { GPlayData.getBomb(), GPlayData.getShield() });
		int[] after = Headless.onGame(() -> {
			SharePreSave.readData();
			return new int[] { GPlayData.getBomb(), GPlayData.getShield() };
		});
		// Each code grants 5: with 3 bombs and 2 shields before, after must read {8, 7}.
		assertArrayEquals(new int[] { before[0] + 5, before[1] + 5 }, after);
		// Both the in-memory list and the zx preferences end empty, so a second readData has
		// nothing left to grant.
		assertEquals(0, SharePreSave.getListSize());
		assertTrue(activity.getSharedPreferences("zx", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void privacyStartsTheSdkPrivacyPage() throws Exception {
		start();
		Headless.onGame(() -> {
			GMain.dialog.openYinsi();
			return null;
		});
		idleUi();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The privacy request must start YhxyActivity with isView set.
		assertEquals(YhxyActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isView", false));
		// Also builds the started activity from the same intent, to check that it can come up.
		assertNotNull(Robolectric.buildActivity(YhxyActivity.class, intent).setup().get());
	}
}

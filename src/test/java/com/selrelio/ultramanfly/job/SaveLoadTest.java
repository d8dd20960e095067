/*
 * Checks that GRecord brings progress back across a restart. progress(n, b) sets many static
 * fields from n and b. The test saves progress(3, true) to slot 0 from the menu and stops the app.
 * It then overwrites the statics with progress(1, false), so only reading the record can bring
 * back the 3/true values. After the restart each value is asserted, including that the title does
 * not offer the welcome gift again.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.jifei.CanRenJuJue;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.KaiJi;

/** Progress written by GRecord comes back after the game is closed and started again. */
public class SaveLoadTest {
	@After
	public void stop() {
		Headless.stop();
	}

	/**
	 * Values are derived from n, so saved and overwritten runs differ: n = 3 gives crystal 1003
	 * and rank 5, while n = 1 gives 1001 and 3.
	 */
	static void progress(int n, boolean b) {
		GPlayData.setCrystal(1000 + n);
		GPlayData.setRank(2 + n);
		GPlayData.setUserName("存档" + n);
		GPlayData.roleIsLocked[1] = !b;
		GPlayData.roleIsLocked[4] = !b;
		GPlayData.dayPay = 30 + n;
		GAchieveData.getData(3).setIsCompleted(b);
		GAchieveData.getData(40).setIsCompleted(b);
		GUpgradeData.getData(5).setLevel(n);
		Teach.teachIndex = n;
		JiFei.isBuyed[12] = b;
		// True for both runs, then cleared after the stop, so only the record can restore it.
		JiFei.isBuyed[19] = true;
		CG.isCG = b;
		CanRenJuJue.isjujue = !b;
		GuangGao.numID = n;
		LandTimeUtils.numContinuousLand = n;
		// Saved as 0, yet after the restart the test expects today's day of year.
		LandTimeUtils.lastLandDayOfYear = 0;
	}

	@Test
	public void progressSurvivesRestart() throws Exception {
		Ui.toMenu();
		Headless.onGame(() -> {
			progress(3, true);
			GRecord.writeRecord(0, null);
			return null;
		});
		// Stops the app before the overwrite, so the game does not save the n = 1 values.
		Headless.stop();
		progress(1, false);
		JiFei.isBuyed[19] = false;
		Ui.start(false);
		// the welcome gift was taken before: the title does not offer it again
		assertTrue(KaiJi.isCanKaiJi);
		assertEquals(1003, GPlayData.getCrystal());
		assertEquals(5, GPlayData.getRank());
		assertEquals("存档3", GPlayData.getUserName());
		assertFalse(GPlayData.roleIsLocked[1]);
		assertFalse(GPlayData.roleIsLocked[4]);
		assertEquals(33, GPlayData.dayPay);
		assertTrue(GAchieveData.getData(3).isCompleted() && GAchieveData.getData(40).isCompleted());
		assertEquals(3, GUpgradeData.getData(5).getLevel());
		assertEquals(3, Teach.teachIndex);
		assertTrue(JiFei.isBuyed[12] && JiFei.isBuyed[19]);
		assertTrue(CG.isCG);
		assertFalse(CanRenJuJue.isjujue);
		assertEquals(3, GuangGao.numID);
		assertEquals(3, LandTimeUtils.numContinuousLand);
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), LandTimeUtils.lastLandDayOfYear);
	}
}

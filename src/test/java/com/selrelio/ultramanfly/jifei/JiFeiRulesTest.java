/*
 * Drives three purchase offers through the real menu and checks what a click on the buy region
 * does. When the default desktop dialog gives no payment, goods and the save file stay the same
 * and the offer stays open. When a dialog reports success, the goods are granted and written to
 * the record. Each test builds its offer on the game thread, then clicks from the test thread and
 * clears the top1 layer so no offer remains for the next test.
 */
package com.selrelio.ultramanfly.jifei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.job.Ui;
import com.selrelio.ultramanfly.my.Message;

/** Purchase dialogs: what an unpaid and a paid answer do. */
public class JiFeiRulesTest {
	/**
	 * Name of the save file that GRecord writes in the working directory; the tests compare its
	 * raw bytes.
	 */
	static final String RECORD = "sg_game_ultramanfly_0";

	/**
	 * Takes the game to the main menu once for the whole class, so all three offers open over the
	 * same menu.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Ui.toMenu();
	}

	/**
	 * Puts back a plain desktop dialog in case a test left its paying subclass installed.
	 */
	@AfterClass
	public static void stop() {
		GMain.dialog = new DesktopDialog();
		Headless.stop();
	}

	/**
	 * Reads crystal, bomb, shield and life on the game thread, in that fixed order, which the paid
	 * test relies on when it indexes the array.
	 */
	static int[] goods() throws Exception {
		return Headless.onGame(() -> new int[] { GPlayData.getCrystal(), GPlayData.getBomb(), GPlayData.getShield(), GPlayData.getLife() });
	}

	static boolean shows(String region) throws Exception {
		return Ui.find(GLayer.top1, region) != null;
	}

	/**
	 * Clicks the buy region "022" on the top1 layer, then waits briefly so the effects of the
	 * click have taken place before anything is asserted.
	 */
	static void buy() throws Exception {
		Ui.click(Ui.find(GLayer.top1, "022"));
		Thread.sleep(300);
	}

	@Test
	public void unpaidBuyGrantsAndSavesNothing() throws Exception {
		Headless.onGame(() -> {
			GMain.dialog = new DesktopDialog();
			// Writes the record first so the file exists and its bytes can be captured before the
			// buy.
			GRecord.writeRecord(0, null);
			new pay_ChaoZhi();
			return null;
		});
		byte[] saved = Files.readAllBytes(Paths.get(RECORD));
		int[] before = goods();
		buy();
		assertArrayEquals(before, goods());
		// Byte-for-byte equality shows that the unpaid answer wrote nothing to the record.
		assertArrayEquals(saved, Files.readAllBytes(Paths.get(RECORD)));
		assertTrue("the offer stays open", shows("chaozhi"));
		Headless.onGame(() -> { GStage.getLayer(GLayer.top1).clearChildren(); return null; });
	}

	@Test
	public void paidBuyGrantsTheOfferAndSavesIt() throws Exception {
		Headless.onGame(() -> {
			// a platform that reports the payment made, through the game's own result path
			GMain.dialog = new DesktopDialog() {
				public void sendMessage(int i) {
					Message.success();
				}
			};
			new pay_ZiZun();
			return null;
		});
		int[] before = goods();
		buy();
		int a = ChargingConfig.advance;
		// Each amount in the offer is multiplied by ChargingConfig.advance; with advance 2 the
		// crystals rise by 300000, bombs and shields by 30 and lives by 6.
		assertArrayEquals(new int[] { before[0] + 150000 * a, before[1] + 15 * a, before[2] + 15 * a, before[3] + 3 * a }, goods());
		Headless.waitFor("offer closed", 5, () -> Ui.find(GStage.getLayer(GLayer.top1), Ui.region("zizun")) == null);
		// Zeroing the crystals before reading the record means the value read back can only come
		// from the saved file.
		int crystal = Headless.onGame(() -> {
			GPlayData.setCrystal(0);
			GRecord.readRecord(0, null);
			return GPlayData.getCrystal();
		});
		assertEquals(before[0] + 150000 * a, crystal);
	}

	@Test
	public void offerAfterRefusalRetryStaysOpenWhenUnpaid() throws Exception {
		Headless.onGame(() -> {
			GMain.dialog = new DesktopDialog();
			// Sets sendFail true to check that a flag left over from a refusal retry does not
			// close an unpaid offer.
			CanRenJuJue.sendFail = true; // left by an earlier retry from the refusal popup
			new pay_ChangWan();
			return null;
		});
		buy();
		assertTrue(shows("changwan"));
		Headless.onGame(() -> { GStage.getLayer(GLayer.top1).clearChildren(); return null; });
	}
}

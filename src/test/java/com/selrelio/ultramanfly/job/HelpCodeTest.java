/*
 * Tests two main-menu features. The help button opens a masked panel with the help and about text,
 * and the close button removes both. The gift-code button asks for text, and the entered code is
 * refused without changing crystals or bombs. Gdx.input is swapped for a proxy that answers text
 * requests from a list, and it is always restored afterwards.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Help/about panel over the main menu; the gift-code box (every code is refused). */
public class HelpCodeTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void helpPanelAndNoticeButtons() throws Exception {
		Ui.toMenu();
		// notice board and customer service are built but hidden
		assertNull(Ui.find(GLayer.top, "renwuxuanze003"));
		assertNull(Ui.find(GLayer.top, "renwuxuanze005"));
		// Help opens over the menu behind a visible mask, showing both the help text and the about
		// text.
		Ui.click(Ui.find(GLayer.top, "renwuxuanze006"));
		assertTrue(MainMenu.mask.isVisible());
		assertTrue(Ui.shows(GLayer.top, GStrRes.help.get()));
		assertTrue(Ui.shows(GLayer.top, GStrRes.about.get()));
		// Closing with help003 hides the mask and the panel text together.
		Ui.click(Ui.find(GLayer.top, "help003"));
		assertFalse(MainMenu.mask.isVisible());
		assertFalse(Ui.shows(GLayer.top, GStrRes.help.get()));
	}

	@Test
	public void giftCodeIsRefused() throws Exception {
		Ui.toMenu();
		// Answers in order: an empty code for the first click, then a code for the second.
		final List<String> typed = new ArrayList<String>();
		typed.add("");
		typed.add("ULTRA2024");
		final Input input = Gdx.input;
		// the phone's text box: answers with the next typed text
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class }, (p, m, args) -> {
			if (m.getName().equals("getTextInput")) {
				((Input.TextInputListener) args[0]).input(typed.remove(0));
				return null;
			}
			return m.invoke(input, args);
		});
		// The finally block restores Gdx.input even if an assertion fails, so later tests keep the
		// real input.
		try {
			int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb();
			Ui.click(Ui.find(GLayer.top, "renwuxuanze004"));
			// An empty code gives the prompt to enter a code.
			assertTrue(Ui.shows(GLayer.top, "请输入激活码！"));
			Ui.click(Ui.find(GLayer.top, "renwuxuanze004"));
			// A non-empty code gives the wrong-code message, and the balances below show that
			// nothing was granted.
			assertTrue(Ui.shows(GLayer.top, "激活码不正确！"));
			assertEquals(crystal, GPlayData.getCrystal());
			assertEquals(bomb, GPlayData.getBomb());
		} finally {
			Gdx.input = input;
		}
	}
}

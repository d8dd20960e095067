package com.selrelio.ultramanfly.job;

import java.util.function.Predicate;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Test-side touch helpers: the headless backend reports a 0x0 window, so touches are fired on actors. */
public final class Ui {
	/** Starts the game (save record deleted when fresh) and waits for the title screen. */
	public static GMain start(boolean fresh) throws Exception {
		if (fresh) new java.io.File("sg_game_ultramanfly_0").delete();
		GMain.dialog = new DesktopDialog();
		for (GLayer l : GLayer.values()) { // a stopped level may have left layers paused, or moved by its camera
			l.getGroup().setPause(false);
			l.getGroup().setPosition(0, 0);
		}
		GMain game = new GMain();
		Headless.start(game);
		Headless.waitFor("title screen", 40, () -> game.getScreen() instanceof KaiJi);
		return game;
	}

	/** Fresh start to the main menu: welcome gift claimed, title touched (no sign-in board). */
	public static GMain toMenu() throws Exception {
		JiFei.isBuyed[19] = false;
		JiFei.isTanChuJiFei = false;
		MainMenu.first = false;
		MainMenu.dontTouch = false;
		MainMenu.isShiBai = false;
		com.selrelio.ultramanfly.myGroup.Teach.teachIndex = 0;
		GMain game = start(true);
		claimWelcomeGift();
		touchTitle(game);
		return game;
	}

	/** The title's welcome gift: its claim button (the video button beside it gives the same). */
	public static void claimWelcomeGift() throws Exception {
		click(find(GLayer.top, "qiandao003"));
	}

	/** Touches the title until it leaves for the main menu (it counts 30 frames after the gift). */
	public static void touchTitle(GMain game) throws Exception {
		Headless.waitFor("main menu", 20, () -> {
			game.getScreen().gTouchDown(240, 400, 0, 0);
			game.getScreen().gTouchUp(240, 400, 0, 0);
			return game.getScreen() instanceof MainMenu;
		});
	}

	/** A press and release at the actor's centre, as the stage would deliver them. */
	public static void click(Actor a) throws Exception {
		if (a == null) throw new AssertionError("no such actor");
		Headless.onGame(() -> {
			tap(a);
			return null;
		});
	}

	/**
	 * A finger press and release at the middle of the actor, fired on the actor itself (on the game thread). The stage's
	 * hit test there must answer the actor (or a part of it, or the group it belongs to): a covered actor fails.
	 */
	static void tap(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		Actor hit = GStage.getStage().hit(p.x, p.y, true);
		if (hit == null || !(hit.isDescendantOf(a) || a.isDescendantOf(hit))) {
			String by = "";
			for (Actor c = hit; c != null; c = c.getParent())
				by += " < " + c + "@" + c.getX() + "," + c.getY();
			throw new AssertionError(a + " at " + p + " is covered by" + by);
		}
		for (InputEvent.Type t : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(t);
			e.setStage(GStage.getStage());
			e.setStageX(p.x);
			e.setStageY(p.y);
			e.setPointer(0);
			e.setButton(0);
			a.fire(e);
		}
	}

	/** First visible actor under the group (depth first) that matches. */
	public static Actor find(Group g, Predicate<Actor> p) {
		for (Actor a : g.getChildren()) {
			if (!a.isVisible()) continue;
			if (p.test(a)) return a;
			if (a instanceof Group) {
				Actor f = find((Group) a, p);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** An image or button drawn with the named atlas region (or image file). */
	public static Predicate<Actor> region(String name) {
		return a -> {
			Object d = a instanceof Image ? ((Image) a).getDrawable()
					: a instanceof Button ? ((Button) a).getStyle().up : null;
			if (!(d instanceof TextureRegionDrawable)) return false;
			TextureRegion r = ((TextureRegionDrawable) d).getRegion();
			return r instanceof AtlasRegion ? name.equals(((AtlasRegion) r).name)
					: r.getTexture().toString().endsWith("/" + name);
		};
	}

	/** Whether a visible label on the layer shows the text (toasts, notices). */
	public static boolean shows(GLayer layer, String text) throws Exception {
		return Headless.onGame(() -> find(GStage.getLayer(layer), a -> a instanceof Label
				&& ((Label) a).getText().toString().contains(text)) != null);
	}

	public static Actor find(GLayer layer, String regionName) throws Exception {
		return Headless.onGame(() -> find(GStage.getLayer(layer), region(regionName)));
	}
}

/*
 * Drives GSimpleAnimation on the headless game thread, stepping 0.06 s per act over 0.1 s frames
 * and logging the current name and size before each step. A play-once animation completes during
 * the act that carries it past its two frames, and its complete listener then switches to the
 * queued next animation. The first test switches through its own listener; the second relies on
 * setDefaultCompleteListener and plays left1 from its last frame.
 */
package com.selrelio.ultramanfly.core.animation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.selrelio.ultramanfly.Headless;

/** mebius frames: left1 60x80 then 54x72, fly 70x80 then 63x72, 0.1 s each. */
public class GSimpleAnimationTest {
	/**
	 * Stops each test's headless app, so the next start does not find its stage or layers.
	 */
	@After
	public void stop() {
		Headless.stop();
	}

	static float[] size(GSimpleAnimation a) {
		return new float[] { a.getWidth(), a.getHeight() };
	}

	@Test
	public void playOnceForwardEndsInTheListenerThenTheNextAnimationLoops() throws Exception {
		// An empty listener is enough: the backend only supplies Gdx and a game thread, and all
		// the animation work runs inside onGame.
		Headless.start(new ApplicationAdapter() {
		});
		List<String> log = Headless.onGame(() -> {
			// The mebius animations are loaded before any GSimpleAnimation names them.
			GAnimationManager.load("mebius");
			final List<String> l = new ArrayList<String>();
			GSimpleAnimation a = new GSimpleAnimation("mebius", "fly");
			a.setCompleteListener(new GAnimationManager.GAnimationCompleteListener() {
				public void complete(com.badlogic.gdx.scenes.scene2d.Actor animation) {
					l.add("complete " + animation.getName());
					((GSimpleAnimation) animation).toNextAnimation();
				}
			});
			// Mode 2 here starts at the first frame (60x80) and ends after the second.
			a.changeAnimation("left1", (byte) 2);
			a.setNextAnimation("fly");
			for (int i = 0; i < 7; i++) {
				l.add(a.getName() + " " + (int) a.getWidth() + "x" + (int) a.getHeight());
				// Times before each step are 0, 0.06, 0.12, 0.18, and so on. The frame changes at
				// 0.1, and the step from 0.18 to 0.24 passes the 0.2 end, which fires complete.
				a.act(0.06f);
			}
			return l;
		});
		// After the switch, fly starts from 0 again, so its first frame shows twice before 63x72
		// at 0.12.
		assertEquals("[left1 60x80, left1 60x80, left1 54x72, left1 54x72, complete left1, fly 70x80, fly 70x80, fly 63x72]",
				log.toString());
	}

	@Test
	public void playOnceReversedStartsAtTheLastFrameAndTheDefaultListenerSwitches() throws Exception {
		Headless.start(new ApplicationAdapter() {
		});
		List<String> log = Headless.onGame(() -> {
			GAnimationManager.load("mebius");
			List<String> l = new ArrayList<String>();
			GSimpleAnimation a = new GSimpleAnimation("mebius", "fly");
			// Relies on the default listener to move to the next animation, with no test code in
			// the completion path.
			a.setDefaultCompleteListener();
			// Mode 3 starts at the last frame, so the width runs 54 and then 60.
			a.changeAnimation("left1", (byte) 3);
			a.setNextAnimation("fly");
			for (int i = 0; i < 5; i++) {
				l.add(a.getName() + " " + (int) a.getWidth());
				a.act(0.06f);
			}
			return l;
		});
		// The fifth entry shows fly because left1 completed during the fourth step, at 0.24.
		assertEquals("[left1 54, left1 54, left1 60, left1 60, fly 70]", log.toString());
	}
}

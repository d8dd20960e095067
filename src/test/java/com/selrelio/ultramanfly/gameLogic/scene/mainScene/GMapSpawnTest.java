/*
 * Checks when map entries spawn in a real rank-mode level, and that map decorations scroll at the
 * same rate whatever the frame rate. The spawn test clears leftover enemies and makes the user
 * plane unbeatable and unable to shoot. It then polls the enemy-plane group, noting each newly
 * seen plane with the map position at that moment, and compares that list with the first three map
 * entries.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.job.Ui;
import com.selrelio.ultramanfly.myUi.LoadScreen;

/** The map's entries spawn in pos order, each when the map clock reaches its pos, groups as num planes. */
public class GMapSpawnTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void entriesSpawnWhenTheMapReachesTheirPos() throws Exception {
		GMain game = Ui.start(true);
		Headless.onGame(() -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(1);
			LoadScreen.initLoadingGroup(LoadScreen.MENU2RANK, (GScreen) game.getScreen());
			return null;
		});
		Headless.waitFor("level", 30, () -> game.getScreen() instanceof GMainScene);
		GMapPlaneData[] data = Headless.onGame(() -> {
			GMap.waitTime = 0;
			GScene.freeFlyer(GScene.getEnemyPlanes()); // left over from an earlier app in this JVM
			GScene.getUserPlane().setUnbeatble(true);
			// With no shooting, planes leave the group only by their own course, not by being shot
			// down.
			GScene.getUserPlane().setCanShoot(false);
			// The same map data the level is playing, fetched through the asset manager.
			return (GMapPlaneData[]) GAssetsManager.getGameData("map/1.map", GMapPlaneData.mapAssetLoad);
		});
		// first sight of each plane, {model, map pos}; pooled planes come back as new ones
		Set<Actor> before = Collections.newSetFromMap(new IdentityHashMap<>());
		List<int[]> order = new ArrayList<>();
		Headless.waitFor("first three entries", 20, () -> {
			Set<Actor> now = Collections.newSetFromMap(new IdentityHashMap<>());
			for (Actor a : GScene.getEnemyPlanes().getChildren()) {
				now.add(a);
				// A plane missing from the previous poll counts as new, even a pooled object that
				// left and came back.
				if (!before.contains(a)) order.add(new int[] { ((Plane) a).getModel(), GMap.getMapPos() });
			}
			// The current snapshot becomes the reference for the next poll.
			before.clear();
			before.addAll(now);
			// Polling stops once the map is 60 units past the third entry's pos.
			return GMap.getMapPos() > data[2].getPos() + 60;
		});
		StringBuilder seen = new StringBuilder();
		for (int[] o : order) seen.append(' ').append(o[0]).append('@').append(o[1]);
		int i = 0;
		for (int k = 0; k < 3; k++) {
			// order is flat: entry k contributes num planes, so nums 2, 1, 3 fill indices 0–1, 2
			// and 3–5.
			for (int n = 0; n < data[k].getNum(); n++, i++) {
				assertEquals("entry " + k + " plane " + n + " of" + seen, data[k].getModel(), order.get(i)[0]);
				assertTrue("not before its pos", order.get(i)[1] >= data[k].getPos());
				// It must be first seen within 40 map units after its pos.
				assertTrue("soon after its pos", order.get(i)[1] < data[k].getPos() + 40);
			}
		}
	}

	@Test
	public void decorationsScrollTheirSpeedEachSecondAtAnyFrameRate() {
		for (int fps : new int[] { 60, 144 }) {
			GMap.MapDec dec = new GMap.MapDec();
			// One second of frames at either rate.
			for (int f = 0; f < fps; f++) dec.act(1f / fps);
			// decIndex must advance about 200 in that second (within 1) at either rate, so
			// scrolling follows elapsed time, not the frame count.
			assertEquals(fps + " fps", 200, dec.decIndex, 1);
		}
	}
}

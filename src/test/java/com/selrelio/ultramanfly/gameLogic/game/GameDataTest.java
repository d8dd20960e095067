/*
 * Cross-checks the game's data files without starting an app; HeadlessFiles alone lets GRes open
 * them. One test splits db.pak into the sections GData.openPack lists and feeds each section to
 * its parser through a Slice that flags reads past its end. The other tests load the db, then walk
 * every map, the bossAI orders in eScript.json and every shooter set, asserting that each
 * reference resolves. A lookup beyond a data array shows up as ArrayIndexOutOfBoundsException,
 * which the helpers turn into messages naming the bad entry.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.util.GRes;

/** The db.pak file, the maps, eScript.json and the shooter files agree with each other and with what the code asks for. */
public class GameDataTest {
	@BeforeClass
	public static void files() {
		Gdx.files = new HeadlessFiles();
	}

	/** A slice of db.pak that remembers whether a parser tried to read past its end. */
	static class Slice extends ByteArrayInputStream {
		/**
		 * Once set, it stays true for the rest of the slice's life.
		 */
		boolean overRead;

		Slice(byte[] b, int off, int len) {
			super(b, off, len);
		}

		public synchronized int read() {
			// Records the attempt even if the parser carries on after getting −1.
			overRead |= pos >= count;
			return super.read();
		}

		public synchronized int read(byte[] b, int off, int len) {
			// A zero-length read at the end touches no data, so it does not count.
			overRead |= len > 0 && pos >= count;
			return super.read(b, off, len);
		}
	}

	@Test
	public void dbSectionsAreAllKnownAndEachParserReadsExactlyItsSection() throws Exception {
		byte[] pak = GRes.openFileHandle("data/db.pak").readBytes();
		DataInputStream header = new DataInputStream(new ByteArrayInputStream(pak));
		// openPack reads the header and returns the section count; the header's size is the bytes
		// it consumed, e.g. a 1000-byte pak with 900 left puts the sections at 100.
		int n = GData.openPack(header);
		int start = pak.length - header.available();
		// offsetArray holds each section's end relative to that start, so the last end must land
		// on the file's end.
		assertEquals("sections end at the end of the file", pak.length, start + GData.offsetArray[n - 1]);
		Map<String, Consumer<DataInputStream>> parsers = new HashMap<>();
		parsers.put("bullet", GBulletData::loadData);
		parsers.put("plane", GPlaneAniData::loadEnemyData);
		parsers.put("boss", GPlaneAniData::loadBossData);
		parsers.put("enemy", GEnemyData::loadData);
		parsers.put("upgrade", GUpgradeData::loadData);
		// The achieve section's name comes through GStrRes rather than a literal.
		parsers.put(GStrRes.getResName("achieve"), GAchieveData::loadData);
		parsers.put("user", GUserData::loadData);
		// Comparing sets requires every listed section to have a parser and every parser a
		// section.
		assertEquals(parsers.keySet(), new java.util.HashSet<>(Arrays.asList(GData.files)));
		for (int i = 0; i < n; i++) {
			// Section i runs from the previous end (0 for the first) to its own end: ends 40 and
			// 100 give a second slice of 60 bytes starting at start + 40.
			int from = i == 0 ? 0 : GData.offsetArray[i - 1];
			Slice s = new Slice(pak, start + from, GData.offsetArray[i] - from);
			parsers.get(GData.files[i]).accept(new DataInputStream(s));
			assertFalse(GData.files[i] + " read past its section", s.overRead);
			// Nothing left over means the parser consumed its whole section.
			assertEquals(GData.files[i] + " left bytes unread", 0, s.available());
		}
	}

	@Test
	public void everyMapNamesExistingEnemiesAndEvents() throws Exception {
		GData.loadDB();
		GActionScript script = new GActionScript(GRes.openFileHandle(GRes.getActionPath("eScript.json")));
		List<String> maps = new ArrayList<>();
		for (int r = 1; r <= 24; r++) maps.add(r + ".map");
		// Difficulty maps pad ranks below 10 with a zero, e.g. "05normal.map" and "18hard.map".
		for (int r = 1; r <= 18; r++)
			for (String d : new String[] { "easy", "normal", "hard" }) maps.add((r < 10 ? "0" : "") + r + d + ".map");
		for (String name : maps) {
			GMapPlaneData[] data = GMapPlaneData.load(GRes.openFileHandle(GRes.getMapPath(name)));
			assertTrue(name + " is empty", data.length > 0);
			int bosses = 0;
			for (int i = 0; i < data.length; i++) {
				GMapPlaneData d = data[i];
				String at = name + " [" + d.getName() + "]";
				// Entries must come in non-decreasing pos; equal positions are allowed.
				assertTrue(at + " out of order", i == 0 || data[i - 1].getPos() <= d.getPos());
				GEnemyData e = enemy(at, d.getModel());
				// Bosses and plain enemies look up their animation in different tables.
				assertNotNull(at + " animation record", e.isBoss() ? GPlaneAniData.getBoss(e.getModel()) : GPlaneAniData.getEnemy(e.getModel()));
				assertNotNull(at + " event " + d.getAction(), script.getAction(d.getAction()));
				if (e.isBoss()) {
					bosses++;
					assertEquals(at + ": a boss spawns alone (GMap keeps it as the boss)", 1, d.getNum());
				}
			}
			assertTrue(name + " has a boss", bosses > 0);
		}
		JsonValue events = new JsonReader().parse(GRes.openFileHandle(GRes.getActionPath("eScript.json"))).get("event");
		for (JsonValue ev : events)
			for (String order : ev.get("script").asStringArray()) {
				// An order splits into its command and arguments; a bossAI argument must name an
				// event in the same script.
				String[] o = GActionScript.spliteOrder(order);
				if (o[0].equals("bossAI"))
					assertNotNull(ev.getString("eventID") + " names event " + o[1], script.getAction(o[1]));
			}
	}

	/**
	 * A model outside the db surfaces as ArrayIndexOutOfBoundsException and is reported as a
	 * failed assertion naming the entry.
	 */
	static GEnemyData enemy(String at, int model) {
		try {
			return GEnemyData.getData(model);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new AssertionError(at + " enemy model " + model + " is not in db.pak");
		}
	}

	static Map<String, GShooterData[]> shooterSets(String dir) {
		Map<String, GShooterData[]> sets = new HashMap<>();
		for (String name : GData.loadList(GRes.getShootersPath(dir + "list.txt")))
			sets.put(name.substring(0, name.length() - 3), GShooterData.load(GRes.openFileHandle(GRes.getShootersPath(dir + name))));
		return sets;
	}

	@Test
	public void everyShooterKeyTheCodeAsksForExists() throws Exception {
		GData.loadDB();
		Map<String, GShooterData[]> sets = shooterSets("");
		Map<String, GShooterData[]> user = shooterSets("user/");
		// User sets go into the same map, and a name present in both folders keeps the user set.
		sets.putAll(user);
		List<String> keys = new ArrayList<>(Arrays.asList("baoxian"));
		for (int u = 1; u <= 5; u++) keys.add("user" + u);
		for (int level = 1; level <= 3; level++) {
			for (int w = 1; w <= 4; w++) keys.add("liao" + w + "_" + level);
			// The fifth option has two sets per level, e.g. "liao5_2zuo" and "liao5_2you".
			keys.add("liao5_" + level + "zuo");
			keys.add("liao5_" + level + "you");
		}
		// Enemy models are read from 0 upward until getData runs off the end.
		for (int i = 0;; i++) {
			GEnemyData e;
			try {
				e = GEnemyData.getData(i);
			} catch (ArrayIndexOutOfBoundsException end) {
				break;
			}
			if (e.getShooters() != null) keys.add(e.getShooters());
		}
		List<GShooterData> all = new ArrayList<>();
		// Child shooters are gathered too, so their paths and bullet models are checked as well.
		for (GShooterData[] set : sets.values()) collect(set, all);
		for (GShooterData s : all) {
			if (s.getShooterPath() != null) keys.add(s.getShooterPath().substring(0, s.getShooterPath().length() - 3));
			try {
				assertNotNull(GBulletData.getData(s.getModel()));
			} catch (ArrayIndexOutOfBoundsException e) {
				throw new AssertionError("shooter " + s.getName() + " fires bullet model " + s.getModel() + ", not in db.pak");
			}
		}
		for (String k : keys) assertNotNull("shooter set " + k, sets.get(k));
		// The private shooter field holds, per level, indices into that user's shooter set.
		java.lang.reflect.Field levels = GUserData.class.getDeclaredField("shooter");
		levels.setAccessible(true);
		for (int p = 0; p < GUserData.USER_COUNT; p++)
			for (int level = 0; level <= GPlayData.MAX_LEVEL; level++)
				for (int idx : ((int[][]) levels.get(GUserData.getData(p)))[level])
					assertTrue("user" + (p + 1) + " level " + level + " fires shooter " + idx, idx >= 0 && idx < user.get("user" + (p + 1)).length);
	}

	static void collect(GShooterData[] set, List<GShooterData> out) {
		// A shooter with no children ends the recursion.
		if (set == null) return;
		for (GShooterData s : set) {
			out.add(s);
			collect(s.getChildShooter(), out);
		}
	}
}

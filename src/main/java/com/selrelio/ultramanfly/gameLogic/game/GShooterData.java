/*
 * Holds one shooter entry parsed from a text data file, plus the static registry that loads those
 * files. Each side loads in two steps: loadUserShooter or loadEnemyShooter reads a list file and
 * queues each named file with the asset manager, whose loader calls the static load to parse it.
 * Then initUserShooter or initEnemyShooter collects the parsed arrays into shootersMap, which
 * getShooters reads. A file holds bracketed "[name]" headers, each followed by "key = value" lines
 * up to "- end -"; save writes this form and the instance load reads it back.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.ultramanfly.core.action.exAction.GShooterAction;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Vector;

public class GShooterData {
	private static String[] userShooter;
	private static String[] enemyShooter;
	/**
	 * Shared by user and enemy shooters; a name present in both lists keeps whichever init ran
	 * last.
	 */
	static HashMap<String, GShooterData[]> shootersMap = new HashMap<String, GShooterData[]>();
	/**
	 * Adapter handed to the asset manager so each queued shooter file is parsed by the static load
	 * below.
	 */
	static final GAssetsManager.GDataAssetLoad shooterAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String file, FileHandle dataFile) {
			return GShooterData.load(dataFile);
		}
	};

	/**
	 * Returns null for a name not yet registered; entries appear only after the matching init
	 * method runs.
	 */
	public static GShooterData[] getShooters(String name) {
		return shootersMap.get(name);
	}

	public static void loadUserShooter() {
		// Must run before initUserShooter, which iterates this list; the files are only queued
		// here and fetched once the asset manager has loaded them.
		userShooter = GData.loadList(GRes.getShootersPath("user/" + "list.txt"));
		for (String name : userShooter) {
			GAssetsManager.loadGameData(GRes.getShootersPath("user/" + name), shooterAssetLoad);
		}
	}

	public static void initUserShooter() {
		for (String name : userShooter) {
			GShooterData[] d = (GShooterData[]) GAssetsManager.getGameData(GRes.getShootersPath("user/" + name), shooterAssetLoad);
			// Drops the last three characters of the file name to form the key, so "abc.xy" is
			// stored as "abc".
			shootersMap.put(name.substring(0, name.length() - 3), d);
		}
	}

	public static void loadEnemyShooter() {
		// Same two-step pattern as the user list, but reading list.txt and the files directly
		// under the shooters path.
		enemyShooter = GData.loadList(GRes.getShootersPath("list.txt"));
		for (String name : enemyShooter) {
			GAssetsManager.loadGameData(GRes.getShootersPath(name), shooterAssetLoad);
		}
	}

	public static void initEnemyShooter() {
		for (String name : enemyShooter) {
			GShooterData[] d = (GShooterData[]) GAssetsManager.getGameData(GRes.getShootersPath(name), shooterAssetLoad);
			shootersMap.put(name.substring(0, name.length() - 3), d);
		}
	}

	protected String name;
	protected int group;
	protected int num;
	protected float groupWaitTime;
	protected float groupDegreeDelta;
	protected float waitTime;
	protected float degree;
	protected float degreeDelta;
	protected float speed;
	protected float speedDelta;
	protected float x;
	protected float y;
	protected float duration;
	protected float delay;
	protected int model;
	protected GShooterData[] childShooter;
	protected String shooterPath;
	protected BulletEnum bulletType;
	protected float burstTime;
	protected boolean canThrough;
	protected float minSpeed;
	protected float maxSpeed;
	protected float deltaSpeed;
	protected boolean deltaSpeedChange;

	protected float maxDeltaDegree;

	static public GShooterData[] load(FileHandle dataFile) {
		BufferedReader reader = null;
		InputStream in = dataFile.read();
		try {
			reader = new BufferedReader(new InputStreamReader(in), 512);
			// The first "[name]" line starts the entries.
			String header = null;
			// Consumes lines up to the first one starting with '['; that line is kept as the
			// header because the reader has already passed it.
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.equals("")) continue;
				if (line.charAt(0) == '[') {
					header = line;
					break;
				}

				int colonIndex = line.indexOf("=");
				if (colonIndex < 0) continue;
				String name = line.substring(0, colonIndex).trim();
				String value = line.substring(colonIndex + 1).trim();
				if (name.equals("offX")) {
					Float.parseFloat(value);
				} else if (name.equals("offY")) {
					Float.parseFloat(value);
				}
			}

			Vector entries = new Vector();
			// Resumes from the saved header; a file with no bracketed line leaves header null, so
			// this loop does nothing and an empty array is returned.
			for (String line = header; line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.equals("")) continue;
				// Only lines that both open with '[' and close with ']' start an entry, and any
				// other line between entries is skipped; "[a]" gives the name "a".
				if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
					GShooterData data = new GShooterData();
					data.setName(line.substring(1, line.length() - 1));
					// Read new entry.
					data.load(reader);
					entries.add(data);
				}
			}
			GShooterData[] entryArray = new GShooterData[entries.size()];
			entries.toArray(entryArray);

			return entryArray;
		} catch (IOException ex) {
			// I/O failures are rethrown unchecked with the file in the message, and the finally
			// block closes the reader and with it the stream.
			throw new GdxRuntimeException("读取文件错误: " + dataFile, ex);
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException ignored) {
			}
		}

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public BulletEnum getBulletType() {
		return bulletType;
	}

	public void setBulletType(BulletEnum bulletType) {
		this.bulletType = bulletType;
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public String getShooterPath() {
		return shooterPath;
	}

	public void setShooterPath(String shooterPath) {
		this.shooterPath = shooterPath;
	}

	public GShooterData[] getChildShooter() {
		return childShooter;
	}

	public void setChildShooter(GShooterData[] childShooter) {
		this.childShooter = childShooter;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public float getSpeed() {
		return speed;
	}

	public float getSpeedDelta() {
		return speedDelta;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setSpeedDelta(float speedDelta) {
		this.speedDelta = speedDelta;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public float getMinSpeed() {
		return minSpeed;
	}

	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
	}

	public float getDeltaSpeed() {
		return deltaSpeed;
	}

	public void setDeltaSpeed(float deltaSpeed) {
		this.deltaSpeed = deltaSpeed;
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	public float getDegreeDelta() {
		return degreeDelta;
	}

	public void setDegreeDelta(float degreeDelta) {
		this.degreeDelta = degreeDelta;
	}

	public float getGroupDegreeDelta() {
		return groupDegreeDelta;
	}

	public void setGroupDegreeDelta(float groupDegreeDelta) {
		this.groupDegreeDelta = groupDegreeDelta;
	}

	public float getMaxDeltaDegree() {
		return maxDeltaDegree;
	}

	public void setMaxDeltaDegree(float maxDeltaDegree) {
		this.maxDeltaDegree = maxDeltaDegree;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	/** 攻击等待时间 */
	public float getWaitTime() {
		return waitTime;
	}

	/** 攻击等待时间 */
	public void setWaitTime(float wait) {
		this.waitTime = wait;
	}

	/** 组间等待时间 */
	public float getGroupWaitTime() {
		return groupWaitTime;
	}

	/** 组间等待时间 */
	public void setGroupWaitTime(float groupWaitTime) {
		this.groupWaitTime = groupWaitTime;
	}

	/** 延时 */
	public float getDelay() {
		return delay;
	}

	/** 延时 */
	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setCanThroguh(boolean canThroguh) {
		this.canThrough = canThroguh;
	}

	/**
	 * Same value as isCanThrough; setCanThroguh and setCanThrough likewise both set it.
	 */
	public boolean canThrough() {
		return canThrough;
	}

	public boolean isCanThrough() {
		return canThrough;
	}

	public void setCanThrough(boolean canThrough) {
		this.canThrough = canThrough;
	}

	public float getBurstTime() {
		return burstTime;
	}

	public void setBurstTime(float burstTime) {
		this.burstTime = burstTime;
	}

	public boolean isDeltaSpeedChange() {
		return deltaSpeedChange;
	}

	public void setDeltaSpeedChange(boolean deltaSpeedChange) {
		this.deltaSpeedChange = deltaSpeedChange;
	}

	/**
	 * Only group, num, the two waits, the two degree deltas, speedDelta and delay are passed on;
	 * speed, degree, offsets and bullet settings are not used here.
	 */
	public GShooterAction getAction(Shooter shooter) {
		return GShooterAction.groupShoot(shooter, group, groupWaitTime, groupDegreeDelta, num, waitTime, degreeDelta, speedDelta, delay);
	}

	/**
	 * Entries built by the static load start with deltaSpeedChange true, so it stays true when a
	 * file omits that key; the BulletEnum constructor leaves it false.
	 */
	public GShooterData() {
		deltaSpeedChange = true;
	}

	public GShooterData(BulletEnum be) {
		this.bulletType = be;
	}

	public void setBullet(BulletEnum bulletEnum) {
		this.bulletType = bulletEnum;
	}

	public void save(Writer writer) throws IOException {

		// Section lines such as "- bullet -" begin with '-', which load skips, while "- end -"
		// closes the entry.
		writer.write("[" + getName() + "]\n");
		writer.write("- bullet -\n");
		write(writer, "bulletType", bulletType.getSubType());
		write(writer, "model", model);

		writer.write("- base -\n");
		write(writer, "offX", getX());
		write(writer, "offY", getY());
		write(writer, "group", group);
		write(writer, "num", num);
		write(writer, "speed", speed);
		write(writer, "speedDelta", speedDelta);
		write(writer, "degree", degree);
		write(writer, "degreeDelta", degreeDelta);
		write(writer, "groupDegreeDelta", groupDegreeDelta);
		write(writer, "waitTime", waitTime);
		write(writer, "groupWaitTime", groupWaitTime);
		write(writer, "delay", delay);
		write(writer, "duration", duration);

		// Extra keys depend on the sub type: 1 writes maxDeltaDegree, 2 the speed range settings,
		// 3 burstTime and shooterPath, and 4 canThrough; any other sub type writes only the
		// section line.
		if (bulletType != BulletEnum.common) {
			writer.write("- extra -\n");
			switch (bulletType.getSubType()) {
			case 1:
				write(writer, "maxDeltaDegree", maxDeltaDegree);
				break;
			case 2:
				write(writer, "minSpeed", minSpeed);
				write(writer, "maxSpeed", maxSpeed);
				write(writer, "deltaSpeed", deltaSpeed);
				write(writer, "deltaSpeedChange", deltaSpeedChange);
				break;
			case 3:
				write(writer, "burstTime", burstTime);
				// A null path is written as the text "null", which load turns back into null.
				write(writer, "shooterPath", shooterPath);
				break;
			case 4:
				write(writer, "canThrough", canThrough);
				break;
			}
		}

		writer.write("- end -\n");
	}

	private void write(Writer writer, String name, int value) throws IOException {
		writer.write(name + " = " + value + "\n");
	}

	/**
	 * Writes one "name = value" line, so 1.5f gives "speed = 1.5".
	 */
	private void write(Writer writer, String name, float value) throws IOException {
		writer.write(name + " = " + value + "\n");
	}

	private void write(Writer writer, String name, boolean value) throws IOException {
		writer.write(name + " = " + value + "\n");
	}

	private void write(Writer writer, String name, String value) throws IOException {
		writer.write(name + " = " + value + "\n");
	}

	/**
	 * Reads lines until "- end -" or the end of input; unknown keys are ignored, and a key seen
	 * twice keeps its last value.
	 */
	public void load(BufferedReader reader) throws IOException {
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.equals("")) continue;
				if (line.equals("- end -")) break;
				// Section marker lines begin with '-'; this check must follow the "- end -" test,
				// or the end marker would be skipped too.
				if (line.charAt(0) == '-') continue;

				int colonIndex = line.indexOf("=");
				// A line without '=' gives index -1 and substring throws, which the catch below
				// reports.
				String name = line.substring(0, colonIndex).trim();
				String value = line.substring(colonIndex + 1).trim();
				if (name.equals("bulletType")) {
					BulletEnum[] es = BulletEnum.values();
					// The number is used as an index into BulletEnum.values(), so an out-of-range
					// number throws ArrayIndexOutOfBoundsException.
					this.bulletType = es[Integer.parseInt(value)];
				} else if (name.equals("model")) {
					model = Integer.parseInt(value);
				} else if (name.equals("offX")) {
					setX(Float.parseFloat(value));
				} else if (name.equals("offY")) {
					setY(Float.parseFloat(value));
				} else if (name.equals("group")) {
					group = Integer.parseInt(value);
				} else if (name.equals("num")) {
					num = Integer.parseInt(value);
				} else if (name.equals("speed")) {
					this.speed = Float.parseFloat(value);
				} else if (name.equals("speedDelta")) {
					this.speedDelta = Float.parseFloat(value);
				} else if (name.equals("degree")) {
					this.degree = Float.parseFloat(value);
				} else if (name.equals("degreeDelta")) {
					this.degreeDelta = Float.parseFloat(value);
				} else if (name.equals("groupDegreeDelta")) {
					this.groupDegreeDelta = Float.parseFloat(value);
				} else if (name.equals("waitTime")) {
					this.waitTime = Float.parseFloat(value);
				} else if (name.equals("groupWaitTime")) {
					this.groupWaitTime = Float.parseFloat(value);
				} else if (name.equals("delay")) {
					this.delay = Float.parseFloat(value);
				} else if (name.equals("duration")) {
					this.duration = Float.parseFloat(value);
				} else if (name.equals("maxDeltaDegree")) {
					this.maxDeltaDegree = Float.parseFloat(value);
				} else if (name.equals("minSpeed")) {
					this.minSpeed = Float.parseFloat(value);
				} else if (name.equals("maxSpeed")) {
					this.maxSpeed = Float.parseFloat(value);
				} else if (name.equals("deltaSpeed")) {
					this.deltaSpeed = Float.parseFloat(value);
				} else if (name.equals("deltaSpeedChange")) {
					this.deltaSpeedChange = Boolean.parseBoolean(value);
				} else if (name.equals("burstTime")) {
					this.burstTime = Float.parseFloat(value);
				} else if (name.equals("canThrough")) {
					this.canThrough = Boolean.parseBoolean(value);
				} else if (name.equals("shooterPath")) {
					if (value.equals("null")) value = null;
					this.shooterPath = value;
				}
			}

		} catch (RuntimeException ex) {
			// Parse errors are rethrown with the entry name added; an entry with no name rethrows
			// the original exception.
			if (getName() == null) throw ex;
			throw new RuntimeException("Error parsing data: " + getName(), ex);
		}
	}

	/**
	 * Reads one line and returns the text after its first ':', trimmed, so "speed: 3" gives "3"; a
	 * line without ':' is returned whole, and the end of input raises an IOException naming the
	 * value.
	 */
	static String readString(BufferedReader reader, String name) throws IOException {
		String line = reader.readLine();
		if (line == null) throw new IOException("Missing value: " + name);
		return line.substring(line.indexOf(":") + 1).trim();
	}

}

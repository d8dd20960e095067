/*
 * Reads, writes and copies spawn entries from a .map text file. The static load skips to the first
 * bracketed header, then for each "[name]" line builds an entry and hands the shared reader to the
 * instance load, which reads key lines up to "- end -". save writes the same layout, so a saved
 * entry reads back with the same values. mapAssetLoad plugs this parser into GAssetsManager so a
 * .map asset loads as a GMapPlaneData array.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Vector;

/**
 * One spawn entry of a .map file: "[name]", then "key = value" lines up to "- end -". Entries keep
 * file order, which must be ascending pos.
 */
public class GMapPlaneData {
	/**
	 * Adapter for the asset manager; the asset name is not used, only the file contents.
	 */
	public static final GAssetsManager.GDataAssetLoad mapAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String name, FileHandle fileHandle) {
			return GMapPlaneData.load(fileHandle);
		}
	};

	private String name;
	private int pos;
	private int x;
	private int y;
	private int num;
	private int model;
	private int offX;
	private int offY;
	private float waitTime;
	private float delay;
	private String action;
	private boolean waitPrev;

	static public GMapPlaneData[] load(FileHandle file) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(file.read()), 512);
			// Header lines before the first "[" are skipped.
			String line = reader.readLine();
			// If no header line exists, line ends up null, the loop below does not run and an
			// empty array is returned.
			while (line != null && !line.trim().startsWith("["))
				line = reader.readLine();
			Vector<GMapPlaneData> entries = new Vector<GMapPlaneData>();
			// After data.load has read through "- end -", this loop resumes at the next line; text
			// between entries that is not a bracketed header is ignored.
			for (; line != null; line = reader.readLine()) {
				line = line.trim();
				// A header must start with '[' and end with ']' after trimming and be longer than
				// one character, so a lone "[" is not taken as a header.
				if (line.length() > 1 && line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
					GMapPlaneData data = new GMapPlaneData();
					data.setName(line.substring(1, line.length() - 1));
					data.load(reader);
					entries.add(data);
				}
			}
			// Entries come out in file order; nothing here sorts or checks pos.
			return entries.toArray(new GMapPlaneData[entries.size()]);
		} catch (IOException ex) {
			// Read failures become a GdxRuntimeException carrying the file, and the finally block
			// still closes the reader.
			throw new GdxRuntimeException("读取文件错误: " + file, ex);
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Reads this entry's lines up to and including "- end -". Unknown keys are ignored.
	 */
	public void load(BufferedReader reader) throws IOException {
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			line = line.trim();
			// Blank lines are skipped anywhere inside an entry.
			if (line.equals("")) continue;
			if (line.equals("- end -")) break;
			// Other lines starting with '-' are separators and are skipped.
			if (line.charAt(0) == '-') continue;
			int i = line.indexOf("=");
			// Key and value are trimmed around the first '='; for example "pos = 120" gives key
			// "pos" and value "120".
			String key = line.substring(0, i).trim();
			String value = line.substring(i + 1).trim();
			// Bad numbers throw NumberFormatException out of load; waitPrev is true only for the
			// text "true" in any case, and anything else gives false.
			if (key.equals("pos")) pos = Integer.parseInt(value);
			else if (key.equals("x")) x = Integer.parseInt(value);
			else if (key.equals("y")) y = Integer.parseInt(value);
			else if (key.equals("num")) num = Integer.parseInt(value);
			else if (key.equals("model")) model = Integer.parseInt(value);
			else if (key.equals("offX")) offX = Integer.parseInt(value);
			else if (key.equals("offY")) offY = Integer.parseInt(value);
			else if (key.equals("waitTime")) waitTime = Float.parseFloat(value);
			else if (key.equals("delay")) delay = Float.parseFloat(value);
			else if (key.equals("action")) action = value;
			else if (key.equals("waitPrev")) waitPrev = Boolean.parseBoolean(value);
		}
	}

	public void save(Writer writer) throws IOException {
		// Fields are written as "key = value" lines in a fixed order, ending with the "- end -"
		// line that load stops at.
		writer.write("[" + name + "]\n");
		writer.write("pos = " + pos + "\n");
		writer.write("x = " + x + "\n");
		writer.write("y = " + y + "\n");
		writer.write("num = " + num + "\n");
		writer.write("model = " + model + "\n");
		writer.write("offX = " + offX + "\n");
		writer.write("offY = " + offY + "\n");
		writer.write("waitTime = " + waitTime + "\n");
		writer.write("delay = " + delay + "\n");
		// A null action is written as the text "null", which load reads back as that string.
		writer.write("action = " + action + "\n");
		writer.write("waitPrev = " + waitPrev + "\n");
		writer.write("- end -\n");
	}

	public GMapPlaneData copy() {
		// Field-by-field copy; action and name are Strings, so sharing them with the copy is
		// enough.
		GMapPlaneData d = new GMapPlaneData();
		d.name = name;
		d.pos = pos;
		d.x = x;
		d.y = y;
		d.num = num;
		d.model = model;
		d.offX = offX;
		d.offY = offY;
		d.waitTime = waitTime;
		d.delay = delay;
		d.action = action;
		d.waitPrev = waitPrev;
		return d;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPos() {
		return pos;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getModel() {
		return model;
	}

	public int getOffX() {
		return offX;
	}

	public int getOffY() {
		return offY;
	}

	public float getWaitTime() {
		return waitTime;
	}

	public float getDelay() {
		return delay;
	}

	public String getAction() {
		return action;
	}

	public boolean isWaitPrev() {
		return waitPrev;
	}
}

/*
 * Parses bonus placements from a JSON file's "data" array into a static array, storing each x, y
 * and id (the id as type), and keeps a separately set current id. bonusAssetLoad lets
 * GAssetsManager trigger the parse, and getData hands back the shared array itself.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

public class GBonusData {
	private int x;
	private int y;
	private int type;

	private static GBonusData[] data;
	private static int curId;

	/**
	 * Each call replaces the whole table with a new array sized to the JSON array.
	 */
	public static void loadData(FileHandle file) {
		JsonValue bundle = new JsonReader().parse(GRes.readTextFile(file)).get("data");
		GBonusData.data = new GBonusData[bundle.size];

		for (int i = 0; i < bundle.size; i++) {
			GBonusData.data[i] = new GBonusData();
			JsonValue json = bundle.get(i);
			GBonusData.data[i].x = json.getInt("x");
			GBonusData.data[i].y = json.getInt("y");
			GBonusData.data[i].type = json.getInt("id");
		}

	}
	
	public static GBonusData[] getData(){
		return data;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getType() {
		return type;
	}
	
	public static void setCurId(int id){
		curId = id;
	}
	
	public static int getCurId(){
		return curId;
	}

	public static GAssetsManager.GDataAssetLoad bonusAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String filePath, FileHandle file) {
			loadData(file);
			// The true result is only a marker; the parsed data lives in the static array.
			return true;
		}
	};

}

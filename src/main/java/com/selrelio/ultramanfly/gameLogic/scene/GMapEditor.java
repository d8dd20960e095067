/*
 * Runs an editor screen where plane spawn flags are placed over a scrolling map image inside a
 * bordered rectangle, then saved to or loaded from a text file. Most state is static, so outside
 * code can drive the editor through setters and the GReload callback. Flags live in the planes
 * group. Scrolling that group by key or wheel changes pos, and each flag converts between its
 * screen spot and its GMapPlaneData using pos. direction picks a vertical layout, with the group
 * flipped so y grows downward, or a horizontal one.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

/*******************************************************************************
 * 地图编辑器控件
 */
public class GMapEditor extends GScreen {
	/**
	 * Inset of the red edit rectangle from each screen edge; RECT_W and RECT_H are the screen size
	 * less this on both sides.
	 */
	private static final int BORDER = 50;

	/**
	 * Map extent across the scroll axis: MAP_W scales x in the vertical layout and MAP_H scales y
	 * in the horizontal one.
	 */
	private static int MAP_W = GMain.GAME_WIDTH;
	private static int MAP_H = GMain.GAME_HEIGHT;
	private static final int RECT_W = GMain.GAME_WIDTH - 2 * BORDER;
	private static final int RECT_H = GMain.GAME_HEIGHT - 2 * BORDER;

	private static boolean direction = true;

	public static GMapEditor me;

	static GShapeSprite rect;

	private static Group planes = new Group();
	private static PlaneFlag curPlane;
	private static Label info;

	private static Image mapImage = new Image();
	private static Texture mapTexture;

	private static int pos;

	static GReload reload; // 贴图重新加载借口

	/**
	 * Set by init; flags built before that get no label, so updateLabel has nothing to write on
	 * them.
	 */
	private static boolean startInit = false;

	public GMapEditor() {
		super();
		me = this;

		// A no-op callback keeps the later reload and setFocus calls working until setReload
		// supplies a real one.
		if (reload == null) {
			reload = new GReload() {
				@Override
				public void setFocus() {

				}

				@Override
				public void reload() {

				}
			};
		}
	}

	@Override
	public void init() {
		startInit = true;

		rect = new GShapeSprite();
		rect.setColor(Color.RED);
		rect.createRectangle(false, BORDER, BORDER, RECT_W, RECT_H);

		info = GUI.creatLabel("pos: 0", Color.WHITE);
		info.setPosition(BORDER, BORDER);

		planes = new Group();
		PlaneFlag planeFlag = new PlaneFlag(8, Color.YELLOW);
		planeFlag.getPlaneData().setNum(1);

		if (direction) {
			// Vertical layout: the group is flipped and placed at the screen top so child y grows
			// downward, and its huge height lets a touch anywhere along the scroll axis hit it.
			planes.setWidth(GMain.GAME_WIDTH);
			planes.setHeight(Integer.MAX_VALUE);
			planes.setScale(1, -1);
			planes.setPosition(0, GMain.GAME_HEIGHT);
		} else {
			planes.setWidth(Integer.MAX_VALUE);
			planes.setHeight(GMain.GAME_HEIGHT);
		}

		addPlane(planeFlag);
		setCurPlane(planeFlag);
		addPlanesListener();

		GStage.addToLayer(GLayer.bottom, mapImage);

		GStage.addToLayer(GLayer.sprite, rect);
		GStage.addToLayer(GLayer.sprite, info);
		GStage.addToLayer(GLayer.sprite, planes);
	}

	public static void addPlanesListener() {
		// The listener receives x and y in the group's own coordinates, so placing the current
		// flag there puts it under the pointer; its data is then recomputed from that spot and the
		// host is told to reload.
		planes.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (curPlane.isLocked()) {
					return true;
				}

				curPlane.setPosition(x, y);
				curPlane.updateDataPosition();
				reload.reload();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if (curPlane.isLocked()) {
					return;
				}

				curPlane.setPosition(x, y);
				curPlane.updateDataPosition();
				reload.reload();
			}

		});
	}

	@Override
	public void run() {
		if (curPlane.isLocked()) {
			return;
		}

		boolean check = false;
		if (direction) {
			if (isKeyPressed(Keys.UP)) {
				planes.moveBy(0, -10);
				// Scrolling back is clamped at the start, so the keys cannot take pos below 0;
				// forward scrolling has no limit.
				planes.setY(Math.max(GMain.GAME_HEIGHT, planes.getY()));
				check = true;
			} else if (isKeyPressed(Keys.DOWN)) {
				planes.moveBy(0, 10);
				check = true;
			}
		} else {
			if (isKeyPressed(Keys.LEFT)) {
				planes.moveBy(10, 0);
				planes.setX(Math.min(0, planes.getX()));
				check = true;
			} else if (isKeyPressed(Keys.RIGHT)) {
				planes.moveBy(-10, 0);
				check = true;
			}
		}

		if (check) {
			updatePos();
			reload.reload();

			info.setText("pos: " + pos);
		}
	}

	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		if(reload==null)return true;
		
		reload.setFocus(); // 设置默认加载的焦点
		return true;
	}

	// 鼠标进入时设置焦点
	@Override
	public void gEnter(InputEvent event, float x, float y, int pointer,
			Actor fromActor) {
		reload.setFocus(); // 设置默认加载的焦点
	}

	@Override
	public boolean gScrolled(InputEvent event, float x, float y, int amount) {
		if (curPlane.isLocked()) {
			return true;
		}

		boolean check = false;
		// Wheel up (-1) scrolls back by 20 and wheel down (1) scrolls forward by 20, with the same
		// clamp as the keys; other amounts do nothing.
		if (amount == -1) {
			if (direction) {
				planes.moveBy(0, -20);
				planes.setY(Math.max(GMain.GAME_HEIGHT, planes.getY()));
			} else {
				planes.moveBy(20, 0);
				planes.setX(Math.min(0, planes.getX()));
			}
			check = true;
		} else if (amount == 1) {
			if (direction) {
				planes.moveBy(0, 20);
			} else {
				planes.moveBy(-20, 0);
			}
			check = true;
		}

		if (check) {
			updatePos();
			reload.reload();

			info.setText("pos: " + pos);
		}

		return true;
	}

	@Override
	public boolean gKeyDown(int keycode) {
		return true;
	}

	@Override
	public boolean gKeyUp(int keycode) {
		return true;
	}

	@Override
	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {

		return true;
	}

	@Override
	public void dispose() {
		// The static planes, curPlane and pos outlive the screen; init builds a new group the next
		// time.
		GStage.clearAllLayers();
		if (mapTexture != null) {
			mapTexture.dispose();
			mapTexture = null;
			mapImage = new Image();
		}
	}

	public static void setDirection(boolean direction) {
		GMapEditor.direction = direction;
	}

	public static void setMAP_H(int mAP_H) {
		MAP_H = mAP_H;
	}

	public static void setMAP_W(int mAP_W) {
		MAP_W = mAP_W;
	}

	public static void setReload(GReload reload) {
		GMapEditor.reload = reload;
	}

	/**
	 * Loads an image from an absolute path as the map and scales it to the edit rectangle. The old
	 * texture is disposed only after the new one is created, so if creation throws, the previous
	 * map stays shown.
	 */
	public static void initMap(String path) {
		try {
			FileHandle fileHandle = Gdx.files.absolute(path);
			Texture texture = new Texture(fileHandle);
			TextureRegion bgTexture = new TextureRegion(texture);
			if (mapTexture != null) {
				mapTexture.dispose();
			}
			mapTexture = texture;

			GStage.removeActor(GLayer.bottom, mapImage);
			mapImage = new Image(bgTexture);
			GStage.addToLayer(GLayer.bottom, mapImage);
			if (direction) {
				// A negative y scale flips the image to match the flipped flag group, which is why
				// it is anchored at the rectangle's top edge.
				mapImage.setScaleX((float) RECT_W / MAP_W);
				mapImage.setScaleY((float) -RECT_H / GMain.GAME_HEIGHT);
				mapImage.setPosition(BORDER, GMain.GAME_HEIGHT - BORDER);
			} else {
				mapImage.setScaleX((float) RECT_W / GMain.GAME_WIDTH);
				mapImage.setScaleY((float) RECT_H / MAP_H);
				mapImage.setPosition(BORDER, BORDER);
			}

		} catch (Exception e) {
		}
	}

	public static Group getPlanes() {
		return planes;
	}

	public static void setPlanes(Group planes) {
		GMapEditor.planes = planes;
	}

	public static void addPlane(PlaneFlag planeFlag) {
		planes.addActor(planeFlag);
		planeFlag.updateFlagPoistion();
	}

	public static void removePlane(PlaneFlag planeFlag) {
		planes.removeActor(planeFlag);
	}

	/**
	 * Scrolls to a map position. Vertical example with a GAME_HEIGHT of 800 (RECT_H 700): a value
	 * of 400 gives 700*400/800 = 350, so the group moves to y 1150 and the image to 1100. Integer
	 * division can drop a remainder.
	 */
	public static void setPos(int value) {
		if (direction) {
			float setY = RECT_H * value / GMain.GAME_HEIGHT
					+ GMain.GAME_HEIGHT;
			planes.setY(setY);
			mapImage.setY(setY - BORDER);
		} else {
			float setX = -RECT_W * value / GMain.GAME_WIDTH;
			planes.setX(setX);
			mapImage.setX(setX + BORDER);
		}

		pos = value;
		info.setText("pos: " + value);
	}

	public static void updatePlanesPosition() {
		if (curPlane == null) {
			return;
		}

		// Scrolls the group so the current flag's stored pos becomes the view start; pos and the
		// map image are not updated here.
		float flagPos = curPlane.planeData.getPos();
		if (direction) {
			float offY = flagPos * RECT_H / GMain.GAME_HEIGHT;
			planes.setY(GMain.GAME_HEIGHT + offY);
		} else {
			float offX = flagPos * RECT_W / GMain.GAME_WIDTH;
			planes.setX(-offX);
		}
	}

	public static int getPos() {
		return pos;
	}

	/**
	 * Inverse of setPos: a group y of 1150 with a GAME_HEIGHT of 800 and a RECT_H of 700 gives
	 * 350*800/700 = 400. The map image is kept BORDER behind the group.
	 */
	public static void updatePos() {
		float offX = planes.getX();
		float offY = planes.getY();

		if (direction) {
			pos = (int) ((offY - GMain.GAME_HEIGHT) * GMain.GAME_HEIGHT / RECT_H);
			mapImage.setY(offY - BORDER);
		} else {
			pos = (int) ((-offX * GMain.GAME_WIDTH) / RECT_W);
			mapImage.setX(offX + BORDER);
		}
	}

	public static void setCurPlane(PlaneFlag planeFlag) {
		if (curPlane != null) {
			curPlane.setColor(Color.YELLOW);
		}
		curPlane = planeFlag;
		planeFlag.setColor(Color.GREEN);
	}

	public static PlaneFlag getCurPlane() {
		return curPlane;
	}

	/**
	 * Writes each flag's data in child order, separated by newlines; every child must be a
	 * PlaneFlag or the cast fails. An IO error is rethrown as GdxRuntimeException after the writer
	 * is closed.
	 */
	public static void save(File f) {
		Writer writer = null;
		try {
			writer = new FileWriter(f);
			SnapshotArray<Actor> children = planes.getChildren();

			int count = 0;
			for (int i = 0, n = children.size; i < n; i++) {
				PlaneFlag planeFlag = (PlaneFlag) children.get(i);
				if (count++ > 0) {
					writer.write("\n");
				}

				planeFlag.getPlaneData().save(writer);
			}
		} catch (IOException wex) {
			throw new GdxRuntimeException("Error saving data: " + f, wex);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads [name] sections. Lines before the first header are skipped, then the group is cleared
	 * and each header builds a flag named by the text inside the brackets, whose data reads its
	 * own lines from the shared reader. The next line read after that is taken as a header, and
	 * unbracketed lines are passed over. A file without headers leaves no flags, and curPlane is
	 * not changed.
	 */
	public static void load(FileHandle fileHandle) {
		BufferedReader reader = null;
		String curPlaneName = null;

		InputStream in = fileHandle.read();
		try {
			reader = new BufferedReader(new InputStreamReader(in), 512);

			while (true) {
				String newLine = reader.readLine();
				if (newLine == null) {
					break;
				}

				newLine = newLine.trim();
				if (newLine.length() > 0 && newLine.charAt(0) == '[') {
					curPlaneName = newLine;
					break;
				}

				int splitIdx = newLine.indexOf("=");
				if (splitIdx >= 0) {
					newLine.substring(0, splitIdx).trim();
					newLine.substring(splitIdx + 1).trim();
				}
			}

			planes.clearChildren();
			String planeName = null;
			while (curPlaneName != null) {
				planeName = curPlaneName.trim();
				if (!planeName.equals("")) {
					if (planeName.charAt(0) == '['
							&& planeName.charAt(planeName.length() - 1) == ']') {
						PlaneFlag planeFlag = new PlaneFlag(8, Color.YELLOW);
						planeFlag.getPlaneData().setName(
								planeName.substring(1, planeName.length() - 1));
						planeFlag.getPlaneData().load(reader);

						planeFlag.updateFlagPoistion();
						planes.addActor(planeFlag);
					}
				}
				curPlaneName = reader.readLine();
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("读取文件错误: " + fileHandle, ex);
		} finally {
			try {
				reader.close();
			} catch (IOException closeEx) {
			}
		}
	}

	/**
	 * Marker for one spawn point: a cross on screen plus the GMapPlaneData it edits, with a label
	 * showing pos and coordinates.
	 */
	public static class PlaneFlag extends GShooterTest.CrossLine {
		private GMapPlaneData planeData = new GMapPlaneData();
		private boolean locked = false;

		private Group info;

		public PlaneFlag(int w, Color color) {
			super(w, w, color);
			info = new Group();
			// Flipped so that its text reads upright inside the flipped vertical-layout group.
			info.setScale(1, -1);
			info.setY(-10);
			addActor(info);

			if (startInit) {
				initLabel();
			}
		}

		public GMapPlaneData getPlaneData() {
			return planeData;
		}

		public void setLocked(boolean locked) {
			this.locked = locked;
		}

		public boolean isLocked() {
			return locked;
		}

		public void updateFlagPoistion() {
			float x = planeData.getX();
			float y = planeData.getY();

			float setX, setY;
			if (direction) {
				// Data to screen, vertical: y counts down from the screen height and is offset by
				// pos. With a GAME_HEIGHT of 800, a RECT_H of 700, a data y of 400 and a pos of 0,
				// y stays 400 and maps to 400*700/800+50 = 400.
				y = GMain.GAME_HEIGHT - y + planeData.getPos();
				setX = x * RECT_W / MAP_W + BORDER;
				setY = y * RECT_H / GMain.GAME_HEIGHT + BORDER;
			} else {
				x = x + planeData.getPos();
				setX = x * RECT_W / GMain.GAME_WIDTH + BORDER;
				setY = y * RECT_H / MAP_H + BORDER;
			}

			setPosition(setX, setY);

			updateLabel();
		}

		public void updateDataPosition() {
			float x = getX();
			float y = getY();

			float setX, setY;
			if (direction) {
				// Screen to data, the inverse of updateFlagPoistion; results are truncated to int,
				// so a round trip can lose a unit.
				setX = (x - BORDER) * MAP_W / RECT_W;
				y = (y - BORDER) * GMain.GAME_HEIGHT / RECT_H;
				setY = GMain.GAME_HEIGHT - y + planeData.getPos(); // 如果背景移动，所画的旗子不会动
			} else {
				x = (x - BORDER) * GMain.GAME_WIDTH / RECT_W;
				setX = x - planeData.getPos();
				setY = (y - BORDER) * MAP_H / RECT_H;
			}
			planeData.setX((int) setX);
			planeData.setY((int) setY);

			updateLabel();
		}

		private void updateLabel() {
			if (info.getChildren().size == 0) {
				return;
			}

			Label label = (Label) info.getChildren().get(0);
			label.setText(planeData.getPos() + " (" + planeData.getX() + ", "
					+ planeData.getY() + ")");
		}

		private void initLabel() {
			Label label = GUI.creatLabel("", Color.WHITE);
			info.addActor(label);
		}

		/**
		 * The copy keeps the size and color but gets its own copied data; its screen position is
		 * not set.
		 */
		public PlaneFlag copy() {
			PlaneFlag copy = new PlaneFlag(getW(), getColor());
			copy.planeData = planeData.copy();
			copy.updateLabel();
			return copy;
		}
	}
}

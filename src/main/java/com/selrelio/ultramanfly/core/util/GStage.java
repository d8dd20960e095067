/*
 * Holds the one scene2d Stage, which uses a y-down orthographic camera and one group per GLayer,
 * and drives each frame. act adds dt to the game time, runs the registered update services, then
 * acts the stage; draw renders the stage and then any border. init must run before resize, act or
 * draw, because all of them use the stage that init creates. The layer groups are built in the
 * static initializer and added to the stage in GLayer order, so later layers draw over earlier
 * ones. A service whose update returns true is dropped after that call.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * 舞台：唯一的Stage（y轴向下），各层Group，每帧更新服务，游戏时间。
 */
public final class GStage {
	/**
	 * Sum of every dt passed to act; nothing in this class resets it.
	 */
	public static float gameTime;
	private static float delta;
	private static float width, height;
	private static Stage stage;
	private static StageBorder stageBorder;
	/**
	 * Indexed by GLayer ordinal, one group per constant.
	 */
	private static final GLayerGroup[] layers = new GLayerGroup[GLayer.values().length];
	// 同名服务可以并存（GMessage与Message都用"messageUpdate"）
	private static final SnapshotArray<GUpdateService> services = new SnapshotArray<GUpdateService>(GUpdateService.class);

	static {
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new GLayerGroup();
		}
	}

	public interface StageBorder {
		void drawVerticalBorder(Batch batch, float top, float border);

		void drawHorizontalBorder(Batch batch, float right, float border);
	}

	public interface GUpdateService {
		boolean update(float delta);
	}

	public static void init(float w, float h, float a, float b, StageBorder border) {
		width = w;
		height = h;
		stageBorder = border;
		OrthographicCamera camera = new OrthographicCamera();
		// Passing true to setToOrtho flips the y axis, so world y 0 is the top edge and y grows
		// downward.
		camera.setToOrtho(true, w, h);
		stage = new Stage(new ExtendViewport(w, h, camera), new PolygonSpriteBatch());
		for (GLayerGroup layer : layers) {
			stage.addActor(layer);
		}
		// Called at once so the viewport matches the current window before the first frame.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public static Stage getStage() {
		return stage;
	}

	static void resize(int w, int h) {
		if (w <= 0 || h <= 0) {// 无窗口（headless）时按游戏尺寸
			w = (int) width;
			h = (int) height;
		}
		stage.getViewport().update(w, h, false);
		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		// Centring the camera on the game area keeps the rectangle (0,0,w,h) in the middle when
		// the extend viewport adds world space on one side.
		camera.position.set(width / 2, height / 2, 0);
		camera.update();
	}

	static void act(float dt) {
		delta = dt;
		gameTime += dt;
		// The snapshot lets a service be removed during the loop without shifting the items still
		// to be visited; n is read once, so a service registered during this loop first runs on
		// the next frame.
		GUpdateService[] items = services.begin();
		for (int i = 0, n = services.size; i < n; i++) {
			if (items[i].update(dt)) {
				// Removal is by identity, matching how registerUpdateService checks for
				// duplicates.
				services.removeValue(items[i], true);
			}
		}
		services.end();
		stage.act(dt);
	}

	static void draw() {
		stage.draw();
		float vw = stage.getViewport().getWorldWidth(), vh = stage.getViewport().getWorldHeight();
		// Nothing is drawn without a border drawer or when the world fits the game size. Example:
		// with a 480x800 game and a wider window, world width may be 600, so the vertical branch
		// runs.
		if (stageBorder == null || (vw <= width && vh <= height)) return;
		Batch batch = stage.getBatch();
		batch.begin();
		if (vw > width) {
			// The border value is negative, half of the extra width: (480 - 600) / 2 = -60 in the
			// example above.
			stageBorder.drawVerticalBorder(batch, vh, (width - vw) / 2);
		} else {
			stageBorder.drawHorizontalBorder(batch, vw, (height - vh) / 2);
		}
		batch.end();
	}

	static void dispose() {
		if (stage != null) stage.dispose();
	}

	public static float getDelta() {
		return delta;
	}

	public static float getStageHeight() {
		return height;
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void removeActor(GLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static void clearLayer(GLayer layer) {
		getLayer(layer).clearChildren();
	}

	public static void clearAllLayers() {
		for (GLayerGroup layer : layers) {
			layer.clearChildren();
		}
	}

	public static void registerUpdateService(String name, GUpdateService service) {
		// The same instance is added at most once, checked by identity; the name is not stored, so
		// distinct instances with the same name all run.
		if (!services.contains(service, true)) services.add(service);
	}
}

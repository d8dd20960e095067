/*
 * An ApplicationListener that holds the current GScreen and a static reference used by
 * GScreen.setScreen. Each frame clears the screen, acts GStage, runs the screen and then draws
 * GStage, so screen logic sees the actors' updated state before drawing. Input is installed on the
 * first setScreen: one processor passes every event to the stage first, then to the gesture
 * detector, then to the screen's callbacks in stage coordinates. Lifecycle calls are passed on to
 * the current screen.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrelio.ultramanfly.core.transitions.GTransition;

/**
 * 游戏主体：管理当前界面，每帧驱动GStage，安装输入（舞台 + 手势 + 界面回调）。
 */
public abstract class GDirectedGame implements ApplicationListener {
	/**
	 * Set by the constructor, so the most recently constructed game is the one GScreen reaches.
	 */
	static GDirectedGame game;
	private GScreen screen;
	private boolean inputReady;
	private final Vector2 tmp = new Vector2();
	/** 每个手指按下时界面是否接住了它：界面只收到自己接住的按下的抬起 */
	private final boolean[] screenDown = new boolean[20];

	public GDirectedGame() {
		game = this;
	}

	public GScreen getScreen() {
		return screen;
	}

	public void setScreen(GScreen next) {
		// Input is installed before the first show, so a new screen receives events from its first
		// frame.
		if (!inputReady) installInput();
		if (screen != null) {
			// The old screen is hidden and disposed before the layers are cleared.
			screen.hide();
			screen.dispose();
		}
		// a new screen starts on empty layers; what must outlast the switch is added again after it
		GStage.clearAllLayers();
		screen = next;
		if (screen != null) {
			screen.show();
			// Resizing right after show gives the new screen the current size without waiting for
			// a platform resize event.
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}

	public void setScreen(GScreen next, GTransition transition) {
		setScreen(next);
		// The action is added after show, so the transition animates the root with the new
		// screen's actors already in place.
		if (transition != null) GStage.getStage().getRoot().addAction(transition.getAction(GStage.getStage().getRoot()));
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GStage.act(delta);
		if (screen != null) screen.render(delta);
		GStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		GStage.resize(width, height);
		if (screen != null) screen.resize(width, height);
	}

	@Override
	public void pause() {
		if (screen != null) screen.pause();
	}

	@Override
	public void resume() {
		if (screen != null) screen.resume();
	}

	@Override
	public void dispose() {
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
		GStage.dispose();
	}

	private Vector2 toStage(int x, int y) {
		// Returns the shared tmp vector, which the next conversion overwrites, so callers must
		// read it right away.
		return GStage.getStage().screenToStageCoordinates(tmp.set(x, y));
	}

	/** 屏幕像素到舞台单位的比例 */
	private float unit() {
		// For example, a 480-unit world on a 960-pixel screen gives 0.5, so a 100 px/s fling
		// reaches the screen as 50 units/s.
		return GStage.getStage().getViewport().getWorldWidth() / GStage.getStage().getViewport().getScreenWidth();
	}

	private void installInput() {
		inputReady = true;
		final Stage stage = GStage.getStage();
		final GestureDetector gesture = new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				return screen != null && screen.gFling(velocityX * unit(), velocityY * unit(), button);
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				Vector2 v = toStage((int) x, (int) y);
				return screen != null && screen.gPan(v.x, v.y, deltaX * unit(), deltaY * unit());
			}
		});
		stage.addListener(new InputListener() {
			@Override
			public boolean mouseMoved(InputEvent event, float x, float y) {
				return screen != null && screen.gMouseMoved(event, x, y);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				if (screen != null) screen.gEnter(event, x, y, pointer, fromActor);
			}

			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
				// Only the vertical amount is passed on, truncated to an int.
				return screen != null && screen.gScrolled(event, x, y, (int) amountY);
			}
		});
		// 舞台先处理，界面回调与手势总会收到事件（不被舞台吞掉）；抬起只交给按下时返回true的界面
		Gdx.input.setInputProcessor(new InputProcessor() {
			@Override
			public boolean keyDown(int keycode) {
				// The stage, then GDevice, then the screen all see the key. The screen's gKeyDown
				// runs even when the stage has already handled the key.
				boolean r = stage.keyDown(keycode);
				GDevice.keyDown(keycode);
				return (screen != null && screen.gKeyDown(keycode)) || r;
			}

			@Override
			public boolean keyUp(int keycode) {
				boolean r = stage.keyUp(keycode);
				return (screen != null && screen.gKeyUp(keycode)) || r;
			}

			@Override
			public boolean keyTyped(char character) {
				return stage.keyTyped(character);
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				boolean r = stage.touchDown(x, y, pointer, button);
				gesture.touchDown(x, y, pointer, button);
				Vector2 v = toStage(x, y);
				// Records whether the screen took this pointer. Pointer indices must stay below 20
				// to fit the array.
				screenDown[pointer] = screen != null && screen.gTouchDown((int) v.x, (int) v.y, pointer, button);
				return screenDown[pointer] || r;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				boolean r = stage.touchUp(x, y, pointer, button);
				gesture.touchUp(x, y, pointer, button);
				Vector2 v = toStage(x, y);
				// gTouchUp is sent only for pointers whose press the screen accepted, and the
				// screen's answer does not affect the return value.
				if (screen != null && screenDown[pointer]) screen.gTouchUp((int) v.x, (int) v.y, pointer, button);
				return r;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				boolean r = stage.touchDragged(x, y, pointer);
				gesture.touchDragged(x, y, pointer);
				Vector2 v = toStage(x, y);
				// Drags reach the screen for every pointer, whether or not it accepted the press.
				if (screen != null) screen.gTouchDragged((int) v.x, (int) v.y, pointer);
				return r;
			}

			@Override
			public boolean mouseMoved(int x, int y) {
				return stage.mouseMoved(x, y);
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				return stage.scrolled(amountX, amountY);
			}
		});
	}
}

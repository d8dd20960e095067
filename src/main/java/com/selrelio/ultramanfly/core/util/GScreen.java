/*
 * The base screen: show calls init and each render calls run. GDirectedGame delivers input to the
 * g* callbacks with coordinates already converted to stage units. The default callbacks do nothing
 * and return false, and setScreen goes through the static game instance.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.ultramanfly.core.transitions.GTransition;

/**
 * 游戏界面：show时init，每帧run；输入回调（舞台坐标）由GDirectedGame分发。
 */
public abstract class GScreen implements Screen {

	public GScreen() {
		super();
	}

	public abstract void init();

	public abstract void run();

	@Override
	public abstract void dispose();

	@Override
	public void show() {
		// init runs on every show, not only the first, so a screen shown again reinitializes.
		init();
	}

	@Override
	public void render(float delta) {
		run();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void setScreen(GScreen screen) {
		// Requires a GDirectedGame to have been constructed, since its constructor sets
		// GDirectedGame.game.
		GDirectedGame.game.setScreen(screen);
	}

	public void setScreen(GScreen screen, GTransition transition) {
		GDirectedGame.game.setScreen(screen, transition);
	}

	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		// Returning true claims the pointer, so the matching gTouchUp is delivered to this screen.
		return false;
	}

	public void gTouchUp(int screenX, int screenY, int pointer, int button) {
	}

	public void gTouchDragged(int screenX, int screenY, int pointer) {
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	public boolean gFling(float velocityX, float velocityY, int button) {
		return false;
	}

	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	public void gEnter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
	}

	/**
	 * amount is the vertical scroll, truncated to an int.
	 */
	public boolean gScrolled(InputEvent event, float x, float y, int amount) {
		return false;
	}

	public boolean isKeyPressed(int keycode) {
		// Polls the key's current state rather than waiting for an event.
		return Gdx.input.isKeyPressed(keycode);
	}
}

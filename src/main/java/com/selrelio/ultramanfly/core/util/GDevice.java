/*
 * Holds a single listener for the device menu and back keys, and tells the input system whether to
 * capture those keys. GDirectedGame forwards every key press to keyDown, which routes the two keys
 * to the listener. Vibration passes straight through to the input system.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * 设备相关：返回/菜单键监听，震动。
 */
public final class GDevice {
	private static GDeviceKeyListener keyListener;

	public static abstract class GDeviceKeyListener {
		final boolean catchMenuKey, catchBackKey;

		public GDeviceKeyListener(boolean catchMenuKey, boolean catchBackKey) {
			this.catchMenuKey = catchMenuKey;
			this.catchBackKey = catchBackKey;
		}

		public abstract void runMenuKey();

		public abstract void runBackKey();
	}

	public static void setDeviceKeyListener(GDeviceKeyListener listener) {
		keyListener = listener;
		// The listener must not be null here, because its flags are read at once.
		Gdx.input.setCatchKey(Keys.MENU, listener.catchMenuKey);
		Gdx.input.setCatchKey(Keys.BACK, listener.catchBackKey);
	}

	static void keyDown(int keycode) {
		if (keyListener == null) return;
		// Only BACK and MENU are dispatched, and this happens whether or not the key is being
		// caught.
		if (keycode == Keys.BACK) keyListener.runBackKey();
		else if (keycode == Keys.MENU) keyListener.runMenuKey();
	}

	public static void playVibrate(long[] pattern, int repeat) {
		// The pattern and repeat index are passed unchanged. Under the usual convention, repeat -1
		// plays the pattern once.
		Gdx.input.vibrate(pattern, repeat);
	}
}

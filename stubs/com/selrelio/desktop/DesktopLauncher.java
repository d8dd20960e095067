// Stands in for the phone's launcher (com.selrelio.atmjjw.MainActivityrt): runs the game in a 480x848 desktop window.
package com.selrelio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selrelio.ultramanfly.GMain;

public class DesktopLauncher {
	public static void main(String[] args) {
		GMain.dialog = new DesktopDialog();
		GMain.dialog.initSDK();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ultraman Fly");
		config.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GMain(), config);
	}
}

// Stands in for the phone's launcher (com.selrelio.atmjjw.MainActivityrt): runs the game in a 480x848 desktop window.
package com.selrelio.desktop;

import java.util.function.Consumer;

import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.selrelio.ultramanfly.GMain;

public class DesktopLauncher {
	public static void main(String[] args) {
		final DesktopDialog dialog = new DesktopDialog();
		GMain.dialog = dialog;
		GMain.dialog.initSDK();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ultraman Fly");
		config.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GMain(), config) {
			// libGDX's desktop input cancels getTextInput at once: the stand-in's input box answers it instead
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public void getTextInput(final TextInputListener listener, String title, String text, String hint) {
						dialog.ask(title, new Consumer<String>() {
							public void accept(String typed) {
								if (typed != null) listener.input(typed);
								else listener.canceled();
							}
						});
					}
				};
			}
		};
	}
}

/*
 * Checks GSound's silence switches without real audio. Loaders are swapped in for two file names,
 * so the AssetManager hands back proxy Music and Sound objects that log each call and keep a
 * shared playing flag. Teardown clears both silences and moves the music to another name, then
 * unloads both proxy assets on the game thread before the app stops.
 */
package com.selrelio.ultramanfly.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.Headless;

public class GSoundTest {
	/**
	 * Each entry is the device name and the method called, such as "sound.play".
	 */
	final List<String> calls = new ArrayList<String>();
	/**
	 * Shared by both devices: any play sets it, and any pause or stop clears it, whichever device
	 * gets the call.
	 */
	boolean playing;

	/** A test-side sound device that records what the game asks of it (handed out by a loader for one file name). */
	<T> T device(Class<T> type, String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
			calls.add(name + "." + m.getName());
			if (m.getName().equals("play")) playing = true;
			if (m.getName().equals("pause") || m.getName().equals("stop")) playing = false;
			if (m.getName().equals("isPlaying")) return playing;
			Class<?> r = m.getReturnType();
			// Primitive returns need non-null defaults. A long answers 7, so a Sound's play id is
			// 7 and the test can tell a real play from GSound's −1.
			return r == long.class ? 7L : r == float.class ? 0f : r == boolean.class ? false : null;
		}));
	}

	static <T> SynchronousAssetLoader<T, AssetLoaderParameters<T>> loader(final T device) {
		// The loader resolves names the way the asset manager does, and every load returns the
		// same device whatever the file.
		return new SynchronousAssetLoader<T, AssetLoaderParameters<T>>(GAssetsManager.assetManager.getFileHandleResolver()) {
			public T load(AssetManager m, String fileName, FileHandle file, AssetLoaderParameters<T> p) {
				return device;
			}

			@SuppressWarnings("rawtypes")
			public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> p) {
				// null tells the AssetManager there is nothing else to load first.
				return null;
			}
		};
	}

	@After
	public void stop() throws Exception {
		GSound.setSoundSilence(false);
		GSound.setMusicSilence(false);
		Headless.onGame(() -> {
			GSound.initMusic("p1_none.mp3");
			GAssetsManager.assetManager.unload("sound/p1_music.mp3");
			GAssetsManager.assetManager.unload("sound/p1_sound.ogg");
			return null;
		});
		Headless.stop();
	}

	/** Sound off: no effects play and the music pauses and will not start; sound on plays both again. */
	@Test
	public void soundOnOff() throws Exception {
		CoreApp.start();
		Headless.onGame(() -> {
			// setLoader matches the file-name suffix, so "sound/p1_music.mp3" ends in
			// "p1_music.mp3" and gets this loader.
			GAssetsManager.assetManager.setLoader(Music.class, "p1_music.mp3", loader(device(Music.class, "music")));
			GAssetsManager.assetManager.setLoader(Sound.class, "p1_sound.ogg", loader(device(Sound.class, "sound")));
			GSound.initMusic("p1_music.mp3");
			GSound.playMusic();
			assertTrue(playing);
			// 7 is the proxy's long default, so playSound passed on the device's id.
			assertEquals(7L, GSound.playSound("p1_sound.ogg"));
			GSound.setMusicSilence(true);
			GSound.setSoundSilence(true);
			// Music silence pauses music that is already playing.
			assertFalse(playing);
			// The log is emptied so the check below sees only calls made while silent.
			calls.clear();
			// A silenced sound returns −1 without calling the device's play.
			assertEquals(-1L, GSound.playSound("p1_sound.ogg"));
			GSound.playMusic();
			// Neither playMusic nor resume may start the music while it is silenced.
			GSound.resume();
			assertFalse(playing);
			assertFalse(calls.contains("sound.play"));
			GSound.setMusicSilence(false);
			GSound.setSoundSilence(false);
			GSound.playMusic();
			assertTrue(playing);
			assertEquals(7L, GSound.playSound("p1_sound.ogg"));
			return null;
		});
	}
}

/*
 * Plays sounds and one background track through GAssetsManager. Separate mute flags block new
 * playback, and muting also stops or pauses what is already playing. initMusic selects the track,
 * and playMusic starts it looping.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

/**
 * 音效与背景音乐（经由GAssetsManager），可分别静音。
 */
public final class GSound {
	private static boolean musicSilence, soundSilence;
	private static String curMusic;
	private static Music music;

	private static Array<Sound> loadedSounds() {
		// getAll collects every Sound the asset manager currently holds, so stop, pause and resume
		// reach all loaded sounds.
		return GAssetsManager.assetManager.getAll(Sound.class, new Array<Sound>());
	}

	private static Sound loadedSound(String name) {
		return GAssetsManager.getRes(GRes.getSoundPath(name), Sound.class);
	}

	public static long playSound(String name) {
		// Returns -1 when muted or when no sound is found. Otherwise it returns the play id, which
		// can be used with stopSound(name, id).
		if (soundSilence) return -1;
		Sound sound = GAssetsManager.getSound(name);
		return sound == null ? -1 : sound.play();
	}

	public static long playLoopSound(String name) {
		if (soundSilence) return -1;
		Sound sound = GAssetsManager.getSound(name);
		return sound == null ? -1 : sound.loop();
	}

	public static void stopSound() {
		for (Sound sound : loadedSounds()) sound.stop();
	}

	public static void stopSound(String name) {
		Sound sound = loadedSound(name);
		if (sound != null) sound.stop();
	}

	public static void stopSound(String name, long id) {
		Sound sound = loadedSound(name);
		if (sound != null) sound.stop(id);
	}

	/** 预加载音效 */
	public static void initSound(String name) {
		GAssetsManager.loadSound(name);
	}

	/** 设置当前音乐（停止之前的） */
	public static void initMusic(String name) {
		// The previous track is stopped before being replaced, so two tracks never play at once.
		if (music != null) music.stop();
		curMusic = name;
		music = GAssetsManager.getMusic(name);
	}

	public static String getCurMusic() {
		return curMusic;
	}

	public static void playMusic() {
		// Does nothing until initMusic has set a track, or while music is muted.
		if (music == null || musicSilence) return;
		music.setLooping(true);
		music.play();
	}

	public static void stopMusic() {
		if (music != null) music.stop();
	}

	public static void pause() {
		if (music != null) music.pause();
		for (Sound sound : loadedSounds()) sound.pause();
	}

	public static void resume() {
		// Each kind resumes only if it is not muted.
		if (music != null && !musicSilence) music.play();
		if (!soundSilence) for (Sound sound : loadedSounds()) sound.resume();
	}

	public static void setMusicSilence(boolean silence) {
		musicSilence = silence;
		// Unmuting does not restart the track; playMusic or resume must be called.
		if (silence && music != null) music.pause();
	}

	public static void setSoundSilence(boolean silence) {
		soundSilence = silence;
		// Muting stops every loaded sound, and unmuting does not bring them back.
		if (silence) stopSound();
	}

	public static void setSilence(boolean silence) {
		// Only affects music; the sound effects flag is left as it is.
		setMusicSilence(silence);
	}
}

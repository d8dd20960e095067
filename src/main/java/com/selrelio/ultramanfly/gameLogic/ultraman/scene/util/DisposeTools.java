/*
 * Collects texture atlas names and particle sprites during a scene so they can be released
 * together. Both registries are sets, so an item added twice is freed once. Each dispose call
 * clears its set after the loop, so a repeat call does nothing until new items are added.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 方便 统一 释放资源
 *
 */
public class DisposeTools {
	private static Set<String> setAltas = new HashSet<String>();
	private static Set<GParticleSprite> setParticles = new HashSet<GParticleSprite>();

	public static void addAltasToDisposeWhileEnd(String alt){
		setAltas.add(alt);
	}
	
	public  static void disposeAllAltas(){
		for (String alt : setAltas) {
			GAssetsManager.unloadTextureAtlas(alt);
		}
		
		setAltas.clear();
	}
	
	public static void addParticlesToDisposeWhileEnd(GParticleSprite alt){
		setParticles.add(alt);
	}
	
	public  static void disposeAllParticles(){
		for (GParticleSprite alt : setParticles) {
			alt.free();
		}
		
		setParticles.clear();
	}

}

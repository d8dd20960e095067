/*
 * Base screen that records itself in the shared ContextStackTools history when init runs and pops
 * the newest entry on removeFromStack. The other lifecycle hooks are empty, left for subclasses to
 * override.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.core.util.GScreen;

/**游戏屏幕 基类。使得在栈中可以被使用
 * 
 *
 */
public class CommonScreen extends GScreen implements CanBack{
	@Override
	public void run() {
	}
	
	@Override
	public void init() {
		addToStack();
	}
	
	@Override
	public void dismiss() {
	
	}

	@Override
	public void dispose() {
		
	}

	public void setActionOutWhileEnd(final GScreen nextScreen) {
		
	}
	
	@Override
	public void addToStack() {
		// Pushes the Class rather than the instance, so backing out later rebuilds the screen
		// through its no-argument constructor.
		ContextStackTools.getNewInstance().AddToStack(getClass());
	}
	
	@Override
	public void removeFromStack() {
		ContextStackTools.getNewInstance().removeLast();
	}
	
	

}

package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**游戏Group 基类。与 CommonScreen 对应，以实例本身入栈*/
public class CommonGroup extends Group implements CanBack{
	public CommonGroup(){
		addToStack();
	}

	/**Only leaves the stack; subclasses remove the actor themselves.*/
	@Override
	public void dismiss() {
		removeFromStack();
	}

	@Override
	public void addToStack() {
		ContextStackTools.getNewInstance().AddToStack(this);
	}

	@Override
	public void removeFromStack() {
		// Re-adding cuts the stack back to this entry, so removeLast drops this group even when
		// it was no longer on top or had already left.
		ContextStackTools.getNewInstance().AddToStack(this);
		ContextStackTools.getNewInstance().removeLast();
	}
}

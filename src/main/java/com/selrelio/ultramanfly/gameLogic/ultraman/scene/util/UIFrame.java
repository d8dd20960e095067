/*
 * Declares seven no-argument, no-result setup steps that a screen implements to build its
 * interface.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**界面搭建步骤，按 Data、Res、Background、Frame、Button、Listener、Action 的顺序调用*/
public interface UIFrame {
	public void initData();
	public void initRes();
	public void initBackground();
	public void initFrame();
	public void initButton();
	public void initListener();
	public void initAction();
}

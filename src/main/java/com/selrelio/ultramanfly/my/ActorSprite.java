/*
 * Holds a set of atlas images stacked at one spot as the frames of one sprite, of which at most
 * one is visible. Both constructors build one Image per name, place all at (sX, sY), add them to a
 * Group or a GLayer, and hide every frame but showInx. setTexture switches the visible frame after
 * range checks, and getSprit hands out a single frame. setVisible and setPosition act on all
 * frames. If the atlas is null the array stays null, and those two methods would throw.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

// Image 图集精灵类
public class ActorSprite {
	private Image[] spriteTexture;
	int curSpriteIndex = 0;
	
	public ActorSprite(String[] imgName,TextureAtlas texture,int sX,int sY, Group g,int showInx) {
		if(texture==null){
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
			return;
		}
		spriteTexture = new Image[imgName.length];
		// Taken from showInx without a range check, so an out-of-range value leaves every frame
		// hidden.
		curSpriteIndex = showInx;
		for (int i = 0; i < imgName.length; i++) {
			// 从图集中取出第 i 个名称对应的图
			spriteTexture[i] = new Image(texture.findRegion(imgName[i]));
			// 设置位置
			spriteTexture[i].setPosition(sX, sY);
			g.addActor(spriteTexture[i]);
			// With names {a, b} and showInx 0, only the image for a stays visible.
			if (showInx != i) {
				spriteTexture[i].setVisible(false);
			}
		}
	}
	
	public ActorSprite(String[] imgName,TextureAtlas texture, int sX, int sY,
			GLayer g, int showInx) {
		if(texture==null){
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
			return;
		}
		spriteTexture = new Image[imgName.length];
		curSpriteIndex = showInx;
		for (int i = 0; i < imgName.length; i++) {
			// 从图集中取出第 i 个名称对应的图
			spriteTexture[i] = new Image(texture.findRegion(imgName[i]));
			// 设置位置
			spriteTexture[i].setPosition(sX, sY);
			GStage.addToLayer(g, spriteTexture[i]);
			if (showInx != i) {
				spriteTexture[i].setVisible(false);
			}
		}
	}
	
	// 设置显示哪个精灵图
	public void setTexture(int curindex) {
		if (curindex < 0) {
			// 如果没有传递图片Id 就退出
			return;
		}
		/**
		 *curindex 是传递要显示图片Id spriteTexture.length 是图数组的个数
		 */
		if (spriteTexture==null||curindex >= spriteTexture.length) {
			// 如果传递的图片Id 不再数组个数范围内就退出
			return;
		}
		curSpriteIndex = curindex;
		setTexture2();
	}

	/**
	 * Shows only the frame at curSpriteIndex and hides the rest; callers must range-check the
	 * index first, as setTexture does.
	 */
	private void setTexture2() {
		// 显示传递进入的图片
		for (int i = 0; i < spriteTexture.length; i++) {
			if (curSpriteIndex != i) {
				spriteTexture[i].setVisible(false);
			} else {
				spriteTexture[i].setVisible(true);
			}
		}
	}
	//获取当前显示的图片ID
	public int getCurTextureID(){
		return curSpriteIndex;
	}
	//获取指定得精灵对象
	public Actor getSprit(int index){
		// No bounds check: an index outside the array throws ArrayIndexOutOfBoundsException.
		return spriteTexture[index];
	}
	
	// 设置精灵图是否隐藏
	public void setVisible(boolean isVisible) {
		for (int i = 0; i < spriteTexture.length; i++) {
			// Only the current frame is turned on, so the other frames stay hidden when the sprite
			// is shown again.
			spriteTexture[i].setVisible(isVisible && i == curSpriteIndex);
		}
	}

	// 设置精灵图位置
	public void setPosition(int x, int y) {
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].setPosition(x, y);
		}
	}
	
}

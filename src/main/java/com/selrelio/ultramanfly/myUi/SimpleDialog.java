/*
 * Builds a modal dialog as a scene2d Group made of an optional dark full-screen backdrop, a frame
 * image, a title and two buttons. The setters return this so calls can be chained. create then
 * lays the parts out against the frame and adds them, so the setters must be called before create.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 自定义通用对话框
 *
 */
public class SimpleDialog extends Group {
	/** 标题 */
	private Image imgTitle;
	/** 是否添加透明背景 */
	private boolean hasBackground = true;
	/** 框框 */
	private Image imgFrame;
	/** 一个操作按钮 */
	private SimpleButton btn1;
	/** 另一个操作按钮 */
	private SimpleButton btn2;
	
	public SimpleDialog( Image imgTitle,Image imgFrame, SimpleButton btn1,
			SimpleButton btn2) {
		super();
		this.imgTitle = imgTitle;
		this.imgFrame = imgFrame;
		this.btn1 = btn1;
		this.btn2 = btn2;
	}
	
	public Image getImgTitle() {
		return imgTitle;
	}

	public SimpleDialog setImgTitle(Image imgTitle) {
		this.imgTitle = imgTitle;
		return this;
	}

	public boolean isHasBackground() {
		return hasBackground;
	}

	public SimpleDialog setHasBackground(boolean hasBackground) {
		this.hasBackground = hasBackground;
		return this;
	}

	public Image getImgFrame() {
		return imgFrame;
	}

	public SimpleDialog setImgFrame(Image imgFrame) {
		this.imgFrame = imgFrame;
		return this;
	}

	public SimpleButton getBtn1() {
		return btn1;
	}

	public SimpleDialog setBtn1(SimpleButton btn1) {
		this.btn1 = btn1;
		return this;
	}

	public SimpleButton getBtn2() {
		return btn2;
	}

	public SimpleDialog setBtn2(SimpleButton btn2) {
		this.btn2 = btn2;
		return this;
	}

	/**
	 * Detaches the whole dialog from its parent in one call, taking the backdrop and buttons with
	 * it.
	 */
	public SimpleDialog destory() {
		remove();
		return this;
	}
	
	public SimpleDialog create() {
		GShapeSprite bg = new GShapeSprite();
		// When the backdrop is turned off, the empty shape sprite is still added, but no rectangle
		// is drawn.
		if(hasBackground) {
			bg.createRectangle(true, 0.f, 0.f, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			bg.setColor(0, 0, 0, 0.8f);
		}
		CoordTools.center(imgFrame);
		CoordTools.horizontalCenterTo(imgFrame, imgTitle);
		CoordTools.MarginInnerTopTo(imgFrame, imgTitle, 60);
		
		// Each margin call returns the button it placed, which is then aligned horizontally: both
		// buttons sit 74 inside the frame's bottom, btn1 20 from its left edge and btn2 20 from
		// its right edge.
		CoordTools.MarginInnerLeftTo(imgFrame, CoordTools.MarginInnerBottomTo(imgFrame, btn1, 74), 20);
		CoordTools.MarginInnerRightTo(imgFrame, CoordTools.MarginInnerBottomTo(imgFrame, btn2, 74), 20);
		
		
		// Group children draw in the order they are added, so the backdrop is drawn under the
		// frame and the title and buttons on top.
		addActor(bg);
		addActor(imgFrame);
		addActor(imgTitle);
		addActor(btn1);
		addActor(btn2);
		return this;
	}

}

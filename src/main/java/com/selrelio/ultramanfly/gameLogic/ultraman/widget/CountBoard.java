/*
 * A score board: a group sized to one background image, onto which up to three numbers are drawn
 * as number sprites cut from a single atlas region. The constructor adds the background and takes
 * its size for the group's bounds. Each setNumN stores its value, builds a new sprite for it,
 * narrows the sprite to 0.85 of its width and places it with CoordTools. The first sprite is
 * placed against the background and each later one against the sprite before it, so setNum1,
 * setNum2 and setNum3 must run in that order.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/********
 * 计数器，一般为计算成绩的计数器
 */
public class CountBoard extends Group {
	private Image imgBg;
	private TextureAtlas.AtlasRegion imgNumsAtlas;
	private GNumSprite imgTxt1,imgTxt2,imgTxt3;
	
	public CountBoard setPositionByCenter(float x,float y) {
		CoordTools.setPositionByCenter(this, x, y);
		return this;
	}

	public TextureAtlas.AtlasRegion getImgNumsAtlas() {
		return imgNumsAtlas;
	}

	public void setImgNumsAtlas(TextureAtlas.AtlasRegion imgNumsAtlas) {
		this.imgNumsAtlas = imgNumsAtlas;
	}

	public Image getImgBg() {
		return imgBg;
	}

	public CountBoard setImgBg(Image imgBg) {
		this.imgBg = imgBg;
		return this;
	}
	
	private int num1;

	public int getNum1() {
		return num1;
	}

	/**
	 * Each call builds and adds a new sprite for the value, placed with imgBg as the reference at
	 * offsets 194 and 33.
	 */
	public CountBoard setNum1(int num1) {
		this.num1 = num1;
		imgTxt1 = new GNumSprite(imgNumsAtlas, num1,-3, true);
		imgTxt1.setScaleX(0.85f);
		CoordTools.MarginInnerLeftTo(imgBg, imgTxt1, 194);
		CoordTools.MarginInnerTopTo(imgBg,imgTxt1, 33);
		addActor(imgTxt1);
		return this;
	}
	
	private int num2;
	public int getNum2() {
		return num2;
	}
	
	/**
	 * The top offset is taken from imgTxt1, so setNum1 must have run first or that reference is
	 * still unset.
	 */
	public CountBoard setNum2(int num2) {
		this.num2 = num2;
		imgTxt2 = new GNumSprite(imgNumsAtlas, num2,-3, true);
		imgTxt2.setScaleX(0.85f);
		CoordTools.MarginInnerLeftTo(imgBg, imgTxt2, 194);
		CoordTools.MarginInnerTopTo(imgTxt1,imgTxt2, 35);
		addActor(imgTxt2);
		return this;
	}
	
	private int num3;
	public int getNum3() {
		return num3;
	}
	
	/**
	 * The top offset is taken from imgTxt2, so this depends on setNum2 having run before it.
	 */
	public CountBoard setNum3(int num3) {
		this.num3 = num3;
		imgTxt3 = new GNumSprite(imgNumsAtlas, num3,-3, true);
		imgTxt3.setScaleX(0.85f);
		CoordTools.MarginInnerLeftTo(imgBg, imgTxt3, 194);
		CoordTools.MarginInnerTopTo(imgTxt2,imgTxt3, 36);
		addActor(imgTxt3);
		return this;
	}
	
	
	/**
	 * The group's bounds come from the background's size, so the board starts at the origin with
	 * the background's width and height.
	 */
	public CountBoard(Image imgBg, TextureAtlas.AtlasRegion imgNumsAtlas) {
		this.imgBg=imgBg;
		this.imgNumsAtlas=imgNumsAtlas;
		setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight());	
		addActor(imgBg);
		setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight());
	}
	
	public CountBoard create() {		
		System.out.println(imgBg.getX()+","+imgBg.getY());
		return this;
	}
}

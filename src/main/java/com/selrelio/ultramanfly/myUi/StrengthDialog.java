/*
 * Builds and lays out the single upgrade-detail panel. The constructor is private and a static
 * instance is created eagerly, so newInstances always fills and returns the same object, and every
 * setter writes to it. The item and level indices choose which price actor and which text actors
 * are shown from the supplied arrays. setItem and setLevel call create first, which rebuilds the
 * children, places them and makes the button particle that setMax later toggles.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class StrengthDialog extends Group{
	/**
	 * The only instance; newInstances and all setters write into this one object.
	 */
	private static StrengthDialog me=new StrengthDialog();
	private Image imgFrame;
	private Image imgIcon;
	/**
	 * Price display indexed [item][level]; create and setPosition read the entry for the current
	 * pair.
	 */
	private Actor moneyActor[][];
	/**
	 * Indexed [item][level][n] for items 0-2, which have two actors per level, and
	 * [item][0][level] for items 3-5; see setText.
	 */
	private Actor imgTexts[][][];		//装置属性文字条
	/**
	 * Kept here and returned by the overriding getX and getY; setX and setY copy the value only to
	 * the frame.
	 */
	private float x;
	private float y;
	private SimpleButton btn1;
	private GParticleSprite pbtn1;
	private Image imgMaxLevel;//已满级图标
	private int item;				//选择的项目，编号
	private int level;				//强化的级别，编号
	private int money[][];
	public Image getImgFrame() {
		return imgFrame;
	}
	public void setImgFrame(Image imgFrame) {
		me.imgFrame = imgFrame;
	}
	public Image getImgIcon() {
		return imgIcon;
	}
	public void setImgIcon(Image imgIcon) {
		me.imgIcon = imgIcon;
	}
	public Actor[][][] getImgTexts() {
		return imgTexts;
	}
	public void setImgTexts(Image[][][] imgTexts) {
		me.imgTexts = imgTexts;
	}
	public float getX() {
		return x;
	}
	/**
	 * Moves only the frame, then setPosition re-anchors the icon, price actor and button to it, so
	 * they follow the frame.
	 */
	public void setX(float x) {
		me.x = x;
		imgFrame.setX(x);
		setPosition();
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		me.y = y;
		imgFrame.setY(y);
		setPosition();
	}
	public int getItem() {
		return item;
	}
	/**
	 * btn1 is hidden only in the max state, so it is read before create, which hides the max icon,
	 * and setMax then restores that state. Adding the price actor again puts it last among the
	 * children.
	 */
	public void setItem(int item) {
		boolean max = !me.btn1.isVisible();
		me.item=item;
		me.create();
		setMax(max);
		me.addActor(moneyActor[item][level]);
	}
	public int getLevel() {
		return level;
	}
	/**
	 * Levels 0-4 are indices; 5 or more counts as maxed, showing index 4 with the max icon in
	 * place of the button. For example, setLevel(7) stores 4 and calls setMax(true).
	 */
	public void setLevel(int level) {
		if(level<5){
			me.level = level;
			me.create();
			setMax(false);
		}else{
			me.level =4;
			me.create();
			setMax(true);
		}
	}
	/**
	 * Needs pbtn1, which is set only by initParticle during create.
	 */
	private void setMax(boolean b){
		me.btn1.setVisible(!b);
		me.pbtn1.setVisible(!b);
		me.imgMaxLevel.setVisible(b);
	}
	public SimpleButton getBtn1() {
		return btn1;
	}
	public void setBtn1(SimpleButton btn1) {
		me.btn1 = btn1;
	}
	public Image getImgMaxLevel() {
		return imgMaxLevel;
	}
	public void setImgMaxLevel(Image imgMaxLevel) {
		me.imgMaxLevel = imgMaxLevel;
	}
	private StrengthDialog(){
		
	}
	/**
	 * Stores the arguments on the singleton without building anything. A level of 5 or more is
	 * ignored, so the previous level stays. money is not stored. Call create afterwards to show
	 * the panel.
	 */
	public static  StrengthDialog newInstances(Image imgFrame, Image imgIcon, int[][] money, Actor[][] moneys,
			Actor[][][] imgTexts, float x, float y, int item,int level,SimpleButton btn1,Image imgMaxLevel) {
		
		me.imgFrame = imgFrame;
		me.imgIcon = imgIcon;
		me.moneyActor=moneys;			
		me.imgTexts = imgTexts;
		me.x = x;
		me.y = y;
		me.item = item;
		if(level<5)
		me.level = level;
		me.btn1 = btn1;
		me.imgMaxLevel = imgMaxLevel;
		return me;
	}
	/**
	 * Clears all children so each call rebuilds the panel for the current item and level. The
	 * frame and icon are added before setText and setPosition because those place other actors
	 * relative to them. Ends with the max icon hidden and a new particle.
	 */
	public StrengthDialog create(){
		me.clear();
		me.addActor(imgFrame);
		me.addActor(imgIcon);
		me.addActor(btn1);
		me.addActor(imgMaxLevel);
		me.addActor(moneyActor[item][level]);
		setText();
		imgMaxLevel.setVisible(false);
		me.setX(x);
		me.setY(y);
		setPosition();
		initParticle();
		return me;
	}
	private void initParticle() {
		// The particle is centred on the button, 5 units lower in y, and added as a child, so the
		// clear in the next create removes it.
		pbtn1=GScene.getParticleSystem("ui_qianghuaShengji").create(me,CoordTools.getActorCenterX(btn1),
				CoordTools.getActorCenterY(btn1)-5);
		me.addActor(pbtn1);
		System.out.println(pbtn1.getX()+"*******"+pbtn1.getY());
		System.out.println(btn1.getX()+"-------"+btn1.getY());
	}
	private void setPosition() {
		// The group sits at its local origin with the frame's size.
		me.setBounds(0, 0, imgFrame.getWidth(), imgFrame.getHeight());
		CoordTools.MarginInnerTopTo(imgFrame, imgIcon, 100);
		CoordTools.MarginInnerLeftTo(imgFrame, imgIcon, 60);
		CoordTools.MarginRightTo(imgIcon, moneyActor[item][level], 4);
		CoordTools.MarginInnerTopTo(imgIcon, moneyActor[item][level], 8);
		CoordTools.MarginInnerTopTo(imgFrame, btn1, 100);
		CoordTools.MarginInnerRightTo(imgFrame, btn1, 60);
		CoordTools.centerTo(btn1, imgMaxLevel);
	}
	private void setText() {
		// Items 0-2 show a heading plus a second text, both from imgTexts[item][level]. Items 3-5
		// show one text picked from imgTexts[item][0] by level. Any other item adds no text.
		switch (item) {
		case 0:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			// The heading is 50 below the frame top and centred across it. The second text shares
			// its top, with a right offset of 30.
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
			CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 30);
			break;
		case 1:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			// The right offset depends on level parity: even levels use 120 and odd levels use 25,
			// so level 3 gives 25.
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 120);
			}else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 25);
			}
			break;
		case 2:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
				// Here even levels use -20 and odd levels use 20.
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], -20);
			}else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 20);
			}
			break;
		case 3:
			// The level is the third index here, so imgTexts[item][0] needs at least five actors
			// to cover levels 0-4.
			me.addActor(imgTexts[item][0][level]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][0][level], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][0][level]);
			break;
		case 4:
			me.addActor(imgTexts[item][0][level]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][0][level], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][0][level]);
			break;
		case 5:
			me.addActor(imgTexts[item][0][level]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][0][level], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][0][level]);
			break;

		default:
			break;
		}
	}
}

/*
 * Shows the upgrade detail panel for one item and level: a frame, an icon, a cost actor,
 * description texts, an upgrade button with a particle effect, and a max-level image that takes
 * the button's place. Only one shared instance exists. newInstances() fills it with actors and
 * lookup tables indexed by item and level, and create() rebuilds its children, lays them out and
 * adds it to the sprite layer. setItem() and setLevel() change the selection, rebuild through
 * create() and then choose whether the button or the max-level image shows.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class StrengthDialog extends Group {
	/**
	 * The only instance, since the constructor is private; the setters write through me, which is
	 * the same object as this.
	 */
	private static StrengthDialog me = new StrengthDialog();
	private Image imgFrame;
	private Image imgIcon;
	/**
	 * Indexed [item][level][part] for items 0 to 2 and [item][0][level] for items 3 to 5; see
	 * setText().
	 */
	private Actor[][][] imgTexts;
	/**
	 * Own copy of the position, returned by the getX/getY overrides; setX/setY store it, move the
	 * frame and lay the children out again.
	 */
	private float x;
	private float y;
	private int item;
	private int level;
	private Actor[][] moneyActor;
	private SimpleButton btn1;
	private Image imgMaxLevel;
	private GParticleSprite pbtn1;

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

	@Override
	public float getX() {
		return x;
	}

	@Override
	public void setX(float x) {
		me.x = x;
		imgFrame.setX(x);
		setPosition();
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setY(float y) {
		me.y = y;
		imgFrame.setY(y);
		setPosition();
	}

	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		// The max state is read before create(), because create() hides imgMaxLevel and makes a
		// fresh particle. It is restored afterward so that switching item keeps a maxed display.
		boolean max = !me.btn1.isVisible();
		me.item = item;
		me.create();
		setMax(max);
		me.addActor(moneyActor[item][level]);
	}

	public int getLevel() {

		return level;
	}

	public void setLevel(int level) {
		// Levels 0 to 4 are kept as given; 5 or more is stored as 4 and shown as maxed. For
		// example, setLevel(7) gives level 4 with the button and particle hidden and imgMaxLevel
		// visible.
		if (level < 5) {
			me.level = level;
			me.create();
			setMax(false);
		} else {
			me.level = 4;
			me.create();
			setMax(true);
		}

	}

	/**
	 * Needs create() to have run at least once, since pbtn1 is only assigned in initParticle().
	 */
	private void setMax(boolean b) {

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

	private StrengthDialog() {
	}

	public static StrengthDialog newInstances(Image imgFrame, Image imgIcon,
			int[][] money, Actor[][] moneys, Actor[][][] texts, float x,
			float y, int item,int level, SimpleButton btn1, Image imgMaxLevel) {
		me.imgFrame = imgFrame;
		me.imgIcon = imgIcon;
		me.moneyActor = moneys;
		me.imgTexts = texts;
		me.x = x;
		me.y = y;
		me.item = item;
		// A level of 5 or more is ignored here and the previous level stays, starting at 0;
		// setLevel() is the path that marks an item as maxed.
		if (level < 5) {
			
			me.level = level;
		}
		me.btn1 = btn1;
		me.imgMaxLevel = imgMaxLevel;
		return me;
	}

	public StrengthDialog create() {

		// clear() drops every child, the old particle included, so each call rebuilds from scratch
		// instead of stacking duplicates. Only the text and cost actors for the current item and
		// level are added back.
		me.clear();
		me.addActor(imgFrame);
		me.addActor(imgIcon);
		me.addActor(btn1);
		me.addActor(imgMaxLevel);
		me.addActor(moneyActor[item][level]);
		setText();
		// Hidden by default; setLevel() and setItem() call setMax() afterward to choose between it
		// and the button.
		imgMaxLevel.setVisible(false);
		me.setX(x);
		me.setY(y);
		setPosition();
		initParticle();
		GStage.addToLayer(GLayer.sprite, me);

		return me;
	}

	private void initParticle() {
		// A new particle is made on each create(), at the button's horizontal center and 5 below
		// its vertical center. It is stored in pbtn1 so setMax() can hide it together with the
		// button.
		pbtn1 = GScene.getParticleSystem("ui_qianghuaShengji").create(
				me,
				CoordTools.getActorCenterX(btn1),
				CoordTools.getActorCenterY(btn1) - 5);
		me.addActor(pbtn1);
		System.out.println(pbtn1.getX() + "*******" + pbtn1.getY());
		System.out.println(btn1.getX() + "-------" + btn1.getY());
	}

	private void setPosition() {
		// The group bounds take the frame size at origin 0,0; the icon, cost actor and button are
		// then placed relative to the frame, and the max-level image is centered on the button so
		// it occupies the button's spot.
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
		// Items 0 to 2 show two text actors per level, the second aligned to the first's top and
		// offset from its right edge. Items 1 and 2 pick that offset by level parity; item 1, for
		// example, uses 120 for levels 0, 2 and 4 and 25 for levels 1 and 3. Items 3 to 5 show one
		// text chosen by level, and any other item shows none.
		switch (item) {
		case 0:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 0);

			CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 30);
			break;
		case 1:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);

				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 120);
			} else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);

				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 25);
			}
			break;
		case 2:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);

				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], -20);
			} else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);

				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 20);
			}
			break;
		case 3:
		case 4:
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

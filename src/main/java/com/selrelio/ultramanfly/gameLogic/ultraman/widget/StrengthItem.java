/*
 * Manages one row of the upgrade screen: a touchable frame, a focus highlight, and a grid with
 * level points and level labels, all added straight to stage layers rather than grouped. create()
 * places and adds the parts and syncs their visibility with the current level. setLevel(int)
 * charges crystals from the shared cost table, updates the matching GUpgradeData and saves the
 * record. Touches on the frame are forwarded to DownListener and UpListener along with the item
 * itself.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class StrengthItem {
	private boolean isFocus;
	private Image imgFrame;
	private Drawable frameDrawable;
	private Drawable focusDrawable;
	private Image imgFocus;
	private Image imgNotFocus;
	private Actor imgGrid;
	private Image[] imgPoints;
	private Image[] imgLevels;
	private GUpgradeData data;
	private float x;
	private float y;
	private int id;
	private int level;
	/**
	 * Cost table shared by all items, indexed [id][level]; money[id][i] is the price of going from
	 * level i to i+1.
	 */
	public static int[][] money;
	
	public static int[][] getMoney() {
		return money;
	}

	public static void setMoney(int[][] money) {
		StrengthItem.money = money;
	}

	/**
	 * Only the frame gets the listener, so it must already be set. The super calls keep
	 * ActorGestureListener's own gesture tracking running.
	 */
	public StrengthItem setListener(final DownListener downListener,final UpListener upListener){
		imgFrame.addListener(new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				downListener.onDown(event, StrengthItem.this);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				upListener.onUp(event, StrengthItem.this);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		return this;
	}
	
	public float getX() {
		
		return x;
	}

	/**
	 * Only the frame moves; the focus image, grid and points keep the positions set in create().
	 */
	public StrengthItem setX(float x) {
		this.x = x;
		imgFrame.setX(x);
		return this;
	}

	public float getY() {
		return y;
	}

	public StrengthItem setY(float y) {
		this.y = y;
		imgFrame.setY(y);
		return this;
	}
	public boolean isFocus() {
		return isFocus;
	}
	public StrengthItem setFocus(boolean focus) {
		this.isFocus = focus;
		this.imgFocus.setVisible(focus);
		return this;
		
	}
	public Image getImgFrame() {
		return imgFrame;
	}

	public void setImgFrame(Image imgFrame) {
		this.imgFrame = imgFrame;
	}

	public Image getImgFocus() {
		return imgFocus;
	}

	public void setImgFocus(Image imgFocus) {
		this.imgFocus = imgFocus;
	}

	public Image[] getImgPoints() {
		return imgPoints;
	}

	public void setImgPoints(Image[] imgPoints) {
		this.imgPoints = imgPoints;
	}

	/**
	 * Reads the id back from the frame's name, which setId() writes, so it is only valid after
	 * setId() or create() has run.
	 */
	public int getId() {
		return Integer.parseInt(imgFrame.getName());
	}

	public StrengthItem setId(int item) {
		this.id = item;
		this.imgFrame.setName(item+"");
		return this;
	}
	public int getLevel() {
		return level;
	}

	public boolean setLevel(int level) {
		int money1 = GPlayData.getCrystal();
		int money2 = 0;
		// Sums the step costs from the current level up to the target; going from 1 to 3, for
		// example, costs money[id][1] + money[id][2]. A target at or below the current level
		// leaves the loop empty and the cost at 0.
		for(int i = this.level;i<level;i++){
			System.out.println(i+","+this.level+","+level);
			money2+=money[id][i];
		}
		
		// With too few crystals the level, the display and the saved data are left unchanged.
		if(money1<money2){
			System.out.println("水晶不足");
			return false;
		}
		GPlayData.setCrystal(money1-money2);
		// When the item's data is upgrade data 3, each successful purchase also grants a shield.
		if(this.data == GUpgradeData.getData(3))
		GPlayData.addShield();
		this.level = level;
		this.setLevel();
		data.setLevel(this.level);
		// Saved only after both the local level and the upgrade data hold the new value, so the
		// record stores it.
		GRecord.writeRecord(0, null);
		System.out.println("level:"+data.getLevel());
		return true;
	}
	
	/**
	 * Jumps straight to MAX_LEVEL without charging crystals or adding a shield, then updates the
	 * display, the data and the record the same way setLevel(int) does.
	 */
	public boolean setLevelByPay() {
		this.level = StrengthScreen.MAX_LEVEL;
		this.setLevel();
		data.setLevel(this.level);
		GRecord.writeRecord(0, null);
		System.out.println("level:"+data.getLevel());
		return true;
	}
	
	/**
	 * Makes the first `level` points visible and shows only the label at index level-1. For
	 * example, level 3 shows points 0 to 2 and imgLevels[2], while level 0 shows no points and no
	 * label. imgLevels must be at least as long as imgPoints.
	 */
	private StrengthItem setLevel() {
		for (int i =0 ;i<imgPoints.length;i++){
			if(i<level)
			imgPoints[i].setVisible(true);
			else
				imgPoints[i].setVisible(false);
			if(level-1==0){
				this.imgLevels[i].setVisible(false);
			}
			if(i==level-1)
			this.imgLevels[i].setVisible(true);
			else{
				System.out.println(level+","+i);
				this.imgLevels[i].setVisible(false);
			}
		}
		return this;
	}

	public StrengthItem(Image imgFrame ,Image imgFocus, Image imgIcon,Image imgTitle,
			Image imgGrid, Image[] imgPoints,Image[] imgLevels, float x,float y,int id,int level) {
		this.imgFrame = imgFrame;
		this.frameDrawable = imgFrame.getDrawable();
		this.focusDrawable = imgFocus.getDrawable();
		this.imgFocus = imgFocus;
		this.imgNotFocus = imgFrame;
		this.imgGrid = imgGrid;
		this.imgPoints = imgPoints;
		this.x = x;
		this.y = y;
		this.id = id;
		this.level = level;
		this.imgLevels = imgLevels;
		// The data object is chosen by the id given here; a later setId() changes the frame name
		// and the cost row but not data.
		data = GUpgradeData.getData(id);
	}


	private void initParticle() {
		GScene.getParticleSystem("ui_qianghuaZuo")
				.create(CoordTools.getActorCenterX(imgFrame)+12, CoordTools.getActorCenterY(imgFrame)+2);
	}
	
	public StrengthItem create() {

		setId(id);
		// The focus image is added before the frame, so within the layer the frame is drawn after
		// it; it stays hidden until setFocus(true).
		GStage.addToLayer(GLayer.ui, imgFocus);
		imgFocus.setVisible(false);
		GStage.addToLayer(GLayer.ui, imgFrame);
		imgFocus.setPosition(x, y);
		imgFrame.setPosition(x, y);
		imgFrame.setTouchable(Touchable.enabled);
		// The grid sits at a fixed offset of 184, 55 from the item position.
		imgGrid.setPosition(x+184, y+55);
		GStage.addToLayer(GLayer.ui, imgGrid);
		for (int i =0; i<imgPoints.length;i++){
			imgPoints[i].setVisible(false);
			GStage.addToLayer(GLayer.ui, imgPoints[i]);
			GStage.addToLayer(GLayer.ui, imgLevels[i]);
			// The first point is anchored to the grid's bottom-right with a -2 margin; each later
			// point is placed on top of the previous one and aligned to its right edge.
			if(i==0){
				CoordTools.MarginInnerBottomTo(imgGrid, imgPoints[0], -2);
				CoordTools.MarginInnerRightTo(imgGrid, imgPoints[0], -2);
				System.out.println(imgPoints[0].getX()+",,,,"+imgPoints[0].getY());
			}
			else{
				CoordTools.MarginTopTo(imgPoints[i-1], imgPoints[i], 0);
				CoordTools.MarginInnerRightTo(imgPoints[i-1], imgPoints[i], 0);
			}
			imgPoints[i].setTouchable(Touchable.disabled);
		}
		// Every level label is placed at the same spot, 15 above point 4, and setLevel() shows at
		// most one of them; this needs at least five points.
		for(Image img:imgLevels){
				CoordTools.MarginTopTo(imgPoints[4], img, 15);
				CoordTools.MarginInnerRightTo(imgPoints[4], img, 0);
		}
		this.setLevel(); 
		initParticle();
		return this;
	}
	
	/**
	 * Re-adds every part, points and labels included, to the given layer.
	 */
	public void changeGroup(GLayer layer) {
		GStage.addToLayer(layer, imgFrame);
		GStage.addToLayer(layer, imgFocus);
		GStage.addToLayer(layer, imgGrid);
		for (int i =0; i<imgPoints.length;i++){
			GStage.addToLayer(layer, imgPoints[i]);
		}
		for (int i =0; i<imgLevels.length;i++){
			GStage.addToLayer(layer, imgLevels[i]);
		}
	}

	public void setTouchable(boolean touchable) {
		if (touchable) {
			imgFrame.setTouchable(Touchable.enabled);
			imgFocus.setTouchable(Touchable.enabled);
			imgGrid.setTouchable(Touchable.enabled);
			for (int i =0; i<imgPoints.length;i++)
				imgPoints[i].setTouchable(Touchable.enabled);
			for (int i =0; i<imgLevels.length;i++)
				imgLevels[i].setTouchable(Touchable.enabled);
		} else {
			imgFrame.setTouchable(Touchable.disabled);
			imgFocus.setTouchable(Touchable.disabled);
			imgGrid.setTouchable(Touchable.disabled);
			for (int i =0; i<imgPoints.length;i++)
				imgPoints[i].setTouchable(Touchable.disabled);
			for (int i =0; i<imgLevels.length;i++)
				imgLevels[i].setTouchable(Touchable.disabled);
		}
	}
	
	public Actor getImgGrid() {
		return imgGrid;
	}

	public void setImgGrid(Actor imgGrid) {
		this.imgGrid = imgGrid;
	}

	/**
	 * Callbacks get the item itself, so one listener can serve every row and tell them apart
	 * through getId() or getLevel().
	 */
	public static interface DownListener{
		public void onDown(InputEvent event,StrengthItem item);
	}
	
	public static interface UpListener{
		public void onUp(InputEvent event,StrengthItem item);
	}
}

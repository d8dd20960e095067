/*
 * Drives one row of the upgrade screen: a frame, a focus highlight, a grid with point images, one
 * level image per level, and the upgrade purchase. The constructor only stores images and looks up
 * the row's GUpgradeData. create then names the frame with the id, places the grid, points and
 * level images, and shows the current level. setLevel(int) charges crystals from the static money
 * table, stores the new level, saves the record and plays a particle, while setLevelByPay jumps to
 * the maximum without charge. Touches on the frame are passed to the listeners given to
 * setListener.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

/**
 * 强化页面的item 
 *  包括普通框架和 选中框架 level 等级图片
 *  ,还包括等级框 grid
 */
public class StrengthItem {
	/**
	 * Looked up by id in the constructor. setLevel writes the new level into it and compares it by
	 * reference with the entry for id 3.
	 */
	private GUpgradeData data;
	private Image imgFrame;				//普通背框（单选）
	private Image imgFocus;				//选择背框
	private Image imgNotFocus;				//未选择背框
	/**
	 * One per level step; at level i the first i points are shown.
	 */
	private Image[] imgPoints;   		// level 级别 （多选）
	/**
	 * Only the entry at index level-1 is shown. It needs at least as many entries as imgPoints.
	 */
	private Image[] imgLevels;   		// level 级别 level图  点击响应位置
	private Actor imgGrid;
    private Drawable focusDrawable ;    // 点击状态下的样式
    private Drawable frameDrawable ;	   //默认状态下的样式
    
    /**
     * Shared by all items and must be set through setMoney before setLevel(int) runs. Entry
     * [id][i] is the cost of going from level i to level i+1.
     */
    public static int money[][];		//强化需要的晶球  id+ level
    private float x;
    private float y;
    private boolean isFocus;			//是否选中
    private int id;						//当前条属性的id
    private int level;					//当前条属性的等级
    
    
    public static int[][] getMoney() {
		return money;
	}
	public static void setMoney(int[][] cost) {
		money = cost;
	}
	//监听事件接口
    public interface DownListener{
    	void onDown(InputEvent event, StrengthItem x);
    }
    
    public interface UpListener{
    	void onUp(InputEvent event, StrengthItem item);
    }
    
    /**
     * Registers only on imgFrame, so touches elsewhere in the row are not reported. Both listeners
     * must be non-null and receive this item. Returns this for chaining.
     */
    public StrengthItem setListener(final DownListener d, final UpListener u){
    	imgFrame.addListener(new ActorGestureListener(){
    		@Override
    		public void touchDown(InputEvent event, float x, float y, int pointer,
        			int button) {
    			d.onDown(event,StrengthItem.this);
    			super.touchDown(event, x, y, pointer, button);
        	}
        	
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer,
        			int button) {
        		u.onUp(event,StrengthItem.this);
        		super.touchUp(event, x, y, pointer, button);
        	}
        });
    	return this;
    }
    //构造函数
	public StrengthItem(Image imgFrame, Image imgFocus, Image imgIcon,
			Image imgTitle, Image imgGrid, Image[] imgPoints, Image[] imgLevels, float x, float y, int id,
			int level) {
		 
		 this.imgFrame = imgFrame;
		 frameDrawable = imgFrame.getDrawable();
		 focusDrawable = imgFocus.getDrawable();
		 
		 this.imgFocus = imgFocus;
		 // imgNotFocus is the same image as imgFrame.
		 this.imgNotFocus = imgFrame;
		 this.imgGrid = imgGrid;
		 this.imgPoints = imgPoints;
	     this.x = x;
	     this.y = y;
	     this.id = id;
	     this.level = level;
	     
	     this.imgLevels = imgLevels;
	     
	     data = GUpgradeData.getData(id);
	}
	 public StrengthItem create(){
	    	
	    	 // getId parses the frame name, so it depends on this call.
	    	 setId(id);
	    	 imgFocus.setVisible(false);
	    	 GStage.addToLayer(GLayer.ui, imgFrame);
	    	 imgFocus.setPosition(x, y);
	    	 imgFrame.setPosition(x, y);
	    	 imgFrame.setTouchable(Touchable.enabled);
	    	 // The grid sits at offset (184, 55) from the row and starts hidden.
	    	 imgGrid.setPosition(x+184, y+55);
	    	 GStage.addToLayer(GLayer.ui, imgGrid);
	    	 imgGrid.setVisible(false);
	    	 //创建等级表
	    	 for(int i = 0;i<imgPoints.length;i++){
	    		 imgPoints[i].setVisible(false);
	    		 
	    		 if(i==0){
	    			 // The first point is anchored to the grid's bottom-right corner with -2
	    			 // margins. Each later point goes above the one before it and is right-aligned
	    			 // with it, building a column upward.
	    			 CoordTools.MarginInnerBottomTo(imgGrid,imgPoints[0],-2);
	    		 	 CoordTools.MarginInnerRightTo(imgGrid,imgPoints[0],-2);
	    		 	 System.out.println(imgPoints[0].getX()+",,,,"+imgPoints[0].getY());
	    		 }else {
	    			 CoordTools.MarginTopTo(imgPoints[i-1], imgPoints[i],0);
		    		 CoordTools.MarginInnerRightTo(imgPoints[i-1], imgPoints[i], 0);
				}
				 imgPoints[i].setTouchable(Touchable.disabled);
				 // Level images use fixed positions, not the row's x and y: x is 350 and y is 158
				 // + i*97, so i = 2 gives 352.
				 imgLevels[i].setPosition(350, 5+153+i*(97));
			 }
	    	 
	    	 setLevel();
	    	 initParticle();
	    	 return this;
	     }
	//图层处理
	public void changeGroup(GLayer layer) {
		GStage.addToLayer(layer, imgFrame);
		GStage.addToLayer(layer, imgFocus);
		GStage.addToLayer(layer, imgGrid);
		for (int i=0;i<imgPoints.length;i++) {
			GStage.addToLayer(layer,imgPoints[i]);
		}
		 for(int i = 0;i<imgLevels.length;i++){
			 GStage.addToLayer(layer, imgLevels[i]);
		 }
	}
	public float getX() {
		return x;
	}
	/**
	 * Moves only the frame; the focus, grid and points keep their places.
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
	/**
	 * Only toggles the highlight's visibility; the frame stays shown beneath it.
	 */
	public StrengthItem setFocus(boolean isFocus) {
		this.isFocus = isFocus;
		
		imgFocus.setVisible(isFocus);
		return this;
	}
	public void setTouchable(boolean p){
		if(p){
			imgFrame.setTouchable(Touchable.enabled);
			imgFocus.setTouchable(Touchable.enabled);
			imgGrid.setTouchable(Touchable.enabled);
			for(int i = 0;i<imgPoints.length;i++){
	    		 imgPoints[i].setTouchable(Touchable.enabled);
			}
			for(int i = 0;i<imgLevels.length;i++){
	    		 imgLevels[i].setTouchable(Touchable.enabled);
			}
		}else {
			imgFrame.setTouchable(Touchable.disabled);
			imgFocus.setTouchable(Touchable.disabled);
			imgGrid.setTouchable(Touchable.disabled);
			for(int i = 0;i<imgPoints.length;i++){
	    		 imgPoints[i].setTouchable(Touchable.disabled);
			}
			for(int i = 0;i<imgLevels.length;i++){
	    		 imgLevels[i].setTouchable(Touchable.disabled);
			}
		}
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
	
	public int getId() {
		// Parses the name set by setId, so it throws NumberFormatException before setId or create
		// has run.
		return Integer.parseInt(imgFrame.getName());
	}
	public StrengthItem setId(int id) {
		this.id = id;
		imgFrame.setName(id+"");
		return this;
	}
	public int getLevel() {
		return level;
	}
	/**
	 * The cost is the sum of money[id][i] for each level from the current one up to the target
	 * minus one: going from 1 to 3 with costs 100 and 200 needs 300. A target at or below the
	 * current level sums nothing and costs 0. With too few crystals it returns false and changes
	 * nothing. Otherwise it deducts the cost before changing the level.
	 */
	public boolean setLevel(int level){
		int hasMoney = GPlayData.getCrystal();
		int needMoney = 0;
		for (int i = this.level; i < level; i++) {
			System.out.println(i+","+this.level+","+level);
			needMoney += money[id][i];
		}
		if (hasMoney < needMoney) {
			System.out.println("水晶不足");
			return false;
		}
		GPlayData.setCrystal(hasMoney - needMoney);
		// Reference comparison with the data for id 3; upgrading that row also calls addShield.
		if (data == GUpgradeData.getData(3)) {
			// 护盾
			GPlayData.addShield();
		}
		
		this.level=level;
		setLevel();
		data.setLevel(this.level);
		// Saves only after the level is stored in data.
		GRecord.writeRecord(0, null);
		System.out.println("level:" + data.getLevel());
		MyLog.Log("强化成功===");
		// Particle at x 250 and y 200 + id*97 on the top layer, so id 2 gives y 394.
		GameParticle particle = new GParticleSystem(26, 1, 1).create(250f, 200+id*(97));
		GStage.addToLayer(GLayer.top, particle);
		// Sets the event flag on MainMenu.teach after each successful upgrade.
		MainMenu.teach.setIsEventDowm(true);
		return true;
	}
	public boolean setLevelByPay() {
		
		// Jumps straight to StrengthScreen.MAX_LEVEL without checking or deducting crystals, with
		// no shield or particle, but still saves the record.
		this.level = StrengthScreen.MAX_LEVEL;
		setLevel();
		data.setLevel(this.level);
		GRecord.writeRecord(0, null);
		System.out.println("level:" + data.getLevel());
		return true;
	}
	/**
	 * Point i is shown when i < level, so level 3 shows points 0-2. Of the level images only index
	 * level-1 stays visible, so level 0 shows none.
	 */
	private StrengthItem setLevel() {
		for (int i=0;i<imgPoints.length;i++) {
			if (i < level) {
				imgPoints[i].setVisible(true);
			}else {
				imgPoints[i].setVisible(false);
			}
			if(level-1==0){
				imgLevels[i].setVisible(false);
			}
			if(i==level-1){
				imgLevels[i].setVisible(true);
			}
			else {
				System.out.println(level+","+i);
				imgLevels[i].setVisible(false);
			}
		}
		return this;
	}
	private void initParticle() {
	}
	public Actor getImgGrid() {
		return imgGrid;
	}
	public void setImgGrid(Actor imgGrid) {
		this.imgGrid = imgGrid;
	}
}

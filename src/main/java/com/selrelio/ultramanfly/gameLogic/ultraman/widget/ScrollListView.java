/*
 * A scrollable list of achievement rows. Each row has a background, two title actors, an award
 * text built from GAchieveData, a get button, a received mark and a looping particle effect placed
 * at the button's centre. setItemPosition lays out every row from the y of the first background,
 * so scrolling only changes that y and lays out the rest again. Pan moves the list by the drag
 * delta, and fling starts a scroll that slows down each frame. outBoundReturn animates the first
 * background back when an end of the list has passed the view's edge.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/********
 * 成就滚动条
 */
public class ScrollListView extends GClipGroup {
	private float padding = 2;//间距
	private Image[] imgBgs;
	private SimpleButton[] imgBtnGets;
	private Actor[] imgTitle1s,imgTitle2s;
	private Image[] imgHasGets;
	private Actor[] gitfInfos;
	private GParticleSprite[] pBtns;

	/**
	 * Every array is indexed by the same row number up to imgBgs.length, so each needs at least
	 * that many entries. gitfInfos is sized from imgTitle1s but filled for every GAchieveData
	 * entry, so the data length must not exceed imgTitle1s.length.
	 */
	public ScrollListView(Image[] imgBgs,SimpleButton[] imgBtnGets,Actor[] imgTitle1s,Actor[] imgTitle2s,
			Image[] imgHasGets) {
		this.imgBgs=imgBgs;
		this.imgBtnGets=imgBtnGets;
		this.imgTitle1s=imgTitle1s;
		this.imgTitle2s=imgTitle2s;
		this.imgHasGets=imgHasGets;		
		//奖励信息
		gitfInfos = new Actor[imgTitle1s.length];
		for (int i = 0; i < GAchieveData.getDataLength(); i++) {
			Actor actor = new GUITools().getText("("+GAchieveData.getData(i).getAwardInfo()+")",Color.ORANGE,0.6f);
			gitfInfos[i]=actor;
		}
		//粒子
		pBtns =new GParticleSprite[imgBgs.length];
		// One looping effect per row is created at 0,0, and setItemPosition later moves it to its
		// button's centre.
		for (int i = 0; i < imgBgs.length; i++) {
			pBtns[i]=GScene.getParticleSystem("ui_chengjiuLing").create(0,0);
			pBtns[i].setLoop(true);
		}
		this.init();
	}

	public Image[] getImgBgs() {
		return imgBgs;
	}

	public void setImgBgs(Image[] imgBgs) {
		this.imgBgs = imgBgs;
	}

	public SimpleButton[] getImgBtnGets() {
		return imgBtnGets;
	}

	public void setImgBtnGets(SimpleButton[] imgBtnGets) {
		this.imgBtnGets = imgBtnGets;
	}

	public Actor[] getImgTitle1s() {
		return imgTitle1s;
	}

	public void setImgTitle1s(Actor[] imgTitle1s) {
		this.imgTitle1s = imgTitle1s;
	}

	public Actor[] getImgTitle2s() {
		return imgTitle2s;
	}

	public void setImgTitle2s(Actor[] imgTitle2s) {
		this.imgTitle2s = imgTitle2s;
	}

	/**
	 * Sizes the view to n rows. With 100-high backgrounds and the padding of 2, n = 3 gives 306.
	 */
	public void setShowItemNum(int n) {
		this.setHeight((imgBgs[0].getHeight()+padding)*n);
	}
	
    /**
     * Full height of all rows including padding; outBoundReturn uses it as the scroll range.
     */
    private float getItemsHeight(){
        return (imgBgs[0].getHeight()+padding)*imgBgs.length;
    }
    /**
     * The first background's y is the single scroll position from which every other row is
     * derived.
     */
    private float getItemY(){
        return imgBgs[0].getY();
    }
	
	private void init() {
		// Actors are added row by row in this order, so each row's particle draws above its button
		// and background. The particle's visibility copies the button's only once, here.
		this.setWidth(imgBgs[0].getWidth());
		for (int i = 0; i < imgBgs.length; i++) {
			addActor(imgBgs[i]);
			addActor(imgTitle1s[i]);
			addActor(imgTitle2s[i]);
			addActor(gitfInfos[i]);
			addActor(imgBtnGets[i]);
			addActor(imgHasGets[i]);
			addActor(pBtns[i]);
			pBtns[i].setVisible(imgBtnGets[i].isVisible());
		}
		setItemPosition(0);
		setListener();
	}
	
	/**
	 * Puts the first background at (0, y) and derives everything else from it. Later backgrounds
	 * follow the previous one with padding. Titles, award text, button and mark follow their row,
	 * and the particle goes to the button's centre. It reads current sizes and positions, so it
	 * must run again after any of them change.
	 */
	private void setItemPosition(float y) {
		MyLog.Log("\t//修改成就坐标");
		for (int i = 0; i < imgBgs.length; i++) {
			//背景
			if (i==0) {
				imgBgs[i].setPosition(0, y);
			}else {
				CoordTools.MarginBottomTo(imgBgs[i-1], imgBgs[i], padding);
			}
			CoordTools.MarginInnerLeftTo(imgBgs[i], imgTitle1s[i], 90);
			CoordTools.MarginInnerTopTo(imgBgs[i], imgTitle1s[i], 45);
			//标题
			CoordTools.MarginRightTo(imgTitle1s[i], gitfInfos[i], 5);
			CoordTools.MarginInnerTopTo(imgTitle1s[i], gitfInfos[i], 4);
			//正文
			CoordTools.MarginInnerLeftTo(imgBgs[i], imgTitle2s[i], 90);
			CoordTools.MarginTopTo(imgTitle1s[i], imgTitle2s[i], 10);
			//Btn
			CoordTools.MarginInnerRightTo(imgBgs[i], imgBtnGets[i], 20);
			CoordTools.MarginInnerTopTo(imgBgs[i], imgBtnGets[i], 22);
			//已领取标记
			CoordTools.MarginInnerRightTo(imgBgs[i], imgHasGets[i], 30);
			CoordTools.MarginInnerTopTo(imgBgs[i], imgHasGets[i], 5);
			//粒子
			pBtns[i].setPosition(imgBtnGets[i].getX()+imgBtnGets[i].getWidth()/2, imgBtnGets[i].getY()+imgBtnGets[i].getHeight()/2);
		}
	}

	public GParticleSprite[] getpBtns() {
		return pBtns;
	}

	public void setpBtns(GParticleSprite[] pBtns) {
		this.pBtns = pBtns;
	}

	private float vY;
	/**
	 * The sign of vY from the last fling picks the side. Example: a view 306 high over 10 rows of
	 * 100 + 2 gives a first-background target of 306 - 1020 = -714.
	 */
	private void outBoundReturn() {
		if (vY<0 && imgBgs[imgBgs.length -1].getY()+imgBgs[imgBgs.length -1].getHeight()<getHeight()) {
			// Only imgBgs[0] is animated. The paired custom action returns false, so it keeps
			// running every frame and lays out all rows again from imgBgs[0]'s current y, which
			// makes the rest follow the move.
			imgBgs[0].addAction(Actions.parallel(
					Actions.moveTo(0, -getItemsHeight()+this.getHeight(), 0.5f)
					,new Action(){
						@Override
						public boolean act(float arg0) {
							setItemPosition(imgBgs[0].getY());
							return false;
						}						
					})
			);
		}		
		// At the other end, a first background above 0 is moved back to 0 over half a second.
		if (vY>0 &&imgBgs[0].getY()>0) {
			imgBgs[0].addAction(
					Actions.parallel(
							Actions.moveTo(0, 0, 0.5f),
							new Action() {								
								@Override
								public boolean act(float arg0) {
									setItemPosition(imgBgs[0].getY());
									return false;
								}
							}
					)
			);			
		}
	}

	private void setListener() {
		this.addListener(new ActorGestureListener() {			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {		
				// vY is set only by fling, so before the first fling it is 0 and this call changes
				// nothing.
				outBoundReturn();
				super.touchUp(event, x, y, pointer, button);
			}
			@Override	
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				vY=velocityY;
				// Each frame moves the list by vY/50 and pulls vY 20 toward zero, without using
				// dt. It stops once vY lies between -21 and 21, or once an edge is passed, after
				// calling outBoundReturn. Example: vY = 500 runs 24 frames, from 500 down to 40,
				// and moves 6480/50 = 129.6 in total.
				ScrollListView.this.addAction(new Action() {
					@Override
					public boolean act(float dt) {
						setItemPosition(getItemY() + vY/50);
						if (vY>0) {
							vY=vY-20;
						}else {
							vY=vY+20;
						}
						if (vY<21 && vY>-21) {
							return true;
						}
						else if (vY>0 && imgBgs[0].getY()>0) {
							outBoundReturn();
							return true;
						}
						else if (vY<0 && (imgBgs[imgBgs.length -1].getY()+imgBgs[imgBgs.length -1].getHeight()<getHeight())) {
							outBoundReturn();
							return true;
						}
						return false;
					}
				});
				super.fling(event, velocityX, velocityY, button);
			}
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// A drag moves the list directly by deltaY with no bound; the following touchUp
				// calls outBoundReturn.
				setItemPosition(getItemY() + deltaY);
				super.pan(event, x, y, deltaX, deltaY);
			}
		});
	}

	public Image[] getImgHasGets() {
		return imgHasGets;
	}

	public void setImgHasGets(Image[] imgHasGets) {
		this.imgHasGets = imgHasGets;
	}	
}

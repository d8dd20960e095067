/*
 * Builds the daily sign-in reward panel as a Group. The constructor runs the UIFrame steps in
 * order: it loads two atlases, stacks background images centred on a 480-wide layout and adds the
 * claim button. Clicks on that button go to a listener supplied through setBtnListener, then a
 * confirm sound plays. dayNum picks which of seven spots gets the today particle. initParticle
 * reads the button's bounds, so it works only after construction.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.GuangGao;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class LandRewardGroup extends Group implements UIFrame {

	private BtnClickListener btnListener;
	
	// 签到次数决定今天签到特效的位置
	private int dayNum = 1;
	
	/**
	 * The claim particle is centred on the button. The today particle uses
	 * p_today_point[dayNum-1], so dayNum 4 gives (117, 491), and dayNum must lie in 1..7.
	 */
	public void initParticle() {
		addActor(p_lingqu = new GParticleSystem(23, 1, 1).create(btnGetReward.getX()+btnGetReward.getWidth()/2, btnGetReward.getY()+btnGetReward.getHeight()/2));
		addActor(p_today = new GParticleSystem(24, 1, 1).create(p_today_point[dayNum-1][0], p_today_point[dayNum-1][1]));
	}
	GameParticle p_lingqu, p_today;
	
	public LandRewardGroup() {
		// initRes must run before initBackground and initButton, because both read the atlases it
		// loads.
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		// The ad hook runs only when both GameMain checks pass, after the panel is fully built.
		if (GameMain.getBestirAd()&&GameMain.isD()) {
			GuangGao.qianDaoVoid(this);
		}
	}
	
	public int getDayNum() {
		return dayNum;
	}

	/**
	 * Values of 7 or more are capped at 7, e.g. 10 becomes 7. Values below 1 pass through
	 * unchanged.
	 */
	public void setDayNum(int daynum) {
		System.out.println(daynum);
		if (daynum<7) {
			this.dayNum = daynum;
		}else {
			this.dayNum = 7;
		}
	}

	/**
	 * 签到界面的组件资源
	 */
	private TextureAtlas packqiandao;
	/**
	 * Both atlases are registered with DisposeTools in initRes, so they are released when the
	 * scene ends.
	 */
	private TextureAtlas packgonggao;
	
	/**
	 * 今天签到的位置
	 */
	static int p_today_point[][] = {{117, 321}, {241, 321}, {368, 321}, {117, 491}, {241, 491}, {368, 491}, {243, 624} };
	
	
	private SimpleButton btnGetReward;

	@Override
	public void initData() {
		
	}

	@Override
	public void initRes() {
		packqiandao = GAssetsManager.getTextureAtlas("myui/qiandao.pack");
		packgonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/qiandao.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/gonggao.pack");
	}

	@Override
	public void initBackground() {
		Image image = new Image(packqiandao.findRegion("qiandao001"));
		// Centred horizontally for a width of 480, then shifted 50 px left and placed at y -5.
		image.setPosition((480 - image.getWidth()) / 2 - 50, -5);
		addActor(image);
		
		image = new Image(packgonggao.findRegion("gonggao001"));
		image.setPosition(0, 154);
		addActor(image);
		
		image = new Image(packqiandao.findRegion("qiandao005"));
		image.setPosition((480 - image.getWidth()) / 2, 230);
		addActor(image);
		
		image = new Image(packqiandao.findRegion("qiandao002"));
		image.setPosition((480 - image.getWidth()) / 2, 150);
		addActor(image);
	}

	@Override
	public void initFrame() {

	}

	@Override
	public void initButton() {
		// The stored btnListener is checked for null on each click, so clicks before
		// setBtnListener only play the sound.
		btnGetReward = new SimpleButton(packqiandao.findRegion("qiandao003")).setMode(1)
				.setDownImage(packqiandao.findRegion("qiandao004")).addListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				if (btnListener!=null) {
					btnListener.onClick(event);
				}
				GSound.playSound("sure.ogg");
			}
		}).create();
		btnGetReward.setPosition(164, 679);
		
		addActor(btnGetReward);
	}

	@Override
	public void initAction() {
	}

	@Override
	public void initListener() {
		
	}
	
	public void setBtnListener(BtnClickListener l){
		btnListener = l;
	}
	
}

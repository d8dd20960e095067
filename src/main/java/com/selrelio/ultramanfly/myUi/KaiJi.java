/*
 * Start screen shown after loading: init builds the screen in a fixed order, then decides from a
 * purchase flag whether run may count frames in index. Once index reaches 30, the next touch
 * release opens MainMenu. On first start, when GameMain's condition holds, a gift offer pops up
 * once. Atlases registered with DisposeTools while loading are released in dispose.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;

public class KaiJi extends CommonScreen implements UIFrame{
	private Image imgBase;
	private TextureAtlas kaiji;
	private Image name;

	SimpleButton starSimpleButton;
	public static boolean isCanKaiJi;
	public static boolean isCanTanLiBao; 
	
	
	@Override
	public void init() {
		super.init();

		initData();
		
		initRes();

		initBackground();
		
		initFrame();
		
		initButton();
		
		initListener();
		
		initAction();
		
		// If purchase slot 19 is not owned, the offer is shown and the frame counter stays frozen,
		// so a touch cannot leave this screen until isCanKaiJi is set true; if it is owned,
		// counting starts at once.
		if (!JiFei.isBuyed[19]) {
			GuangGao.me.shuJiaLibao();
			isCanKaiJi = false;
		}else {
			isCanKaiJi = true;
		}
		
		if(GameMain.isFA_NewCondition()){
			// Setting is_startgame to 1 limits the popup to the first pass in which both counters
			// are 0. Both callbacks clear the same two JiFei flags, so success and failure leave
			// the same state.
			if(GameMain.is_startgame==0&&GameMain.startgame==0){
				GameMain.is_startgame = 1;
				TanDaLibao tdlb = new TanDaLibao(0, 0, "all");//tanchu
				tdlb.setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						JiFei.isTanChuJiFei=false;
						JiFei.isDiStory=false;
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
						JiFei.isTanChuJiFei=false;
						JiFei.isDiStory=false;
					}
				});
			}
		}
		downBack = true;
		
	}
	
	@Override
	public void initData() {
		// Looping touch-to-continue particle at x 240, 30 pixels above the bottom edge of the
		// screen.
		int y = GMain.screenHeight - 30;
		int x = 240;
		GScene.getParticleSystem("ui_touchcontinue").create(x, y).setLoop(true);
		GameMain.initABCDE();
		
		if (GPlayData.getUserName() == "") {
			String naString = GetName.getUserName();
			GPlayData.setUserName(naString);
		}
		
	}

	@Override
	public void initRes() {
		kaiji = GAssetsManager.getTextureAtlas("myui/kaijime.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/kaijime.pack");
		MainMenuScreen.publicAtlas = GAssetsManager
				.getTextureAtlas("ui/public.pack");
	}
	
	@Override
	public void initBackground() {
		// Starts the menu track unless the check finds it is already the current music.
		if (GSound.getCurMusic() == null || GSound.getCurMusic()!= "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		GAssetsManager.loadTexture("kaiji.jpg");
		imgBase = new Image(GAssetsManager.getTextureRegion("kaiji.jpg"));
		imgBase.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, imgBase);
	}
	
	@Override
	public void run() {
		super.run();
		// index counts run ticks only while opening is allowed; gTouchUp needs 30 of them.
		if (isCanKaiJi) {
			index++;
		}

	}
	
	@Override
	public void initFrame() {
		
	}

	@Override
	public void initButton() {
		
	}

	public KaiJi(){
		
	}
	
	@Override
	public void initAction() {
		
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		return true;
	}
	
	
	@Override
	public void gTouchUp(int x, int y, int pointer, int button) {
		// With index at 30 or more, the screen switches; a release before that is only passed to
		// the parent.
		if (index >= 30) {
			// Setting index far negative stops a second release from switching again before the
			// new screen takes over.
			index = -9999;
			isCanTanLiBao = false;
			setScreen(new MainMenu());
		}
		super.gTouchUp(x, y, pointer, button);
	}
	public static boolean downBack = false;
	
	int index = 0;
	@Override
	public void dispose() {
		// Frees every atlas registered with addAltasToDisposeWhileEnd, including kaijime.pack.
		DisposeTools.disposeAllAltas();
	}

}

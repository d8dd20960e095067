/*
 * Builds the achievements screen on UIFrameImpl_me's init hooks: a top board with kill, crystal
 * and score counters, and a scrolling list with one row per achievement. Rows come from parallel
 * arrays indexed by achievement id, so index i of each array belongs to GAchieveData.getData(i).
 * initRes has to load the atlases before the other hooks read them. initFrame creates imgTopBoard
 * before initInfo and initListView position things against it. Claiming a row updates its widgets
 * through the list view, grants the award, saves, and rebuilds the counters.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.ScrollListView;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class AchievementScreen extends UIFrameImpl_me {
    /**
     * Read once when the class loads; this value fixes the size of every per-row array below.
     */
    private static int ACHIEVEMENT_NUM = GAchieveData.getDataLength(); //成就数量
    private Image[] imgBgs;            //列表底
    private SimpleButton[] imgBtnGets; //领取触发
    private Actor[] imgTitle1s;         //成就名
    private Actor[] imgTitle2s;         //成就内容
    private Image[] imgHasGets;      //是否领取过
    private ScrollListView listView;
    private GNumSprite numScore;
    private TextureAtlas chengjiu,achievementAltas;
    private Image imgTopBoard;
    private GNumSprite numEnemy;
    private GNumSprite numCrystal;

    /**
     * Only allocates the row arrays; initListView fills them.
     */
    public AchievementScreen() {

        imgBgs = new Image[ACHIEVEMENT_NUM];
        imgBtnGets = new SimpleButton[ACHIEVEMENT_NUM];
        imgTitle1s = new Actor[ACHIEVEMENT_NUM];
        imgTitle2s = new Actor[ACHIEVEMENT_NUM];
        imgHasGets = new Image[ACHIEVEMENT_NUM];



    }


    public void initData() {
        super.initData();
        System.out.println("GAchieveData.getDataLength():" + GAchieveData.getDataLength());
    }

    public void initRes() {
       // Both atlases are registered with DisposeTools so that dispose can release them. They are
       // loaded before super.initRes runs.
       achievementAltas = GAssetsManager.getTextureAtlas("ui/ui_achievement.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
        //成就独有资源
         chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
        super.initRes();
    }

    public void initBackground() {
        super.initBackground();
        Image background=new Image(chengjiu.findRegion("bg"));
        background.setPosition(0, 0);
        GStage.addToLayer(GLayer.bottom, background);
        Image background1=new Image(chengjiu.findRegion("chengjiu004"));
        background1.setPosition(0, 0);
        background1.setScaleY(1.01f);
        GStage.addToLayer(GLayer.bottom, background1);
    }

    public void initFrame() {
        super.initFrame();
        super.setTitle(chengjiu.findRegion("chengjiu003"));
       // Removes the base frame's screen image and greys the four decorative images to 0.4.
       getImgScreen().remove();
       CommonUtils.setGray(getImgPlant1(), 0.4f);
       CommonUtils.setGray(getImgPlant2(), 0.4f);
       CommonUtils.setGray(getImgPlant3(), 0.4f);
       CommonUtils.setGray(getImgMeteorolite(), 0.4f);
        // Must exist before initInfo and initListView, which place the counters and the list
        // against it.
        imgTopBoard = new Image(chengjiu.findRegion("chengjiu010"));
        imgTopBoard.setPosition(59, 110);
        imgTopBoard.setScaleX(0.93f);
        GStage.addToLayer(GLayer.ui, imgTopBoard);
        initInfo();
        initListView();
    }

    private void initInfo() {
        // Removes the old counters first. initInfo runs again after each claim and would otherwise
        // stack new sprites on top of the old ones.
        if (numEnemy != null) {
            numEnemy.remove();
        }
        if (numCrystal != null) {
            numCrystal.remove();
        }
        if (numScore != null) {
            numScore.remove();
        }
        numEnemy = new GNumSprite(achievementAltas.findRegion("06"),
                GPlayData.getKillNum(), -4, true);
        numCrystal = new GNumSprite(achievementAltas.findRegion("06"),
                GPlayData.getTotalCrystal(), -4, true);

        numScore = new GNumSprite(
                achievementAltas.findRegion("06"),
                GPlayData.getScore(), -4, true);

        // All three counters sit 200 px in from the board's left edge, on rows 37, 58 and 79 px
        // from its top, 21 px apart.
        CoordTools.MarginInnerLeftTo(imgTopBoard, numEnemy, 200);
        CoordTools.MarginInnerTopTo(imgTopBoard, numEnemy, 37);
        CoordTools.MarginInnerLeftTo(imgTopBoard, numCrystal, 200);
        CoordTools.MarginInnerTopTo(imgTopBoard, numCrystal, 58);
        CoordTools.MarginInnerLeftTo(imgTopBoard, numScore, 200);
        CoordTools.MarginInnerTopTo(imgTopBoard, numScore, 79);
        GStage.addToLayer(GLayer.ui, numEnemy);
        GStage.addToLayer(GLayer.ui, numCrystal);
        GStage.addToLayer(GLayer.ui, numScore);

    }


    private void initListView() {
        // Builds row i from achievement i. The button's name stores i as text so the click handler
        // can find its row.
        for (int i = 0; i < ACHIEVEMENT_NUM; i++) {
            imgBgs[i] = new Image(chengjiu.findRegion("chengjiu009"));
            imgBtnGets[i] = new SimpleButton(chengjiu.findRegion("chengjiu007"))
            .setListener(new BtnClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    GSound.playSound("sure.ogg");

                    @SuppressWarnings("static-access")
					int id = Integer.parseInt(event.getListenerActor().getName());

                    System.out.println("\ufffd\ufffd\u0221:" + id);
                    // Works through the list view's own arrays: shows the claimed stamp and hides
                    // the claim button and its pBtns entry. It then grants the award, saves, and
                    // rebuilds the counters from GPlayData.
                    listView.getImgHasGets()[id].setVisible(true);
                    listView.getImgBtnGets()[id].setVisible(false);
                    listView.getpBtns()[id].setVisible(false);
                    GAchieveData.getData(id).addAward();
                    GUITools.addToast("\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd:"
                            + GAchieveData.getData(id).getAwardInfo());
                    GRecord.writeRecord(0, null);
                    initInfo();
                }

            }).create();
            // The claim button shows only for completed, unclaimed achievements, and the stamp
            // below shows only once claimed, so at most one of them is visible in a row.
            imgBtnGets[i].setVisible(GAchieveData.getData(i).isCompleted()
                    && !GAchieveData.getData(i).isAward());
            imgTitle1s[i] = GUITools.getText(GAchieveData.getData(i).getName(),
                    Color.WHITE, 0.8f);
            imgTitle2s[i] = GUITools.getText(GAchieveData.getData(i).getInfo(),
                    Color.WHITE, 0.65f);
            imgHasGets[i] = new Image(achievementAltas.findRegion("03"));
            imgHasGets[i].setVisible(GAchieveData.getData(i).isAward());
            imgBtnGets[i].setName(i + "");

        }
        listView = new ScrollListView(imgBgs, imgBtnGets, imgTitle1s, imgTitle2s,
                imgHasGets);
        // Seven rows show at a time. The clip area is set to the view's full size after it has
        // been positioned.
        listView.setShowItemNum(7);
        CoordTools.horizontalCenter(listView);

        CoordTools.MarginBottomTo(imgTopBoard, listView, 0);

        listView.setClipArea(0, 0, listView.getWidth(), listView.getHeight());
        GStage.addToLayer(GLayer.ui, listView);
    }

    public void initButton() {
        super.initButton();
        // Passes four regions from the achievement atlas to the base frame's buttons.
        super.setButton(
        		chengjiu.findRegion("chengjiu001"),
        		chengjiu.findRegion("chengjiu002"),
        		chengjiu.findRegion("chengjiu005"), 
        		chengjiu.findRegion("chengjiu006"));

    }

    public void initListener() {
    	super.initListener();

        // Hides the second base button and the bottom-right image. Of the two listeners, the first
        // removes this screen from the stack before returning to MainMenu, while the second opens
        // StrengthScreen without removing it.
        super.getBtn2().setVisible(false);
        super.getImgRightBottom().setVisible(false);

        super.setListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
            	removeFromStack();
            	setScreen(new MainMenu());
            }
        }, new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {

                setScreen(new StrengthScreen());
            }
        });
    }
    @Override
    public void init() {
        super.init();
        // Removes the actors returned by getBtnTuhaojin and getpTuhao, then adds a particle effect
        // at (100, 785).
        getBtnTuhaojin().remove();
        getpTuhao().remove();
        GameParticle game=new GParticleSystem(1, 1, 1).create(100,785);
        GStage.addToLayer(GLayer.ui, game);
        // A TanDaLibao is made only when GameMain.isD_NewCondition() holds; its buy callbacks just
        // call the defaults.
        if (GameMain.isD_NewCondition()) {
            TanDaLibao t = new TanDaLibao(0, 0, "");
            t.setOnBuyEndListener(new Message.OnBuyEndListener() {
                @Override
                public void onBuySuccess() {
                    super.onBuySuccess();

                }
                @Override
                public void onBuyFail() {
                    super.onBuyFail();
                }
            });
        }
    }

    public void initAction() {
        super.initAction();
    }

    public void dispose() {
        // Calls DisposeTools.disposeAllAltas, the counterpart of the registrations in initRes,
        // before the base cleanup.
        DisposeTools.disposeAllAltas();
        super.dispose();
    }
}

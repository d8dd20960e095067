/*
 * Builds the in-game pause overlay: fixed background art, a column of buttons for a value gift,
 * resuming, going to the main menu, toggling sound and opening the shop, two supply buttons in the
 * bottom corners, a new-player gift button and looping particles. When
 * ChargingConfig.dianxin_about is true, the value-gift, shop and supply buttons are not added, the
 * new-player gift button is hidden and initParticle is skipped. Each purchase button opens a
 * SupplyGroup on the top layer for one GiftID. Resuming runs a three-count action and hides the
 * overlay, and removing the group resumes GMain.dialog.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class PauseGroup extends Group implements UIFrame {

    /**
     * 继续游戏
     */
    private SimpleButton btnContinue;
    /**
     * 返回主菜单
     */
    private SimpleButton btnMainMenu;
    /**
     * 选择音乐
     */
    private SimpleButton btnOpenSound;
    /**
     * 背景
     */
    private Image imgBg1, imgBg2;

    private Image            imgBase;
    private TextureAtlas     pauseAltas;
    private TextureAtlas     mainAtlas;


    // ***********礼包按钮
    /**
     * 超值礼包
     */
    private SimpleButton     btnGift;

    /**
     * 补给机甲风暴
     */
    private SimpleButton     btnApplyStorm;
    /**
     * 补给量子护盾
     */
    private SimpleButton     btnApplyShield;

    //******新手礼包
    /**
     * 新手礼包购买按钮
     */
    private SimpleButton     xsGiftBtn;
    //新手礼包粒子特效
    private GParticleSprite  pXinshou;

    //***********商店按钮
    /**
     * 前往商店
     */
    private SimpleButton     shopBtn;
    //商店按钮粒子特效
    private GParticleSprite  pSC;
    /**
     * Created only when the shop button is added, so it stays null while dianxin_about is true.
     */
    private GParticleSprite pSCBtn;

    /**
     * initParticle must run after initButton, because it centres pXinshou on xsGiftBtn.
     */
    public PauseGroup() {
        System.out.println("1");
        initData();
        System.out.println("2");
        initRes();
        System.out.println("3");
        initBackground();
        System.out.println("4");
        initFrame();
        System.out.println("5");
        initButton();
        System.out.println("6");
        initListener();
        System.out.println("7");
        initAction();
        System.out.println("8");
        // When this is skipped, pXinshou and the fixed pause particles are never made.
        if(!ChargingConfig.dianxin_about)
        initParticle();
        System.out.println("9");
        // pXinshou is null when initParticle was skipped or the gift was already bought, hence the
        // null checks.
        if (!ChargingConfig.xinshou_gift ||ChargingConfig.dianxin_about) {
            if(xsGiftBtn!=null)
            xsGiftBtn.setVisible(false);
            if(pXinshou!=null)
            pXinshou.setVisible(false);
        }
    }

    /**
     * Resumes GMain.dialog before detaching, so every removal path resumes it. It returns the
     * result of Group.remove().
     */
    @Override
    public boolean remove() {
        System.out.println("pause remove");
        GMain.dialog.resume();
        return super.remove();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initRes() {
        pauseAltas = GAssetsManager.getTextureAtlas("ui/ui_pause.pack");
        mainAtlas = GAssetsManager.getTextureAtlas("ui/mainmenu.pack");
    }


    @Override
    public void initBackground() {
        addActor(imgBg1 = new Image(pauseAltas.findRegion("001")));
        addActor(imgBg2 = new Image(pauseAltas.findRegion("008")));
        // The two background pieces use fixed coordinates rather than CoordTools layout.
        imgBg1.setPosition(55, 350);
        imgBg2.setPosition(270, 30);

        // The base strip is pinned to the bottom of the screen and centred horizontally.
        addActor(imgBase = new Image(mainAtlas.findRegion("009")));
        CoordTools.setInnerScreenBottom(imgBase);
        CoordTools.horizontalCenter(imgBase);
    }

    private void initParticle() {

        // 新手大礼包
        if(!GMessage.isBuyed[16]){
            // Made only while GMessage.isBuyed[16] is false, which is the same test that decides
            // whether xsGiftBtn is added. It is centred on that button, 8 off in y.
            pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(this, 0, 0);
            CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
        }
        
        // 暂停界面粒子特效
        GParticleSprite pause_zuo = GScene.getParticleSystem("ui_zantingZuo").create(this, 0, 0);
        // The left and right effects sit 200 below GMain.GAME_HEIGHT at x 152 and 328. The two
        // rings below sit 180 below it at x 125 and 355, all looping.
        GParticleSprite pause_you = GScene.getParticleSystem("ui_zantingYou").create(this, 0, 0);
        pause_zuo.setLoop(true);
        pause_zuo.setPosition(152, GMain.GAME_HEIGHT - 200);
        pause_you.setLoop(true);
        pause_you.setPosition(328, GMain.GAME_HEIGHT - 200);
        // 小圆圈
        GParticleSprite quan1 = GScene.getParticleSystem("ui_quan").create(this, 0, 0);
        GParticleSprite quan2 = GScene.getParticleSystem("ui_quan").create(this, 0, 0);
        quan1.setLoop(true);
        quan1.setPosition(125, GMain.GAME_HEIGHT - 180);
        quan2.setLoop(true);
        quan2.setPosition(355, GMain.GAME_HEIGHT - 180);
    }

    @Override
    public void initFrame() {

        // The group takes no touches itself; only its buttons do.
        setTouchable(Touchable.childrenOnly);
    }

    @Override
    public void initButton() {
        //        新手大礼包
        CoordTools.horizontalCenter(xsGiftBtn = new SimpleButton(MainMenuScreen.publicAtlas.findRegion(GMessage.isMyjd?"11":"11a")).create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Opens the new-player gift purchase. On success, both the button and its particle
                // are removed from the overlay.
                new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.XINSHOU_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {

                        xsGiftBtn.remove();
                        pXinshou.remove();

                        super.onBuySuccess();
                    }

                    @Override
                    public void onBuyFail() {

                        super.onBuyFail();
                    }
                });
                GSound.playSound("sure.ogg");
            }
        }));

        // The button is built in every case but added only while the gift is unbought.
        if (!GMessage.isBuyed[16]) {
            addActor(xsGiftBtn);
        }


        CoordTools.horizontalCenter(btnGift = new SimpleButton(pauseAltas.findRegion("007")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GMain.dialog.getToast("宝石5万,必杀x10,护盾x10,生命x1", 1);
                GSound.playSound("sure.ogg");
                System.out.println("超值礼包");

                // The dialog is kept in GPlayUI.supplyGroup. On success the life display is
                // redrawn, so bought lives show at once.
                GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        GPlayUI.drawPlaneLives();
                        System.out.println("GPlayData.getLife():" + GPlayData.getLife());
                        super.onBuySuccess();
                    }

                    @Override
                    public void onBuyFail() {
                        super.onBuyFail();
                    }
                });
            }

        }).create());
        // Placed 110 from the screen top. The resume, menu, sound and shop buttons below chain
        // their positions from it, whether or not it is added.
        CoordTools.MarginScreenTop(btnGift, 110);

        if(!ChargingConfig.dianxin_about){
            addActor(btnGift);
            // The particle centre is read from the button's current bounds, so this must follow
            // the placement above.
            GScene.getParticleSystem("ui_zantingLibao").create(this, btnGift.getX() + btnGift.getWidth() / 2, btnGift.getY() + btnGift.getHeight() / 2).setLoop(true);
        }
        
        // 继续游戏
        CoordTools.horizontalCenter(btnContinue = new SimpleButton(pauseAltas.findRegion("002")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Only when ChargingConfig.isJinLi is set does resuming also call the leaderboard
                // hook.
                if (ChargingConfig.isJinLi) {
                    GMain.dialog.wdjLeaderBoard(1);
                }
                GSound.playSound("sure.ogg");
                System.out.println("继续游戏");
                // scene2d still runs actions on a hidden actor, so the three-count action from
                // GPlayUI keeps running after this group is hidden. inPauseScreen is cleared
                // first, so game code sees the pause as over.
                PauseGroup.this.addAction(GPlayUI.getCountAction(3, PauseGroup.this));
                GPlayUI.inPauseScreen = false;
                PauseGroup.this.setVisible(false);
            }
        }).create());
        // Each button is set 10 below the one above it with a -10 margin, forming a column.
        CoordTools.MarginBottomTo(btnGift, btnContinue, -10);
        addActor(btnContinue);
        // 主菜单按钮
        CoordTools.horizontalCenter(btnMainMenu = new SimpleButton(pauseAltas.findRegion("003")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GSound.playSound("sure.ogg");
                // Opens exit dialog type 1 and shows GPlayUI's shape mask behind it; the overlay
                // itself stays.
                GUITools.exitDialog(1);
                GPlayUI.gShapeMask.setVisible(true);
            }
        }).create());
        CoordTools.MarginBottomTo(btnContinue, btnMainMenu, -10);
        addActor(btnMainMenu);
        // 选择音乐开关
        CoordTools.horizontalCenter(btnOpenSound = new SimpleButton(pauseAltas.findRegion("004")).setMode(2).setDownImage(pauseAltas.findRegion("004-2")).setState(GPlayData.getIsSilence() ? false : true).create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // The click sound plays before the flip, so it follows the old setting. For
                // example, when sound is on, it plays, silence becomes true, and the button state
                // becomes false.
                GSound.playSound("sure.ogg");
                GPlayData.setIsSilence(!GPlayData.getIsSilence());
                GSound.setMusicSilence(GPlayData.getIsSilence());
                GSound.setSoundSilence(GPlayData.getIsSilence());
                System.out.println(btnOpenSound.getState() ? "静音" : "有声音");
                // The button state is set again from the stored flag, so the toggle always matches
                // what GPlayData holds.
                btnOpenSound.setState(!GPlayData.getIsSilence());
            }

        }));
        CoordTools.MarginBottomTo(btnMainMenu, btnOpenSound, -10);
        addActor(btnOpenSound);

        //商店按钮
        CoordTools.horizontalCenter(shopBtn = new SimpleButton(pauseAltas.findRegion("015")).create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // The shop opens on the ui layer with a null argument.
                ShopGroup shopGroup = new ShopGroup(null);
                GStage.addToLayer(GLayer.ui, shopGroup);
                // Only when isCaseA is non-zero and iszhudongSendGift is set is the value gift
                // opened on the top layer with the shop.
                if (ChargingConfig.isCaseA != 0 && ChargingConfig.iszhudongSendGift) {
                    System.out.println("b包 暂停界面 点击进商店");
                    // 商店内打开超值礼包
                    GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                        @Override
                        public void onBuySuccess() {

                            super.onBuySuccess();
                            super.onBuyFail();
                        }

                        @Override
                        public void onBuyFail() {
                            super.onBuyFail();
                        }
                    });
                }
                GSound.playSound("sure.ogg");
                // Ends with the BtnClickListener base handling for the event.
                super.onClick(event);
            }


        }));
        // The shop button is placed under the sound button even when it is not added.
        CoordTools.MarginBottomTo(btnOpenSound, shopBtn, -10);

        if(!ChargingConfig.dianxin_about){
        addActor(shopBtn);
        pSCBtn = GScene.getParticleSystem("shangcheng93").create(this, 0, 0);

        pSC = GScene.getParticleSystem("shangcheng92AnNiu").create(this, 0, 0);
        CoordTools.setParticleToCenter(shopBtn, pSC, 0, 0);
        // pSC sits on the button's centre and pSCBtn is shifted 70 left and 10 down from it.
        CoordTools.setParticleToCenter(shopBtn, pSCBtn, -70, -10);
        }

        // 补给机甲风暴
        CoordTools.MarginScreenBottom(btnApplyStorm = new SimpleButton(pauseAltas.findRegion("005")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GSound.playSound("sure.ogg");
                System.out.println("补给机甲风暴");
                // Opens the storm supply gift with setSecondConfg(false). The button was placed
                // 120 above the screen bottom.
                GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.SKILL_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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

        }).create(), 120);
        // Placed 40 from the left edge, mirroring the shield button on the right.
        CoordTools.MarginScreenLeft(btnApplyStorm, 40);
        if(!ChargingConfig.dianxin_about)
        addActor(btnApplyStorm);
        
        // 量子护盾
        CoordTools.MarginScreenBottom(btnApplyShield = new SimpleButton(pauseAltas.findRegion("006")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GSound.playSound("sure.ogg");
                System.out.println("补给量子护盾");
                // Same flow as the storm supply, using the shield gift ID.
                GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.SHIELD_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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

        }).create(), 120);
        CoordTools.MarginScreenRight(btnApplyShield, 40);

        // Like the other purchase buttons, it is left out whenever dianxin_about is set.
        if(!ChargingConfig.dianxin_about)
        addActor(btnApplyShield);
    }

    /**
     * Empty; clicks are wired in initButton.
     */
    @Override
    public void initListener() {
      
    }

    @Override
    public void initAction() {
      
    }
}

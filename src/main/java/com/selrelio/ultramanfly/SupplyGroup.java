/*
 * Builds a modal gift-offer panel as a scene2d Group: a dimming mask sits behind a centred inner
 * group that holds the background, price and goods art, particle effects and the confirm and
 * cancel buttons, each chosen from the static giftId and ChargingConfig flags. Callers set the
 * gift with setGiftId, call create() to load atlases and build the layers in a fixed order, then
 * call show() to put the panel on a layer. Confirm paths go through sendCodes, which pauses a
 * running game, asks GiftUtils for the gift and shrinks then removes the panel; cancel paths call
 * GMessage.fail or GiftUtils.cancleGift. The inner group, gift id, cancel button, mask and public
 * atlas are static, so every instance shares them. Static freeLife and the selectPay methods build
 * separate revive and payment-choice overlays.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class SupplyGroup extends Group implements UIFrame {

    /**
     * Static inner group that every visual part of the panel is added to. It is scaled from 0 to 1
     * on open and back to 0 on confirm. Each constructor call replaces it, so only the newest
     * panel owns it.
     */
    private static Group supplyGroup;// 控制放大缩小
    /**
     * Static gift id read by every init step and by the click handlers. It must be set before
     * create(), because the atlas, background, price art and button layout all branch on it.
     */
    private static GiftID giftId;
    private static TextureAtlas publicAtlas;
    /**
     * Set to true by each cancel path that closes the panel (cancel button, enlarged close area,
     * the decline button in canren). Nothing in this class reads it.
     */
    public static boolean isMyUI ;
    /**
     * Enlarged transparent hit area placed over the cancel button. addclse creates it; it stays
     * null unless the isJDrequest branch of initButton runs.
     */
    public Group add;

    private TextureAtlas supplyAtlas = null;
    private TextureAtlas qita = null;

    private GParticleSprite pIcon;

    private Image backgroundImage;
    private Image priceImage;
    private Image goodsImage;
    private Image infoImage;
    /**
     * Overlay built by selectPay and selectPayXiaomi. Each call replaces it, and each of its
     * buttons removes it again.
     */
    public Group selectGroup;

    private SimpleButton sureButton;//确定按钮
    /**
     * Static so that getCountAction, a static method, can hide and show it. That action therefore
     * works on whichever cancel button was created most recently.
     */
    private static SimpleButton buttonCancel;//关闭按钮;
    private GScreen screen;

    private GParticleSprite pBtn;
    /**
     * Cached result of bian(): true when one of the four special gifts is shown with
     * ChargingConfig.isChaozhiTuhaoBian set. initFrame uses it to pick the price layout.
     */
    public  boolean isBian1;
    /**
     * Cached result of jdbian(). When true, initButton adds the enlarged close area.
     */
    public  boolean isJDrequest;

    private Image lijifuhuo;
    private Image chaozhibiaoti;
    private Image imageTuhaoTop;

    /**
     * Copied from ChargingConfig.second_charging when the object is created. show() reads it to
     * decide between displaying the panel and sending the purchase straight away.
     */
    private boolean secondConfg = ChargingConfig.second_charging;
    
    /**
     * Creates a fresh static inner group and sizes this group to the full game area, so the mask
     * and the centring in initBackground cover the whole screen.
     */
    public SupplyGroup(GScreen screen) {
        this.screen = screen;
        supplyGroup = new Group();
        setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
    }

    /**
     * Stores the listener globally in GMessage rather than on this panel, so it applies to
     * whichever purchase finishes next. Returns this for chaining.
     */
    public SupplyGroup setOnBuyEndListener(GMessage.OnBuyEndListener onBuyEndListener) {
        GMessage.setOnBuyEndListener(onBuyEndListener);
        return this;
    }
    public boolean isSecondConfg() {
        return secondConfg;
    }

    public SupplyGroup setSecondConfg(boolean secondConfg) {
        return this;
    }

    private static GShapeSprite mask;

    private void setMask(){
        addActor(mask = CommonUtils.createMask(0.8f));
    }

    public GiftID getGiftId() {
        return giftId;
    }

    /**
     * Sets the shared gift id and tells GiftUtils which message index to use. Call this before
     * create(), since every init step reads the id.
     */
    public SupplyGroup setGiftId(GiftID giftId) {
        SupplyGroup.giftId = giftId;
        System.out.println("GiftID:"+giftId);
        GiftUtils.setMessageIndex(giftId);
        return this;
    }

    /**
     * Picks the enum constant whose ordinal equals i. For example, 3 selects the fourth constant.
     * If no constant matches, the previous id stays. Unlike the enum overload, it does not update
     * GiftUtils' message index.
     */
    public SupplyGroup setGiftId(int i) {
        for (GiftID y:GiftID.values()){
            if (y.ordinal() == i){
                giftId = y;
            }
        }
        return this;
    }

    /**
     * The order matters. Atlases must be loaded before any region lookup. initBackground sizes the
     * inner group that initFrame centres its origin on. initFrame sets the zero scale that
     * initAction animates from. initButton positions buttons from the background image.
     */
    public SupplyGroup create() {

        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();

        return this;
    }

    /**
     * When secondConfg is true, the panel is added to the given layer. Otherwise it is never
     * shown: it is detached and the purchase request goes out at once through sendCodes.
     */
    public SupplyGroup show(GLayer zlayer) {
        System.out.println("::"+secondConfg);
        if (secondConfg){
            GStage.addToLayer(zlayer, this);
        }else {
            System.out.println("2--");
            this.remove();
            System.out.println("send22");
            sendCodes();
        }
        return this;
    }

    @Override
    public void initData() {

    }

    /**
     * Loads the atlas the panel draws from. The advanced-function gift has its own pack and every
     * other gift uses the supply pack. qita always points at the supply pack, and publicAtlas
     * (used by canren) at the public pack. The packs are registered with DisposeTools so they are
     * released when the game ends.
     */
    @Override
    public void initRes() {
        if (giftId == GiftID.OPEN_ADVANCED_FUNCTION) {
            supplyAtlas = GAssetsManager.getTextureAtlas("ui/ui_advaced_function.pack");
            DisposeTools.addAltasToDisposeWhileEnd("ui/ui_advaced_function.pack");
        }else {
            supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
            DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");
        }
        qita = GAssetsManager.getTextureAtlas("ui/supply.pack");
        publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
        // The supply pack is registered whatever the branch, because qita always uses it,
        // including when supplyAtlas comes from the advanced-function pack.
        DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");
    }


    @Override
    public void initBackground() {

        // The mask is added first, so it is drawn beneath the inner group added at the end of this
        // method.
        setMask();
        // Picks the background region. The advanced-function gift uses region "3". Each of the
        // four special gifts gets its own art only while isChaozhiTuhaoBian is set. Every other
        // combination falls to "01" when isCaseA is 0, otherwise "01b".
        if (giftId == GiftID.OPEN_ADVANCED_FUNCTION) {
            System.out.println("开启高级功能22222222");
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion(ChargingConfig.isCaseA == 0 ? "3" : ChargingConfig.isCaseA == 0 ? "3" : "3");
            backgroundImage = new Image(findRegion);
        } else if (giftId == GiftID.TUHAOJIN_GIFT && ChargingConfig.isChaozhiTuhaoBian){
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("bgtuhao");
            backgroundImage = new Image(findRegion);
        } else if (giftId == GiftID.OVERFLOW_GIFT && ChargingConfig.isChaozhiTuhaoBian){
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("bgchaozhi");
            backgroundImage = new Image(findRegion);
        } else if (giftId == GiftID.REBORN_FIRST && ChargingConfig.isChaozhiTuhaoBian){//首次复活
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("rebornfirst");
            backgroundImage = new Image(findRegion);
        } else if (giftId == GiftID.REBORN_THIRD && ChargingConfig.isChaozhiTuhaoBian){
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("rebornthird");
            backgroundImage = new Image(findRegion);
        }
        else {
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion(ChargingConfig.isCaseA == 0 ? "01" : "01b");
            backgroundImage = new Image(findRegion);
        }

        if (giftId==GiftID.TUHAOJIN_GIFT){//土豪金礼包
            System.out.println("tuhaojin00");
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("0b");
            imageTuhaoTop = new Image(findRegion);
            CoordTools.MarginTopTo(backgroundImage, imageTuhaoTop, -30);
        }
        if (giftId==GiftID.OVERFLOW_GIFT){//超值礼包
            TextureAtlas.AtlasRegion findRegion = supplyAtlas.findRegion("0b");
            imageTuhaoTop = new Image(findRegion);
            CoordTools.MarginTopTo(backgroundImage, imageTuhaoTop, -30);
        }
        // The inner group takes the background's size, so later coordinates inside it are relative
        // to the background's bottom-left corner. It is then centred within the full-screen group.
        supplyGroup.setBounds(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
        supplyGroup.addActor(backgroundImage);//添加礼包页面的背景
        CoordTools.center(supplyGroup);
        addActor(supplyGroup);
    }

    private boolean addOtherPaybutton(GiftID giftId){
        if(giftId!=GiftID.JINGZI_GIFT&&!ChargingConfig.addParty)
        {

        }
        return false;
    }
    
    /**
     * True only for the TUHAOJIN, OVERFLOW, REBORN_FIRST and REBORN_THIRD gifts, and only while
     * isChaozhiTuhaoBian is set. The result is also stored in isBian1.
     */
    public boolean bian() {
        boolean b = false;
        if ((giftId == GiftID.TUHAOJIN_GIFT || giftId == GiftID.OVERFLOW_GIFT|| giftId == GiftID.REBORN_FIRST||giftId == GiftID.REBORN_THIRD)
                && (ChargingConfig.isChaozhiTuhaoBian)) {
            b = true;
        }
        isBian1 = b;
        return b;
    }

    /**
     * True when isABCD is 1, 3 or 5, simid is 0 and isPayWay is 1. For example, isABCD 2 always
     * gives false. The result is also stored in isJDrequest.
     */
    public boolean jdbian() {
        boolean b = false;
        if (((ChargingConfig.isABCD == 1) || (ChargingConfig.isABCD == 3) || (ChargingConfig.isABCD == 5)) && (ChargingConfig.simid == 0) && ChargingConfig.isPayWay==1) {
            b = true;
        }
        isJDrequest = b;
        return b;
    }

    @Override
    public void initFrame() {
        // Each build of the TUHAOJIN panel increments buyTHJNum and saves the record. The cancel
        // handler checks for the value 1 so that the canren prompt shows only on the first build.
        if(giftId==GiftID.TUHAOJIN_GIFT){//土豪金礼包计数
            System.out.println("diaotu0 GPlayData.buyTHJNum:"+GPlayData.buyTHJNum );

            GPlayData.buyTHJNum ++ ;
            System.out.println("diaotu1 GPlayData.buyTHJNum:"+GPlayData.buyTHJNum );
            GRecord.writeRecord(0,null);
        }
        isBian1=bian();
        isJDrequest = jdbian();
        System.out.println("giftId11111:"+giftId);
        System.out.println("22222222"+ChargingConfig.isChaozhiTuhaoBian);
        System.out.println("isBian1111111::"+isBian1);
        GiftID giftId2 = GiftID.OPEN_ADVANCED_FUNCTION;
        // Special-gift layout: price art and position depend on the gift and on isCaseA. Values 0
        // and 4 share one art set, and 2 and 5 share the "bc" or "c" variants. For the TUHAOJIN
        // and OVERFLOW gifts, an isCaseA outside those four values adds no price image.
        if(isBian1){
            System.out.println("giftId222:"+giftId);
            if(giftId==GiftID.TUHAOJIN_GIFT && (ChargingConfig.isCaseA==0 || ChargingConfig.isCaseA==4) ){
                priceImage = new Image(supplyAtlas.findRegion("tuhao29"));
                priceImage.setPosition(204, 30);
                supplyGroup.addActor(priceImage);
            }else if(giftId==GiftID.TUHAOJIN_GIFT && (ChargingConfig.isCaseA==2 || ChargingConfig.isCaseA==5) ){
                priceImage = new Image(supplyAtlas.findRegion("tuhao29bc"));
                priceImage.setPosition(204, 64);
                supplyGroup.addActor(priceImage);
            }
            else if(giftId==GiftID.OVERFLOW_GIFT && (ChargingConfig.isCaseA==0 || ChargingConfig.isCaseA==4) ){
                System.out.println("超值礼包");
                priceImage = new Image(supplyAtlas.findRegion("chaozhi15"));
                priceImage.setPosition(215, 30);
                supplyGroup.addActor(priceImage);

                chaozhibiaoti = new Image(supplyAtlas.findRegion("chaozhibt"));
                chaozhibiaoti.setPosition(30,-45);
                supplyGroup.addActor(chaozhibiaoti);
            }else if(giftId==GiftID.OVERFLOW_GIFT && (ChargingConfig.isCaseA==2 || ChargingConfig.isCaseA==5) ){
                priceImage = new Image(supplyAtlas.findRegion("chaozhi15bc"));
                priceImage.setPosition(215, 65);
                supplyGroup.addActor(priceImage);

                chaozhibiaoti = new Image(supplyAtlas.findRegion("chaozhibt"));
                chaozhibiaoti.setPosition(30,-45);
                supplyGroup.addActor(chaozhibiaoti);
            }else if(giftId==GiftID.REBORN_FIRST ){
                if(ChargingConfig.isCaseA==0 || ChargingConfig.isCaseA==4)
                    priceImage = new Image(supplyAtlas.findRegion("fh01yuan"));
                else
                    priceImage = new Image(supplyAtlas.findRegion("fh01yuanc"));

                if(ChargingConfig.isCaseA==0 || ChargingConfig.isCaseA==4)
                    priceImage.setPosition(300, 15);
                else
                    priceImage.setPosition(215, 65);
                supplyGroup.addActor(priceImage);

                chaozhibiaoti = new Image(supplyAtlas.findRegion("fhbt1"));
                chaozhibiaoti.setPosition(30,-45);
                supplyGroup.addActor(chaozhibiaoti);
            }else if(giftId==GiftID.REBORN_THIRD ){
                if(ChargingConfig.isCaseA==0 || ChargingConfig.isCaseA==4)
                    priceImage = new Image(supplyAtlas.findRegion("fh8yuan"));
                else
                    priceImage = new Image(supplyAtlas.findRegion("fh8yuanc"));

                // REBORN_THIRD places its price art per case: isCaseA 0 at (320,10), 4 at
                // (170,40), and any other value at (215,65).
                if(ChargingConfig.isCaseA==0 )
                    priceImage.setPosition(320, 10);
                else if(ChargingConfig.isCaseA==4 )
                    priceImage.setPosition(170, 40);
                else
                    priceImage.setPosition(215, 65);
                supplyGroup.addActor(priceImage);

                chaozhibiaoti = new Image(supplyAtlas.findRegion("fhbt2"));
                chaozhibiaoti.setPosition(30,-45);
                supplyGroup.addActor(chaozhibiaoti);
            }
        } else if (giftId != giftId2){
            System.out.println("洽谈");
            infoImage = new Image(supplyAtlas.findRegion(GiftUtils.getGiftUIInfos(giftId)[2]));
            // Centred horizontally inside the background. For example, a 480-wide group and a
            // 300-wide info image give x = 240 - 150 = 90. y is 24 when isCaseA is 0, otherwise
            // 20.
            infoImage.setPosition(supplyGroup.getWidth() / 2 - infoImage.getWidth()/2, ChargingConfig.isCaseA==0?24:20);
            supplyGroup.addActor(infoImage);
            System.out.println("图片1：：："+giftId );
            goodsImage = new Image(supplyAtlas.findRegion(GiftUtils.getGiftUIInfos(giftId)[3]));
            CoordTools.centerTo(backgroundImage,goodsImage);
            // OPEN_YH overrides the centred goods position with fixed offsets from the background:
            // +26,+39 when isCaseA is 2, and +37,+40 when it is 4.
            if(ChargingConfig.isCaseA==2 && (giftId == GiftID.OPEN_YH)){
                goodsImage.setPosition(backgroundImage.getX()+26,backgroundImage.getY()+39);
            }
            if(giftId == GiftID.OPEN_YH && ChargingConfig.isCaseA==4){
                goodsImage.setPosition(backgroundImage.getX()+37,backgroundImage.getY()+40);
            }

            supplyGroup.addActor(goodsImage);

            //创建道具特效
            if (GiftUtils.getGiftUIInfos(giftId)[4] != null) {
                System.out.println(GiftUtils.getGiftUIInfos(giftId)[4]);
                // Index 4 of the gift's UI info names a looping particle effect. The null check
                // above skips the effect for gifts without one. The effect is centred on the goods
                // image, raised by 50 for SKILL_GIFT or 40 for other gifts when isABCD is 0 or 4,
                // and unshifted otherwise.
                pIcon = GScene.getParticleSystem(GiftUtils.getGiftUIInfos(giftId)[4]).create(0, 0);
                pIcon.setLoop(true);

                supplyGroup.addActor(pIcon);
                //(指定道具位置,特效,x偏移量,y偏移量);
                if (ChargingConfig.isABCD==0 || ChargingConfig.isABCD == 4) {//AD
                    if (giftId == GiftID.SKILL_GIFT) {
                        CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 50);
                    } else
                        CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 40);
                } else {//BC
                    CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 0);
                }
            }
        }

        System.out.println("isBian1::"+isBian1);
        System.out.println("giftId::"+giftId);
        // Adds the generic price art (index 5 of the UI info) for case 0 when not in the special
        // layout, and for every gift under case 4. The advanced-function gift puts it near the top
        // at (30,500), and the others at (90,60).
        if ((!isBian1 && ChargingConfig.isCaseA == 0) || ChargingConfig.isCaseA == 4) {

            // Returning here also skips the origin centring and the zero scale below. In that
            // case, the inner group keeps its default scale of 1 and does not grow in from zero.
            if(isBian1 || giftId == GiftID.JINGZI_GIFT){
                return;
            }
            priceImage = new Image(supplyAtlas.findRegion(GiftUtils.getGiftUIInfos(giftId)[5]));

            if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
                priceImage.setPosition(30, 500);
            }else {
                priceImage.setPosition(90, 60);
            }
            supplyGroup.addActor(priceImage);
        }
        // Scaling from the centre origin makes the opening animation in initAction grow from the
        // middle of the panel instead of its corner.
        supplyGroup.setOrigin(supplyGroup.getWidth()/2, supplyGroup.getHeight()/2);
        supplyGroup.setScale(0,0);
    }

    @Override
    public void initButton() {
        TextureAtlas.AtlasRegion sureRegion;//确定按钮;
        TextureAtlas.AtlasRegion sureDownRegion;//确定按钮;
        TextureAtlas.AtlasRegion cancelRegion;//取消按钮;
        TextureAtlas.AtlasRegion cancelDownRegion;//取消按钮;
        float xSure = 0;
        float ySure = 0;//确定变数
        float xCancle = 0;
        float yCancle = 0;//取消变数
        // mode is passed to each SimpleButton. It is 0 for the advanced-function gift and 1 for
        // all other gifts.
        int mode = 0;
        if (giftId == GiftID.OPEN_ADVANCED_FUNCTION) {
            if(ChargingConfig.isCaseA == 0) {//A
                sureRegion = supplyAtlas.findRegion("2");
                sureDownRegion = supplyAtlas.findRegion("2");
                cancelRegion = supplyAtlas.findRegion("1");
                cancelDownRegion = supplyAtlas.findRegion("1");
                xSure = 30;
                // The background sits at x 0 inside the inner group, so this is the background
                // height minus 110. An 800-tall background puts the button at y 690.
                ySure = backgroundImage.getX() + backgroundImage.getHeight() - 110;
                xCancle = 250;
                yCancle = backgroundImage.getX() + backgroundImage.getHeight() - 110;
            }else {
                sureRegion = supplyAtlas.findRegion("2b");
                sureDownRegion = supplyAtlas.findRegion("2b");
                cancelRegion = supplyAtlas.findRegion("public1");
                cancelDownRegion = supplyAtlas.findRegion("public1");
                if(ChargingConfig.isCaseA == 2) {
                    sureRegion = supplyAtlas.findRegion("2");//bc
                    sureDownRegion = supplyAtlas.findRegion("2");
                    if(ChargingConfig.isB){
                        sureRegion = supplyAtlas.findRegion("2b");
                        sureDownRegion = supplyAtlas.findRegion("2b");
                    }
                    cancelRegion = supplyAtlas.findRegion("public1");
                    cancelDownRegion = supplyAtlas.findRegion("public1");
                }
                xSure = 130;
                ySure = backgroundImage.getX() + backgroundImage.getHeight() - 110;
                xCancle = 17;
                // With the background at x 0, this is the height minus 724. An 800-tall background
                // gives y 76.
                yCancle = backgroundImage.getX() + backgroundImage.getHeight() - 724;
            }
            if(ChargingConfig.isCaseA == 4) {//dc
                sureRegion = supplyAtlas.findRegion("2");
                sureDownRegion = supplyAtlas.findRegion("2");
                xSure = 130;
                ySure = backgroundImage.getX() + backgroundImage.getHeight() - 110;
            }
            // For isABCD 2 or 4, the advanced-function cancel button moves to (385,48), the same
            // spot the isCase9 social button uses for this gift.
            if(ChargingConfig.isABCD ==2 || ChargingConfig.isABCD==4){
                xCancle = 385;
                yCancle = 48;
            }
            mode = 0;
        }else {
            // Non-advanced gifts pick button art by isCaseA. Only 0, 2, 4 and 5 assign regions;
            // any other value leaves them null unless the special-gift block below sets them. isB
            // swaps the case-2 confirm art.
            if(ChargingConfig.isCaseA == 0) {//A
                sureRegion = supplyAtlas.findRegion("04");
                sureDownRegion = supplyAtlas.findRegion("05");
                cancelRegion = supplyAtlas.findRegion("02");
                cancelDownRegion = supplyAtlas.findRegion("03");
            }else if(ChargingConfig.isCaseA == 2) {//BC
                sureRegion = supplyAtlas.findRegion("02c");
                sureDownRegion = supplyAtlas.findRegion("02c");
                if(ChargingConfig.isB){
                    sureRegion = supplyAtlas.findRegion("02b");
                    sureDownRegion = supplyAtlas.findRegion("02b");
                }
                cancelRegion = supplyAtlas.findRegion("public1");
                cancelDownRegion = supplyAtlas.findRegion("public1");
            }else if(ChargingConfig.isCaseA == 4) {//DC
                sureRegion = supplyAtlas.findRegion("02c");
                sureDownRegion = supplyAtlas.findRegion("02c");
                cancelRegion = supplyAtlas.findRegion("public1");
                cancelDownRegion = supplyAtlas.findRegion("public1");
            }else if(ChargingConfig.isCaseA == 5) {
                sureRegion = supplyAtlas.findRegion("02b");
                sureDownRegion = supplyAtlas.findRegion("02b");
                cancelRegion = supplyAtlas.findRegion("public1");
                cancelDownRegion = supplyAtlas.findRegion("public1");
            }else {
                sureRegion = null;
                sureDownRegion = null;
                cancelRegion = null;
                cancelDownRegion = null;
            }

            // The four special gifts replace the art chosen above with the "ct" set. Later checks
            // override earlier ones, so for isCaseA 2 with isB set, the result is "ctlq" and
            // "public1".
            if(giftId == GiftID.TUHAOJIN_GIFT||giftId == GiftID.OVERFLOW_GIFT|| giftId == GiftID.REBORN_FIRST || giftId == GiftID.REBORN_THIRD){
                if(ChargingConfig.isCaseA == 2) {//BC
                    sureRegion = supplyAtlas.findRegion("ctgm");
                    sureDownRegion =supplyAtlas.findRegion("ctgm");
                }else if(ChargingConfig.isCaseA == 2 && ChargingConfig.isB){
                    //B机位的领取UI
                    sureRegion = supplyAtlas.findRegion("ctlq");
                    sureDownRegion = supplyAtlas.findRegion("ctlq");
                }
                if(ChargingConfig.isCaseA == 0){//动画礼包的UI
                    sureRegion = supplyAtlas.findRegion("ctgm");
                    sureDownRegion =supplyAtlas.findRegion("ctgm");
                    cancelRegion = supplyAtlas.findRegion("ctqx");
                    cancelDownRegion = supplyAtlas.findRegion("ctqx");
                }
                if(ChargingConfig.isCaseA == 2 && ChargingConfig.isB){//B机位的动画礼包
                    sureRegion = supplyAtlas.findRegion("ctlq");
                    sureDownRegion =supplyAtlas.findRegion("ctlq");
                    cancelRegion = supplyAtlas.findRegion("public1");
                    cancelDownRegion = supplyAtlas.findRegion("public1");
                }
                if(ChargingConfig.isCaseA == 4) {//DC
                    sureRegion = supplyAtlas.findRegion("ctgm");
                    sureDownRegion = supplyAtlas.findRegion("ctgm");
                    cancelRegion = supplyAtlas.findRegion("public1");
                    cancelDownRegion = supplyAtlas.findRegion("public1");
                }
                if(ChargingConfig.isCaseA == 5) {
                    sureRegion = supplyAtlas.findRegion("ctlq");
                    sureDownRegion = supplyAtlas.findRegion("ctlq");
                    cancelRegion = supplyAtlas.findRegion("public1");
                    cancelDownRegion = supplyAtlas.findRegion("public1");
                }
            }

            // Default button positions inside the background. Case 0 puts confirm at (12,285) and
            // cancel at (223,285). Other cases put confirm at (100,292) and cancel at (308,40), or
            // at x 7 when isABCD is 1 or 3.
            if(ChargingConfig.isCaseA == 0) {//A
                xSure = 12;
                ySure = 285;
                xCancle = 223;
                yCancle = 285;
                mode = 1;
            } else {//xCancle, yCancle BC素材中取消按钮偏移位置

                xSure = 100;
                ySure = 292;
                xCancle = 308;
                if(ChargingConfig.isABCD==1 || ChargingConfig.isABCD==3)//bd
                    xCancle = 7;
                yCancle = 40;
                mode = 1;
            }
        }

        SimpleButton socialButton = null;

        // The optional extra button sends the purchase just like confirm. It is always created
        // when isCase9 is set but added to the panel only when isCaseA is not 0.
        if(ChargingConfig.isCase9) {
            TextureAtlas.AtlasRegion socialRegion = supplyAtlas.findRegion("public2");
            TextureAtlas.AtlasRegion socialDownRegion = supplyAtlas.findRegion("public2");

            socialButton = new SimpleButton(socialRegion).setMode(0).setDownImage(socialDownRegion).addListener(new BtnClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    sendCodes();
                    GSound.playSound("button.ogg");
                }
            }).create(308, 40);

            if(giftId == GiftID.OPEN_ADVANCED_FUNCTION) {
                socialButton.setPosition(385 ,48);
            }

            if(ChargingConfig.isCaseA != 0){
                supplyGroup.addActor(socialButton);
            }
        }

        // Special gifts get their own positions, which replace the defaults set above. For isCaseA
        // 0, confirm is at (50,310) and cancel at (250,310). Otherwise confirm is at (250,300) and
        // cancel sits in a corner: (5,2) for isABCD 1 or 3, else (415,5).
        if(giftId == GiftID.TUHAOJIN_GIFT||giftId == GiftID.OVERFLOW_GIFT|| giftId == GiftID.REBORN_FIRST || giftId == GiftID.REBORN_THIRD) {
            if(ChargingConfig.isCaseA == 0) {//
                xCancle = 250;
                yCancle = 310;
                xSure = 50;
                ySure = 310;
            }else{
                if(ChargingConfig.isABCD==1 || ChargingConfig.isABCD==3){
                    xCancle = 5;//bd
                    yCancle = 2;
                }else {
                    xCancle = 415;
                    yCancle = 5;
                }

                xSure = 250;
                ySure = 300;
            }

            if(ChargingConfig.isCase9){
                if(socialButton != null){
                    socialButton.setPosition(415 ,5);
                }
            }
        }

        // 创建确定按钮。向GMessage 发送消息。

        sureButton = new SimpleButton(sureRegion).setMode(mode).setDownImage(sureDownRegion).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                // Confirm tap: sends the purchase through sendCodes, then plays the button sound.
                System.out.println("send33");
                sendCodes();
                GSound.playSound("button.ogg");
            }
        }).create(xSure, ySure);

        SimpleButton otherpayButton = new SimpleButton(qita.findRegion("partypay")).setMode(mode).setDownImage(qita.findRegion("partypay")).addListener(new BtnClickListener(){

            @Override
            public void onClick(InputEvent event) {
                GPlayData.setPartPay(true);
                GSound.playSound("button.ogg");
            }
        }).create(xSure, ySure+66);

        System.out.println("返回值1："+giftId);

        // This sets the static flag, so the tap-anywhere behaviour stays on for every later panel
        // in the session.
        if(ChargingConfig.isABCD == 1){//bd
            ChargingConfig.isTouchAnyWhere = true;
        }

        System.out.println("isTouchAnyWhere:"+ChargingConfig.isTouchAnyWhere);
        // A panel-sized invisible actor turns any tap on the panel into a purchase, except for
        // JINGZI_GIFT. The confirm and cancel buttons are added after it, and scene2d hit-tests
        // later children first, so they still receive their own taps.
        if (ChargingConfig.isTouchAnyWhere && giftId!=GiftID.JINGZI_GIFT) {
            Actor actor = new Actor();
            // The bounds are offset by (-15,-250) from the inner group's corner and use the full
            // game size, so the catch area reaches beyond the background.
            actor.setBounds(-15, -250, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("send11");
                    sendCodes();
                    super.clicked(event, x, y);
                }
            });
            supplyGroup.addActor(actor);
        }

        System.out.println("*******xCancle:"+xCancle);
        System.out.println("*******yCancle:"+yCancle);
        // Cancel tap: pauses a running game, detaches the panel, reports failure to GMessage and
        // plays the back sound. It calls canren only for TUHAOJIN outside case 0, and only on the
        // first build of that gift (buyTHJNum equal to 1).
        buttonCancel = new SimpleButton(cancelRegion).setMode(mode).setDownImage(cancelDownRegion).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {

                if (CommonUtils.isInGameScreen()) {
                    if (!GScene.isGamePause()) {
                        GScene.pauseGame(true);
                    }
                }
                System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
                // remove() here is the enclosing panel's, so the mask and inner group go with it.
                remove();
                GMessage.fail();//向GMessage 发送消息。
                GSound.playSound("back.ogg");
                isMyUI=true;
                System.out.println("**GPlayData.buyTHJNum:"+GPlayData.buyTHJNum );
                if(giftId == GiftID.TUHAOJIN_GIFT && ChargingConfig.isCaseA != 0 && GPlayData.buyTHJNum==1 )//除了a，土豪礼包关闭按钮，滩人
                canren();
            }
        }).create(xCancle, yCancle);
        // For isABCD 3, the cancel button starts hidden and appears after the countdown in
        // getCountAction.
        if(ChargingConfig.isABCD==3) {//d
            buttonCancel.addAction(getCountAction(3, supplyGroup));
        }

        supplyGroup.addActor(sureButton);
        // The animated hand is shown for every case except 0. It is offset 100 up and right of the
        // confirm position.
        if (ChargingConfig.isCaseA!=0) {
            Group group = handGroup();
            group.setPosition(xSure+100, ySure+100);
            supplyGroup.addActor(group);
        }
        supplyGroup.addActor(buttonCancel);
        //确定按钮粒子特效。
        if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
            // The advanced-function gift shows a visible glow centred on confirm, shifted 2 to the
            // right. Other gifts create a different glow but keep it hidden.
            pBtn = GScene.getParticleSystem("ui_fufeiYES").create(0, 0);
            pBtn.setLoop(true);
            supplyGroup.addActor(pBtn);
            CoordTools.setParticleToCenter(sureButton, pBtn, 2,0);
        }else {
            pBtn = GScene.getParticleSystem("ui_bujiYES").create(0, 0);
            pBtn.setLoop(true);
            supplyGroup.addActor(pBtn);
            pBtn.setVisible(false);
            CoordTools.setParticleToCenter(sureButton, pBtn, -2, -2);
        }

        // Added after the cancel button, the enlarged area is hit-tested first and takes taps
        // around and on the cancel button.
        if(isJDrequest) {//基地购买特殊处理
            TextureAtlas.AtlasRegion q1 =supplyAtlas.findRegion("04");
            TextureAtlas.AtlasRegion q2 = supplyAtlas.findRegion("04");
            System.out.println("基地X扩大");
            addclse(buttonCancel, buttonCancel.getX(), buttonCancel.getY());
            supplyGroup.addActor(add);
        }
    }

    /**************扩大关闭按钮的点击区域**********/
    public void addclse(SimpleButton close,float x,float y){
        // Removing and clearing the previous area first keeps repeated calls from leaving stacked
        // hit areas.
        if (add != null){
            add.remove();
            add.clear();
        }
        add = new Group();
        // The area starts half a button plus 20 below and left of (x,y) and is four times the
        // cancel button's size. For a 40x40 button at (385,48), this gives a 160x160 area at
        // (345,8).
        add.setPosition(x - close.getWidth()/2 -20 , y-close.getHeight()/2 -20);
        add.setSize(buttonCancel.getWidth()*4,buttonCancel.getHeight()*4);
        System.out.println("close.getX"+buttonCancel.getX()+"close.getY"+buttonCancel.getY());
        System.out.println("add.getX"+add.getX()+"add.getY"+add.getY());
        System.out.println("add.getW"+add.getWidth()+"add.getH"+add.getHeight());
        add.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (CommonUtils.isInGameScreen()) {
                    if (!GScene.isGamePause()) {
                        GScene.pauseGame(true);
                    }
                }
                System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
                remove();
                GiftUtils.cancleGift(giftId);
                GSound.playSound("back.ogg");
                isMyUI=true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
            }
        });
    }


    //*******************手指按动的效果********************************************
    public Group handGroup(){
        Image imageHand;
        // Reassigns the instance atlas to the supply pack. Any later lookup in this panel,
        // including for the advanced-function gift, reads from that pack.
        supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
        Group group = new Group();
        imageHand = new Image(supplyAtlas.findRegion("shou"));
        // The hand bobs up 10 over 0.5s and snaps back down 10 in 0.1s. The two moves cancel out,
        // so repeating forever causes no drift.
        MoveByAction action1 = Actions.moveBy(0, 10, 0.5f);
        MoveByAction action2 = Actions.moveBy(0, -10, 0.1f);
        // Rotated 180 degrees so the hand image points the other way.
        imageHand.setRotation(180);
        imageHand.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(action1,action2)));
        group.addActor(imageHand);
        return group;
    }

    /*****************滩人组的创建****************************************/
    public void canren(){
        // Second-chance prompt shown on the top layer after the TUHAOJIN panel is cancelled. It
        // uses publicAtlas, so initRes must have run first.
        final Group canrenjujue = new Group();
        GShapeSprite gShapeSprite = new GShapeSprite();
        // Full-width dimming rectangle at 80% black that blocks taps to the layers below while the
        // prompt is open.
        gShapeSprite.createRectangle(true, 0f, 0f, GMain.GAME_WIDTH, GMain.screenHeight);
        gShapeSprite.setColor(0, 0, 0, .8f);
        canrenjujue.addActor(gShapeSprite);
        Image image = new Image(publicAtlas.findRegion("tishibg"));
        image.setPosition(20,300);
        Label text = GUITools.getText("该礼包超值优惠，只此一次", Color.WHITE, 1.0f);
        text.setPosition(170,300+8);

        TextureAtlas.AtlasRegion qdx = publicAtlas.findRegion("qdx");
        TextureAtlas.AtlasRegion qdx2 = publicAtlas.findRegion("qdx");
        TextureAtlas.AtlasRegion canren = publicAtlas.findRegion("canren");//继续
        TextureAtlas.AtlasRegion canren2 = publicAtlas.findRegion("canren");


        SimpleButton qd = new SimpleButton(qdx).setMode(0).setDownImage(qdx2).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                canrenjujue.remove();
                canrenjujue.clear();

                // Accepting closes the prompt and sends the purchase through sendCodes. The panel
                // itself was already removed by the cancel handler.
                sendCodes();
                GSound.playSound("button.ogg");
            }
        }).create(270, 340);


        // Declining closes the prompt, pauses a running game and detaches the panel again, without
        // reporting anything to GMessage.
        SimpleButton jx = new SimpleButton(canren).setMode(0).setDownImage(canren2).addListener(new BtnClickListener(){
            @Override
            public void onClick(InputEvent event) {
                canrenjujue.remove();
                canrenjujue.clear();
                if (CommonUtils.isInGameScreen()) {
                    if (!GScene.isGamePause()) {
                        GScene.pauseGame(true);
                    }
                }
                System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
                remove();
                GSound.playSound("back.ogg");
                isMyUI=true;
            }

        }).create(50, 340);

        canrenjujue.addActor(image);
        canrenjujue.addActor(text);
        canrenjujue.addActor(qd);
        canrenjujue.addActor(jx);
        GStage.addToLayer(GLayer.top, canrenjujue);
    }





    /**
     * Returns an action that keeps the shared cancel button hidden for a number of act calls, then
     * shows it and ends. The delta argument is ignored, so the wait is counted in frames, not
     * seconds.
     */
    public static GSimpleAction getCountAction(final int time,final Group group) {

        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            // Starts at time*100 and drops by 2 per act. Integer division by 100 reaches 0 once
            // the value falls below 100. For time 3: 300 - 2n ≤ 99 first holds at n = 101, so the
            // button is hidden for 100 frames.
            int repeat = time * 100;


            @Override
            public boolean act(float delta, Actor actor) {

                buttonCancel.setVisible(false);
                if ((repeat -= 2) / 100 == 0) {

                    buttonCancel.setVisible(true);
                    System.out.println("显示X");

                    return true;
                }
                return false;

            }

        });
    }

    @Override
    public void initAction() {
        // Grows the inner group from the zero scale set in initFrame to full size over 0.3s, with
        // an overshoot at the end.
        supplyGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void initListener() {

    }

    public void  selectPay(int i){
        System.out.println("金立选择k");
        // Builds a new overlay on each call. The id is captured as final so both payment buttons
        // pass the same value to GMain.dialog.
        selectGroup = new Group();
        final int id = i;
        System.out.println("选择支付方式ID："+id);
        publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
        supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");

        Image bg = new Image(publicAtlas.findRegion("selectbg"));
        bg.setPosition(GMain.GAME_WIDTH/2 - 170, GMain.GAME_HEIGHT/2-80);

        final GShapeSprite gShapeSprite = new GShapeSprite();
        gShapeSprite.createRectangle(true, 0f, 0f, GMain.GAME_WIDTH, GMain.screenHeight);
        gShapeSprite.setColor(0, 0, 0, .8f);
        selectGroup.addActor(gShapeSprite);


        SimpleButton buttonwx = new SimpleButton(publicAtlas.findRegion("ico_weixin")).setMode(1).setDownImage(publicAtlas.findRegion("ico_weixin")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {

                // ChargingConfig.jinli_WEIXIN records which of the two buttons was tapped: true
                // here, false on the other. sendMessage(id) then runs with that flag set.
                ChargingConfig.jinli_WEIXIN = true;

                GMain.dialog.sendMessage(id);

                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(140, GMain.GAME_HEIGHT / 2 -5 );

        Image weixin = new Image(publicAtlas.findRegion("ico_weixin2"));
        weixin.setPosition(130, GMain.GAME_HEIGHT / 2 + 75);

        SimpleButton buttonzfb = new SimpleButton(publicAtlas.findRegion("ico_zhifubao")).setMode(1).setDownImage(publicAtlas.findRegion("ico_zhifubao")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                ChargingConfig.jinli_WEIXIN = false;

                GMain.dialog.sendMessage(id);
                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(270, GMain.GAME_HEIGHT / 2 -5 );

        Image zhifubao = new Image(publicAtlas.findRegion("ico_zhifubao2"));
        zhifubao.setPosition(270, GMain.GAME_HEIGHT / 2 + 75);



        SimpleButton close = new SimpleButton(supplyAtlas.findRegion("7")).setMode(1).setDownImage(supplyAtlas.findRegion("7")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                // Closing with id 21 or 22 sets GMessage.buyFirst to 1 before reporting failure.
                // Other ids report failure only.
                if(id == 21||id == 22){
                    GMessage.buyFirst=1;
                }
                GMessage.fail();
                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(GMain.GAME_WIDTH/2+150, GMain.GAME_HEIGHT/2-70);

        selectGroup.addActor(bg);
        selectGroup.addActor(buttonzfb);
        selectGroup.addActor(buttonwx);
        selectGroup.addActor(weixin);
        selectGroup.addActor(zhifubao);
        selectGroup.addActor(close);
        // Added to the top layer, so the overlay covers everything, including the gift panel.
        GStage.addToLayer(GLayer.top, selectGroup);
    }

    // 小米的选择
    public void selectPayXiaomi(int i) {
        // Same layout pattern as selectPay with different art. The first button sets jinli_WEIXIN
        // true and buyFirst to 1, the second sets jinli_WEIXIN false, and close always sets
        // buyFirst to 1 before failing.
        System.out.println("小米选择");
        selectGroup = new Group();
        final int id = i;
        System.out.println("选择支付方式ID："+id);
        publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
        supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");

        Image bg = new Image(supplyAtlas.findRegion("tishibg"));
        bg.setPosition(GMain.GAME_WIDTH/2 - 170, GMain.GAME_HEIGHT/2-80);


        final GShapeSprite gShapeSprite = new GShapeSprite();
        gShapeSprite.createRectangle(true, 0f, 0f, GMain.GAME_WIDTH, GMain.screenHeight);
        gShapeSprite.setColor(0, 0, 0, .8f);
        selectGroup.addActor(gShapeSprite);

        SimpleButton zhichu = new SimpleButton(supplyAtlas.findRegion("partypay")).setMode(1).setDownImage(supplyAtlas.findRegion("partypay")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {

                ChargingConfig.jinli_WEIXIN = true;
                GMessage.buyFirst=1;
                GMain.dialog.sendMessage(id);

                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(90, GMain.GAME_HEIGHT / 2 -5 + 20);

        SimpleButton message = new SimpleButton(supplyAtlas.findRegion("sms")).setMode(1).setDownImage(supplyAtlas.findRegion("sms")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                ChargingConfig.jinli_WEIXIN = false;

                GMain.dialog.sendMessage(id);
            
                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(260, GMain.GAME_HEIGHT / 2 -5 + 20);



        SimpleButton close = new SimpleButton(supplyAtlas.findRegion("7")).setMode(1).setDownImage(supplyAtlas.findRegion("7")).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                GMessage.buyFirst=1;
                GMessage.fail();
                gShapeSprite.remove();
                gShapeSprite.clear();
                selectGroup.remove();
                selectGroup.clear();
                GSound.playSound("button.ogg");
            }
        }).create(GMain.GAME_WIDTH/2+150, GMain.GAME_HEIGHT/2-70);

        selectGroup.addActor(bg);
        selectGroup.addActor(message);
        selectGroup.addActor(zhichu);
        selectGroup.addActor(close);
        GStage.addToLayer(GLayer.top, selectGroup);
    }

    public void sendCodes() {
        // Pauses only when the game screen is active and not already paused, so an existing pause
        // is left alone.
        if (CommonUtils.isInGameScreen()) {
            if (!GScene.isGamePause()) {
                GScene.pauseGame(true);
            }
        }
        // Requests the current static gift from GiftUtils before the panel starts closing.
        GiftUtils.getGift(giftId);
        System.out.println("$$$%%%%");
        System.out.println("giftId++"+giftId);
            // Shrinks the inner group to zero over 0.1s. The following custom action then detaches
            // the whole panel and returns true to finish. That second action has no remove() of
            // its own, so the call resolves to the enclosing panel.
            supplyGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), new Action() {

                @Override
                public boolean act(float delta) {
                    remove();
                    return true;
                }

            }));
    }

    /**
     * 显示复活提示框
     */
    public static Group freeLife() {

        // Builds and returns the revive prompt without adding it to the stage; the caller must do
        // that. The mask, by contrast, is placed on the top layer right away and is removed by
        // either button.
        final Group lifeGroup = new Group();
        final GShapeSprite mask = CommonUtils.createMask(0.8f);
        GStage.addToLayer(GLayer.top, mask);
        int index = 0;
        // index is 1 only when rebonLife is exactly 1. That picks region "m1"; every other count,
        // including 0 or 2, picks "m2".
        if (GPlayData.rebonLife == 1) {
            index = 1;
        } else {
            index = 0;
        }
        final TextureAtlas textureAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
        Image image = new Image(textureAtlas.findRegion("010"));
        lifeGroup.addActor(image);

        Image imageM = new Image(textureAtlas.findRegion("m"));
        CoordTools.horizontalCenterTo(image, imageM);
        // Replaces the horizontal centring with x = width - 18. A 100-wide image ends at x 82, y
        // 24.
        imageM.setPosition(imageM.getWidth() / 2 + imageM.getWidth()/2 - 18, 24);
        lifeGroup.addActor(imageM);

        Image  image2 = new Image(textureAtlas.findRegion(index==0?"m2":"m1"));
        // The group takes the size of region "010" and is centred on screen before the middle
        // image is centred over it.
        lifeGroup.setBounds(0, 0, image.getWidth(), image.getHeight());
        CoordTools.center(lifeGroup);
        CoordTools.centerTo(image, image2);
        lifeGroup.addActor(image2);

        Image imgSure = new Image(textureAtlas.findRegion("06"));//确认
        imgSure.setPosition(208, 281);
        final Image finalImgSure = imgSure;
        imgSure.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x,
                                     float y, int pointer, int button) {
                // Greys the image while pressed and restores white on release, giving plain images
                // button-like feedback.
                finalImgSure.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                finalImgSure.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            // Confirm revive: sets lives to 2 and redraws them, revives the player's plane with a
            // shield, completes achievement 7, hides the play mask, resumes music, increments the
            // revive count, flags the first revive and saves the record.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("shield.ogg");
                lifeGroup.remove();
                //复活时增加几条命
                GUITools.addToast("成功获得生命X2");
                GPlayData.setLife(2);
                //刷新生命
                GPlayUI.getUI();
                GPlayUI.drawPlaneLives();
                //复活无敌
                GScene.getUserPlane().reborn();
                GScene.getUserPlane().resetShield1(GiftID.REBORN);

                //设置成就开关
                GAchieveData.complete(7);
                GPlayUI.gShapeMask.setVisible(false);
                GSound.playMusic();
                //记录复活次数
                GPlayData.rebonLife++;
                GPlayUI.isFirstReborn = 1;
                // 写入记录
                GRecord.writeRecord(0, null);

                // The mask is a separate top-layer actor, not a child of lifeGroup, so it has to
                // be removed on its own.
                mask.remove();
                super.clicked(event, x, y);
            }
        });
        lifeGroup.addActor(imgSure);

        Image imgCancel = new Image(textureAtlas.findRegion("020"));
        imgCancel.setPosition(16, 285);
        final Image finalImgCancel = imgCancel;
        imgCancel.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x,
                                     float y, int pointer, int button) {
                finalImgCancel.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                finalImgCancel.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("shield.ogg");
                //挑战关卡失败
                GUITools.addToast("挑战关卡失败！");

                lifeGroup.remove();
                // Declining ends the run: the prompt closes and the screen switches to the main
                // menu.
                GPlayUI.screen.setScreen(new MainMenuScreen());
                mask.remove();
                super.clicked(event, x, y);
            }
        });
        lifeGroup.addActor(imgCancel);

        return lifeGroup;
    }

}

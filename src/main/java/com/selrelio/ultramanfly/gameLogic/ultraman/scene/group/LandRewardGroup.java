/*
 * Builds a seven-day sign-in reward panel as a scene2d Group: a stretched background framed by top
 * and bottom pieces, six day slots in two rows of three with a seventh centred below, a reward
 * image on each slot, a claim button and particle effects. The constructor loads both atlases
 * before any image is built and creates the particles last, because they are placed on the
 * background and the button. Callers then pass the current day to setDayNum, which highlights that
 * slot and moves a looping particle onto it. They also register a listener, and the claim button
 * forwards its click to it.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 签到面板
 */
public class LandRewardGroup extends Group implements UIFrame {

    /**
     * 签到天数个数
     */
    private static int ITEM_COUNT = 7;

    private Image                   imgBg;
    private Image                   imgTop;
    private Image                   imgBottom;
    /**
     * Slot images that are added to the group; setDayNum replaces the drawable of one of them with
     * the matching focus drawable.
     */
    private Image                   imgItems[];
    /**
     * Never added to the group, only their drawables are read, so several slots can share a single
     * Image instance.
     */
    private Image                   imgFocusItems[];
    private Image                   imgDayRewards[];
    private SimpleButton            btnGetReward;
    private TextureAtlas            landRewardAltas;
    private TextureAtlas            commonFromAltas;

    /**
     * pItem1 marks a day from 1 to 6 and pItem7 marks day 7; both stay hidden until setDayNum
     * runs.
     */
    private GParticleSprite         pItem1;
    private GParticleSprite         pItem7;

    /** 当前签到天数 */
    private int                     dayNum;
    /** 外部通过此接口和点击获取奖励按钮捆绑在一起 */
    private BtnClickListener        clickListener;

    /**
     * The init order matters: initRes must fill the atlases before any image is made,
     * initBackground must create imgBg before the slots are laid out against it, and initParticle
     * needs btnGetReward from initButton.
     */
    public LandRewardGroup() {
        imgItems = new Image[ITEM_COUNT];
        imgFocusItems = new Image[ITEM_COUNT];
        imgDayRewards = new Image[ITEM_COUNT];
        dayNum = 1;
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
        initParticle();
    }

    /**
     * The glow is centred 250 below the background's centre offset and looped, and the
     * claim-button particle loops on the button.
     */
    private void initParticle() {
        GParticleSprite particle = GScene.getParticleSystem("ui_dengluGuang").create(0, 0);
        pItem1 = GScene.getParticleSystem("ui_denglu1").create(0, 0);
        pItem7 = GScene.getParticleSystem("ui_denglu2").create(0, 0);
        GParticleSprite pbtn = GScene.getParticleSystem("ui_dengluLing").create(0, 0);
        addActor(pItem1);
        addActor(particle);
        addActor(pItem7);
        addActor(pbtn);
        pbtn.setLoop(true);
        pItem1.setVisible(false);
        pItem7.setVisible(false);
        CoordTools.setParticleToCenter(btnGetReward, pbtn, 0, 0);
        CoordTools.setParticleToCenter(imgBg, particle, 0, -250);
        // Z-index 0 makes the glow the first child drawn, so every image is drawn over it.
        particle.setZIndex(0);
        pItem1.setLoop(true);
        pItem7.setLoop(true);
    }

    @Override
    public void initRes() {
        landRewardAltas = GAssetsManager.getTextureAtlas("ui/ui_land_reward.pack");
        commonFromAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_land_reward.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");

    }

    public int getDayNum() {
        return dayNum;
    }

    /**
     * Values below 7 are kept and mark slot daynum - 1 with pItem1; anything from 7 up is clamped
     * to 7 and marks the last slot with pItem7. Values below 1 index outside the arrays. For
     * example, setDayNum(3) focuses imgItems[2], and setDayNum(9) stores 7 and focuses
     * imgItems[6].
     */
    public void setDayNum(int daynum) {
        System.out.println(daynum);
        if (daynum < 7) {
            this.dayNum = daynum;
            CoordTools.setParticleToCenter(imgItems[daynum - 1], pItem1, 0, 0);
            pItem1.setVisible(true);
            pItem7.setVisible(false);
        } else {
            this.dayNum = 7;
            CoordTools.setParticleToCenter(imgItems[7 - 1], pItem7, 0, 0);
            pItem1.setVisible(false);
            pItem7.setVisible(true);
        }
        // Only the new day's slot is changed, so a slot focused by an earlier call keeps its focus
        // drawable.
        imgItems[dayNum - 1].setDrawable(imgFocusItems[dayNum - 1].getDrawable());
    }

    @Override
    public void initBackground() {
        addActor(imgBg = new Image(commonFromAltas.findRegion("9")));
        imgBg.setOrigin(imgBg.getWidth() / 2, imgBg.getHeight() / 2);
        // The background keeps its region width and is stretched to four times its height plus 30,
        // giving room for three rows of slots.
        imgBg.setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight() * 4 + 30);
        CoordTools.center(imgBg);

        imgTop = new Image(commonFromAltas.findRegion("7"));
        imgBottom = new Image(commonFromAltas.findRegion("8"));
        addActor(imgTop);
        addActor(imgBottom);
        CoordTools.horizontalCenter(imgTop);
        CoordTools.horizontalCenter(imgBottom);
        // The top and bottom pieces are pinned to the stretched background's edges with an offset
        // of -40.
        CoordTools.MarginTopTo(imgBg, imgTop, -40);
        CoordTools.MarginBottomTo(imgBg, imgBottom, -40);
    }

    @Override
    public void initFrame() {

        // One shared Image supplies the focus drawable for every ordinary day. Day 3 and day 7 get
        // their own plain and focus regions just below.
        Image imgCurrent = new Image(landRewardAltas.findRegion("004"));
        for (int i = 0; i < ITEM_COUNT; i++) {
            imgItems[i] = new Image(landRewardAltas.findRegion("003"));
            imgFocusItems[i] = imgCurrent;
            imgDayRewards[i] = new Image(landRewardAltas.findRegion((i + 1) + ""));
        }
        Image currentWeek = new Image(landRewardAltas.findRegion("10"));
        imgFocusItems[3 - 1] = currentWeek;
        imgItems[3 - 1] = new Image(landRewardAltas.findRegion("11"));
        imgItems[ITEM_COUNT - 1] = new Image(landRewardAltas.findRegion("005"));
        imgFocusItems[ITEM_COUNT - 1] = new Image(landRewardAltas.findRegion("006"));

        // 给六天的摆放位置
        CoordTools.MarginInnerLeftTo(imgBg, imgItems[0], 12);
        CoordTools.MarginInnerTopTo(imgBg, imgItems[0], 30);
        addActor(imgItems[0]);
        // Lays out slots 1 to 5 to the right of the previous one with a gap of 5, level with its
        // top. Slot 0 was anchored 12 from the left and 30 from the top.
        for (int i = 1; i < ITEM_COUNT - 1; i++) {
            CoordTools.MarginRightTo(imgItems[i - 1], imgItems[i], 5);
            CoordTools.MarginInnerTopTo(imgItems[i - 1], imgItems[i], 0);
            // At i = 3 the row wraps: the slot goes back to the left margin and is shifted by one
            // slot height plus 10 into the second row.
            if (i % 3 == 0) {
                CoordTools.MarginInnerLeftTo(imgBg, imgItems[i], 12);
                CommonUtils.moveBy(imgItems[i], 0, imgItems[i].getHeight() + 10);
            }
            addActor(imgItems[i]);
        }
        // Day 7 sits alone, 50 inside the background's bottom and centred horizontally.
        CoordTools.MarginInnerBottomTo(imgBg, imgItems[ITEM_COUNT - 1], 50);

        // 第七天的位置
        CoordTools.horizontalCenterTo(imgBg, imgItems[ITEM_COUNT - 1]);
        addActor(imgItems[ITEM_COUNT - 1]);

        // Each reward image is centred on its slot and then set 20 inside the slot's top. It is
        // added after the slots, so it is drawn above them.
        for (int i = 0; i < ITEM_COUNT; i++) {
            CoordTools.centerTo(imgItems[i], imgDayRewards[i]);
            CoordTools.MarginInnerTopTo(imgItems[i], imgDayRewards[i], 20);
            addActor(imgDayRewards[i]);
        }
        // The group itself takes no hits, so only its children, such as the button, receive
        // touches.
        setTouchable(Touchable.childrenOnly);
    }

    @Override
    public void initButton() {

        // The click looks up clickListener when it happens, so a listener set after construction
        // still works. With none set, only the sound plays.
        addActor(btnGetReward = new SimpleButton(landRewardAltas.findRegion("002")).setMode(1).setDownImage(landRewardAltas.findRegion("007")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                if (clickListener != null) {
                    clickListener.onClick(event);
                }
                GSound.playSound("sure.ogg");
            }
        }).create());
        CoordTools.centerTo(imgBg, btnGetReward);
        // The button is centred on the background, then placed 26 inside the bottom of imgBottom.
        CoordTools.MarginInnerBottomTo(imgBottom, btnGetReward, 26);
    }

    /**
     * 设置点击领取按钮事件监听器
     * 
     * @param clickListener
     */
    public void setBtnListener(BtnClickListener clickListener) {
        // Replaces any earlier listener; null leaves the button with sound only.
        this.clickListener = clickListener;
    }

    @Override
    public void initListener() {
    }


    @Override
    public void initAction() {
    }

    /**
     * Called first by the constructor; it does nothing here.
     */
    @Override
    public void initData() {
    }

}

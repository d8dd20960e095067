/*
 * Builds a prize-wheel popup on the top layer and runs one spin per button press. The button sets
 * the static iszhuan flag, and an action on the pointer that never finishes then drives it through
 * three phases: speeding up, holding speed, and slowing down. The slowing phase ends at an angle
 * that runTiQianEnd works out in advance from StopID. When the pointer reaches stopRotation,
 * StopIndex grants the prize for that 60-degree sector, saves, and sets isDalibao. That flag locks
 * the button and lets a second action on the group call firstLiBao and dispose half a second
 * later.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class ZhuanPan {
    Group group;
    Image zhizhen;
    Actor touchArea;
    public int stopRotation =0;
    /**
     * Static, so every wheel instance shares the spinning state; it is true from the button press
     * until the pointer stops.
     */
    static boolean iszhuan;

    public static boolean firstInGame = true;

    /**
     * Set once a prize is granted; it blocks new spins and starts the 0.5-second countdown to
     * closing the panel.
     */
    boolean isDalibao=false;

    private TextureAtlas title;

    public ZhuanPan() {
        title = GAssetsManager.getTextureAtlas("myui/title.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/title.pack");
        group=new Group();

        Image zhuanpanImage=new Image(title.findRegion("choujiang02"));
        zhuanpanImage.setPosition((GMain.GAME_WIDTH-462)/2,88);
        group.addActor(zhuanpanImage);

        zhizhen=new Image(title.findRegion("choujiang01"));
        zhizhen.setPosition(zhuanpanImage.getX()+215-zhizhen.getWidth()/2+10,zhuanpanImage.getY()+215-zhizhen.getHeight()/2-5) ;

        // The pointer turns about a point 100 px above its bottom edge, not about its centre.
        zhizhen.setOrigin(zhizhen.getWidth()/2,100);
        group.addActor(zhizhen);

        // Spin state machine: state 0 speeds up, state 1 holds speed, state 2 slows to
        // stopRotation. It does nothing while iszhuan is false and always returns false, so it
        // stays attached for later spins.
        Action all=Actions.sequence(new Action() {
            float dialTime=1;//需要定义大轮盘英雄需要摇的动画时间
            float time;
            final float acceleration = 500;
            float distance =0;
            final float initialSpeed = 400;
            float tv=0;
            float settleTime=1;
            float extraSpeed=0;
            float a=0;
            int state=0;
            int speed=0;
            int lastRotation=0;
            @Override
            public boolean act(float delta) {
                // Read every frame, so the initial value of 1 is never used; the fixed-speed stage
                // ends once time in state 1 passes this value.
                dialTime=GameMain.dialTime;
                if(iszhuan) {
                    if (state == 0) {
                        time += delta;
                        // Angle covered since the press is 400t + 250t² degrees. With lastRotation
                        // 0 it passes 800 at about t = 1.16 s, when the speed is near 980 degrees
                        // per second.
                        distance = initialSpeed * time + acceleration * time * time / 2;
                        if (distance > 800+lastRotation) {
                            state = 1;
                            // Degrees moved during the last frame become the step for every later
                            // frame; at 60 fps that is about 16, so tv is about 26 after the +10.
                            tv = initialSpeed * time + acceleration * time * time / 2 - (initialSpeed * (time - delta) + acceleration * (time - delta) * (time - delta) / 2);
                            tv += 10;
                            time = 0;
                        }
                        // The angle is added to where the last spin ended (reduced to 0-359), so
                        // the pointer doesn't jump when a new spin starts.
                        zhizhen.setRotation(lastRotation+distance);
                    } else if (state == 1) {
                        time += delta;
                        // For the first settleTime second the step stays tv; after that it is 20
                        // degrees per frame until dialTime. If dialTime is 1 or less, the
                        // 20-degree stage is skipped.
                        if(time<=settleTime) {
                            zhizhen.setRotation(zhizhen.getRotation() + tv);
                        }  else if(time<=dialTime){
                            zhizhen.setRotation(zhizhen.getRotation()  + 20);
                        }
                        else {
                            state=2;
                            time = 0;
                            // The current frame delta becomes the slowdown increment. runTiQianEnd
                            // receives the same tv and delta, so its prediction follows the
                            // slowing loop below.
                            a=delta;
                            runTiQianEnd(tv,delta);
                        }
                    } else if (state == 2) {
                        if (speed++ % 4 == 0) { //每个四帧减一次速度
                            // extraSpeed grows by a on each cut, so every cut is larger than the
                            // one before. The floor of 3 degrees per frame keeps the pointer
                            // creeping until it reaches stopRotation.
                            extraSpeed += a;
                            tv -= extraSpeed;
                            if (tv <= 3)
                                tv = 3;
                        }
                        zhizhen.setRotation(zhizhen.getRotation() + tv);
                        // Snaps to the exact target and grants the prize. It then resets every
                        // per-spin field so the next press starts again from state 0.
                        if (zhizhen.getRotation() >= stopRotation) {
                            zhizhen.setRotation(stopRotation);
                            StopIndex(stopRotation);
                            iszhuan = false;
                            a=0;
                            state = 0;
                            extraSpeed = 0;
                            tv = 0;
                            speed = 0;
                            time = 0;
                            distance=0;
                            // Keeps only the angle within one turn as the starting point for the
                            // next spin.
                            lastRotation=(int)(zhizhen.getRotation()%360);
                        }
                    }

                }

                return false;
            }
        });
        zhizhen.addAction(all);

        SimpleButton okBtn=new SimpleButton(title.findRegion("choujiang05")).create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Ignored while spinning or while a prize is pending, so a press can't restart a
                // spin midway.
                if(!isDalibao&&!iszhuan){
                    iszhuan = true;
                }

            }
        });
        okBtn.setPosition((GMain.GAME_WIDTH - okBtn.getWidth()) / 2, 605);

        group.addActor(okBtn);
        // Counts time only after a prize is granted; at 0.5 s it runs firstLiBao and dispose. t is
        // never reset, but dispose clears the group, which removes this action as well.
        Action e=Actions.sequence(new Action() {
            float t;
            @Override
            public boolean act(float delta) {
                if(isDalibao) {
                    t+=delta;
                    if(t>=0.5f) {
                        firstLiBao();
                        dispose();
                        isDalibao=false;
                    }
                }
                return false;
            }
        });
        group.addAction(e);
        GStage.addToLayer(GLayer.top, group);
    }
     /**
      * Simulates the slowing phase with the same every-fourth-frame cut, but without the floor of
      * 3, to predict where the pointer coasts to. It then aims stopRotation at the middle of the
      * StopID sector within that turn. Example: a predicted end of 2000 degrees gives 5 full
      * turns, and with StopID 4 the target is 1800 + 240 + 30 = 2070.
      */
     public void runTiQianEnd(float tv,float delta){
         int	tmpRotation=(int)zhizhen.getRotation();
           int count=0;
           float a1=0;
           while(true){
           // The compound assignment truncates the float step into the int angle on each pass.
           tmpRotation+=tv;
            if (count % 4 == 0) {
           a1 += delta;
           tv -=  a1;
          }
           count++;
           if(tv<=0){
            break;
           }
         }
         tmpRotation=tmpRotation/360;
         int t=StopID();
           stopRotation=tmpRotation*360+t*60+30;
     }
     //自己处理 输出每次停止的ID
    public int StopID(){
        // Marks that the first spin has happened. The returned sector index (0-5) picks the stop
        // angle; here it is always sector 4, which is 270 degrees into the turn.
        firstInGame =false;
        return 4 ;
    }


    /**
     * Maps the final angle to one of six 60-degree sectors counted from 0 degrees, e.g. 2070 % 360
     * = 270 and 270 / 60 = 4. Rewards are scaled by ChargingConfig.advance; sector 4 gives nothing
     * and shows no toast.
     */
    public  void StopIndex(float Rotation){
        String s="护盾*2";
        if (zhizhen==null)
            return;
        int a=0;
            a = ((int) (Rotation % 360)) / 60;
        int i=a;
        switch(i){
            case 0:
                GPlayData.addCrystal(500 * ChargingConfig.advance);
                s="宝石*500";
                break;
            case 1:
                GPlayData.setBomb(GPlayData.getBomb()+2 * ChargingConfig.advance);
                s="大招*2";

                break;
            case 2:
                GPlayData.addCrystal(300 * ChargingConfig.advance);
                s="宝石*300";

                break;
            case 3:
                GPlayData.setLife(GPlayData.getLife()+2 * ChargingConfig.advance);
                s="生命*2";

                break;
            case 4:
                s="";
                break;
            case 5:
                GPlayData.setShield(GPlayData.getShield()+2 * ChargingConfig.advance);
                s="护盾*2";
                break;
        }
        if(a!=4) {
            GUITools.addToast(s);
        }

        // Saves the new totals. isDalibao then locks the button and starts the group's close
        // countdown.
        GRecord.writeRecord(0,null);
       isDalibao=true;

    }
      /**
       * Sets JiFei.isBJiFeiChengGong to 1. Only when GameMain.isFA_NewCondition() holds does it
       * create a TanDaLibao, whose buy callbacks just defer to the defaults.
       */
      public void firstLiBao(){
          JiFei.isBJiFeiChengGong = 1;
          if (GameMain.isFA_NewCondition()) {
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

    /**
     * Plays the confirm sound and turns off the main menu mask. Clearing the group detaches the
     * wheel, pointer and button and drops the group's close action.
     */
    public void dispose(){
        GSound.playSound("sure.ogg");
        MainMenu.setMask(false);
        group.clear();
    }
}

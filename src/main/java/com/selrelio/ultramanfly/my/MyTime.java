/*
 * Draws a countdown in "HH:MM:SS" form as eight atlas images inside its own Group, which is added
 * to the given parent. The constructor lays out the slots, scales the group about its origin and
 * positions it. Each updateTime call passes the elapsed seconds; the remaining time is turned into
 * text by getTime, split, and each digit image is swapped. When the remaining time reaches zero
 * the timer shows 00:00:00, marks itself finished and ignores updates until setReset is called.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.kbz.GameConstant;

/**
 * 描述: 倒计时显示类
 */

public class MyTime implements GameConstant {
    //贴图
    private final String[] ImgiD={
            "gg0",
            "gg1",
            "gg2",
            "gg3",
            "gg4",
            "gg5",
            "gg6",
            "gg7",
            "gg8",
            "gg9",
            "gg10"};
    /**
     * maxTime is counted in timeUnit units: 1 means minutes (times 60), 2 means hours (times
     * 3600), and any other value means seconds.
     */
    private int maxTime=60,timeUnit=0;//时间单位
    private String time,sArrayItem[] = new String[3];
    /**
     * These are image indexes into ImgiD, one per slot. Slots 2 and 5 hold image 10 and are never
     * rewritten by updateTime, since it fills only slots 0, 1, 3, 4, 6 and 7.
     */
    private int[] timeNum = new int[]{0,0,10,0,0,10,0,0};
    // 时，分，秒个位,时，分，秒的十位
    private Image[] hourNum = new Image[8];
    private boolean isFinish = false;
    private Group myGroup = new Group();
    /*
    * 1 group
    * 2 x
    * 3 y
    * 4 缩放
    * 5 数字之间的空隙
    * 6 计时大小
    * 7 计时单位
    * */
    public MyTime(Group actor,int sx,int sy,float scale,int distance,int maxtime,int TimeUnit){
        maxTime=maxtime;
        timeUnit=TimeUnit;
        setReset();
        for (int i = 0; i < timeNum.length; i++) {
            // 默认都是"00:00:00"
            hourNum[i] = new Image(GuangGao.guanggaoAtlas.findRegion(ImgiD[timeNum[i]]));
            // 设置图片的位置
            hourNum[i].setPosition(i * (hourNum[i].getWidth() + distance), 0);
            myGroup.addActor(hourNum[i]);
        }
        // The origin is at half of eight first-image widths and half the first image's height;
        // setScale then scales about that point.
        myGroup.setOrigin(hourNum.length * hourNum[0].getWidth() / 2, hourNum[0].getHeight() / 2);
        myGroup.setScale(scale);
        myGroup.setPosition(sx, sy);
        actor.addActor(myGroup);
    }

    public void updateTime(float shopTime) {
        if (isFinish())
            return;
        if (hourNum[0]==null)
            return;
        // The elapsed time is cut to whole seconds before it is compared.
        time = getTime(maxTime,timeUnit, (int) (shopTime));
        if (time.equals("finish")) {
            // 如果倒计时结束
            setFinish(true);
            time = "00:00:00";
        }
        // "01:02:03" splits into {"01","02","03"}. Each value k fills slot 3i with its tens digit
        // and slot 3i+1 with its units digit; for example minutes 02 put 0 in slot 3 and 2 in slot
        // 4.
        sArrayItem = time.split("\\:");
        for (int i = 0; i < sArrayItem.length; i++) {
            int k = Integer.parseInt(sArrayItem[i]);
            timeNum[3 * i] = k / 10;
            timeNum[3 * i + 1] = k % 10;

        }
        // A new drawable is made for all eight slots on every update, including the fixed slots 2
        // and 5.
        for (int i = 0; i < timeNum.length; i++) {
            hourNum[i].setDrawable(new TextureRegionDrawable(GuangGao.guanggaoAtlas
                    .findRegion(ImgiD[timeNum[i]])));
        }
    }
    /*
        * type 0:秒   1:分钟   2:小时
        * 获得当前的时间显示形式
        * */
    public String getTime(int maxTime,int type,int nowTime) {
        int timeSpan=0;
        // Worked example: maxTime 2, type 1 and nowTime 75 give 120 - 75 = 45 seconds left, which
        // becomes "00:00:45".
        if (type==1) {
            maxTime=maxTime*60;
        }else if (type==2) {
            maxTime=maxTime*3600;
        }
        // Once elapsed time reaches or passes the total, the marker "finish" is returned instead
        // of a time string.
        if (maxTime <= nowTime) {
            return "finish";
        }
        timeSpan=maxTime-nowTime;
        String time = "";
        int hour = timeSpan / 3600;
        String sHour;
        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = hour + "";
        }
        time = sHour + ":";

        int min = (timeSpan / 60) % 60;
        String sMin;
        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = min + "";
        }
        time = time + sMin + ":";

        int sec = (timeSpan % 60) % 60;
        String sSec;
        if (sec < 10) {
            sSec = "0" + sec;
        } else {
            sSec = sec + "";
        }
        time = time + sSec;

        return time;
    }


    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Only clears the finished flag; the display stays as it is until the next updateTime.
     */
    public void setReset() {
        setFinish(false);//是否结束
    }

}

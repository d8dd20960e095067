/*
 * Holds the player's session and saved state as static fields shared across the game: score,
 * crystals, lives, shields, bombs, plane level, per-plane bomb counters, tutorial and role flags,
 * plus payment and activity counters. Counters that cross fixed thresholds call
 * GAchieveData.complete, and level changes call GUserData.updateUser. Combat stats such as power,
 * wing power, burst time, shield cap, bomb power and crystal rate are recomputed from GUpgradeData
 * slots by updatePlayData or the matching update method. Persistence is split into a main block
 * (readPlayData/writePlayData) and an extended block (readPlayDataEx/writePlayDateEx), each of
 * which must read fields in exactly the order they are written.
 */
package com.selrelio.ultramanfly;

import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RoleSelectScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

public class GPlayData {
    /**
     * Written as the first byte of every main save block by writePlayData, whatever value was read
     * into saveVersion.
     */
    public static final byte VERSION = 1;

    public static int RebonNum;

    public static int buyTHJNum;

    public static int dayPay;

    public static boolean isActivitySubmit;

    public static int rebonLife;

    public static int is12rebonLife;

    public static int isEveryDayComeSecond;

    public static boolean isFirstPay = true;

    private static int channel;

    static boolean isPartPay;

    private static int judgeBuyNumber;

    private static boolean isSMSPay;

    public static final int RANK_COUNT = 24;

    public static final int MAX_LEVEL = 4;
    public static boolean isPlay;
    /**
     * Index 0 starts unlocked and the rest locked; entries 0 to 3 are saved in the main block and
     * entry 4 in the extended block, which falls back to locked when a save ends before it.
     */
    public static boolean[] roleIsLocked = { false, true, true, true, true };

    public static int rank = 1;// 难度
    private static int bossRank = 1;

    public static final int ATTACK = 100;
    public static final int BOMB_ATTACK = 5000;
    private static int score = 0;
    private static int life = 2;
    private static int shield = 0;
    private static int bomb = 0;
    private static int shieldMax = 5;
    private static int power = 0;
    private static int wingLevel = 0;
    private static int wingPower = 0;
    public static final int BURST_TIME = 3;
    private static int burstTime = BURST_TIME;
    private static int bombPower = 3;
    private static int crystal = 0;
    private static int crystalRate = 0;
    private static int totalCrystal = 0;
    private static int killNum = 0;
    /**
     * Receives the version byte read from a save; writePlayData writes the VERSION constant rather
     * than this field.
     */
    private static byte saveVersion = GPlayData.VERSION;
    private static int level;
    private static int startLevel;
    private static String userName = "";
    private static int userId = 30;
    /**
     * One bomb counter per plane, indexed by curPlane, so curPlane must stay in 0 to 4; the first
     * four counters go into the main save block and the fifth into the extended block.
     */
    private static byte[] bombUse = new byte[5];
    /**
     * Only the first 12 entries are saved and restored; entries 12 to 49 live only in memory.
     */
    public static byte[] bossDiff = new byte[50];
    /**
     * All 20 flags are saved and restored in order, so changing the array length changes the save
     * layout.
     */
    private static boolean[] isTeached = new boolean[20];

    public static int getRebonNum() {
        return RebonNum;
    }

    public static void setRebonNum(int number) {
        RebonNum = number;
    }

    public static int getDayPay() {
        return dayPay;
    }

    public static void setDayPay(int number) {
        GPlayData.dayPay = number;
    }

    public static boolean isActivitySubmit() {
        return isActivitySubmit;
    }

    public static void setActivitySubmit(boolean isSubmit) {
        GPlayData.isActivitySubmit = isSubmit;
    }

    public static int getRebonLife() {
        return rebonLife;
    }

    public static void setRebonLife(int value) {
        GPlayData.rebonLife = value;
    }

    public static int getIs12rebonLife() {
        return is12rebonLife;
    }

    public static void setIs12rebonLife(int value) {
        GPlayData.is12rebonLife = value;
    }

    public static int getIsEveryDayComeSecond() {
        return isEveryDayComeSecond;
    }

    public static void setIsEveryDayComeSecond(int value) {
        GPlayData.isEveryDayComeSecond = value;
    }

    public static void setFirstPay(boolean isfirst) {
        GPlayData.isFirstPay = isfirst;
    }

    public static int getChannel() {
        return channel;
    }

    public static void setChannel(int value) {
        channel = value;
    }

    public static void setPartPay(boolean isPart) {
        isPartPay = isPart;
    }

    public static boolean getPartPay() {
        return isPartPay;
    }

    public static void addBuyNumber() {
        judgeBuyNumber++;
    }

    public static int getBuyNumber() {
        return judgeBuyNumber;
    }

    public static void setSMSPay(boolean isSMS) {
        isSMSPay = isSMS;
    }

    public static boolean getSMSPay() {
        return isSMSPay;
    }

    public static int getTimes() {
        return times;
    }

    public static void setTimes(int t) {
        times = t;
    }

    private static int times;

    public static boolean isBossRankOpen() {
        return isBossRankOpen;
    }

    public static void setBossRankOpen(boolean isOpen) {
        isBossRankOpen = isOpen;
    }

    private static boolean isBossRankOpen = false;

    public static boolean isCanOpen() {
        return canOpen;
    }

    public static void setCanOpen(boolean canOpen) {
        GPlayData.canOpen = canOpen;
    }

    private static boolean canOpen = false;

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int userId) {
        GPlayData.userId = userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    private static boolean isSilence; // true是静音，false是声音

    public static boolean getIsSilence() {
        return GPlayData.isSilence;
    }

    public static void setIsSilence(boolean isSilence) {
        GPlayData.isSilence = isSilence;
    }

    private static boolean isGot360Gift;

    public static boolean getIsGot360Gifts() {
        return isGot360Gift;
    }

    public static void setIsGot360Gifts(boolean isGot360Gift) {
        GPlayData.isGot360Gift = isGot360Gift;
    }

    public static int getRank() {
        return rank;
    }

    public static void setRank(int value) {
        rank = value;
    }

    public static int getBossRank() {
        return bossRank;
    }

    public static void setBossRank(int value) {
        bossRank = value;
    }

    public static void rankUp() {
        rank++;
    }

    /**
     * 得到教学是否运行
     */
    public static boolean getIsTeached(int i) {
        return isTeached[i];
    }

    public static int getIsTeachedLenth() {
        return isTeached.length;
    }

    public static void setIsTeached(int i, boolean value) {
        isTeached[i] = value;
    }

    /**
     * Base attack of 100 plus the upgrade-derived power, e.g. power 100 gives 200.
     */
    public static int getAttack() {
        return (ATTACK + GPlayData.getPower());
    }

    public static int getWingAttack() {
        return (ATTACK + GPlayData.getWingPower());
    }

    /**
     * Scales BOMB_ATTACK by (bombPower + 100) percent, multiplying before dividing so integer
     * division only truncates at the end; bombPower 3 gives 103 * 5000 / 100 = 5150.
     */
    public static int getBombAttack() {
        return (GPlayData.bombPower + 100) * BOMB_ATTACK / 100;
    }

    public static int getScore() {
        return score;
    }

    public static void setScore(int value) {
        score = value;
    }

    /**
     * Achievement checks run after every addition, so once the score is past a threshold the
     * matching complete call repeats on each later call, and one large addition can reach several
     * thresholds at once.
     */
    public static void addScore(int addScore) {
        score += addScore;

        if (score >= 100000) {
            GAchieveData.complete(16);
        }
        if (score >= 200000) {
            GAchieveData.complete(17);
        }
        if (score >= 500000) {
            GAchieveData.complete(18);
        }
    }

    public static int getCrystal() {
        return crystal;
    }

    public static void setCrystal(int value) {
        crystal = value;
    }

    /**
     * Leaves totalCrystal untouched and has no lower bound, so callers must check the balance
     * first.
     */
    public static void reduceCrystal(int reduceCrystal) {
        crystal -= reduceCrystal;
    }

    /**
     * totalCrystal counts every crystal ever added and is never reduced by spending, so the 10000,
     * 50000 and 100000 achievements track lifetime earnings.
     */
    public static void addCrystal(int addCrystal) {
        crystal += addCrystal;

        totalCrystal += addCrystal;

        if (totalCrystal >= 10000) {
            GAchieveData.complete(13);
        }
        if (totalCrystal >= 50000) {
            GAchieveData.complete(14);
        }
        if (totalCrystal >= 100000) {
            GAchieveData.complete(15);
        }
    }

    /**
     * Carries the leftover hundredths of bonus crystals between addCrystalWithRate calls; neither
     * save method writes it, so it starts from zero on each run.
     */
    private static int crystal100;

    /**
     * Adds baseCrystal plus a crystalRate percent bonus and keeps the fractional part in
     * crystal100; e.g. rate 40 and base 7 give 280, so 9 crystals now and 80 hundredths carried,
     * and the next call that pushes the carry to 100 or more adds one more. For non-negative input
     * both parts are below 100, so one subtraction always brings the carry back under 100.
     */
    public static void addCrystalWithRate(int baseCrystal) {
        int totalExtra100 = crystalRate * baseCrystal;
        int extra = totalExtra100 / 100;
        int extra100 = totalExtra100 % 100;

        addCrystal(baseCrystal + extra);
        crystal100 += extra100;
        if (crystal100 >= 100) {
            addCrystal(1);
            crystal100 -= 100;
        }

    }

    public static int getLife() {
        return life;
    }

    public static void setLife(int value) {
        life = value;
    }

    public static int addLife() {
        return ++life;
    }

    public static int reduceLife() {
        return --life;
    }

    public static int getShield() {
        return shield;
    }

    /**
     * Refreshes the plane's shield effect only when the scene has a plane, so it can be called
     * outside a battle.
     */
    public static void setShield(int s) {
        GPlayData.shield = s;
        if (GScene.getUserPlane() != null)
            GScene.getUserPlane().updateShieldEffect();
    }

    /**
     * Does not cap at shieldMax; that limit is left to the caller.
     */
    public static int addShield() {
        shield++;
        if (GScene.getUserPlane() != null)
            GScene.getUserPlane().updateShieldEffect();
        return shield;
    }

    /**
     * Unlike setShield and addShield, this does not refresh the shield effect and has no lower
     * bound.
     */
    public static int reduceShield() {
        return --shield;
    }

    public static int getBomb() {
        return bomb;
    }

    public static int addBomb() {
        return ++bomb;
    }

    public static void setBomb(int bomb) {
        GPlayData.bomb = bomb;
    }

    private static int curPlane;

    public static int getCurPlane() {
        return curPlane;
    }

    public static void setCurPlane(int c) {
        curPlane = c;
    }

    public static int getLevel() {
        return level;
    }

    public static boolean isMaxLevel() {
        return level == MAX_LEVEL;
    }

    /**
     * Resets to startLevel, which updatePower derives from the power upgrade, and notifies
     * GUserData even when the level is unchanged.
     */
    public static void toStartLevel() {
        level = startLevel;
        GUserData.updateUser();
    }

    /**
     * Stops at MAX_LEVEL and notifies GUserData only when the level actually rises.
     */
    public static int levelUp() {
        if (level < MAX_LEVEL) {
            level++;
            GUserData.updateUser();
        }
        return level;
    }

    /**
     * Clamps only from above, e.g. 7 becomes 4, and skips the GUserData notification when the
     * clamped value equals the current level.
     */
    public static void setLevel(int l) {
        int data = Math.min(l, MAX_LEVEL);
        if (level != data) {
            level = data;
            GUserData.updateUser();
        }
    }

    public static int getTotalCrystal() {
        return totalCrystal;
    }

    public static void setTotalCrystal(int num) {
        totalCrystal = num;
    }

    public static int getKillNum() {
        return killNum;
    }

    public static void setKillNum(int num) {
        killNum = num;
    }

    public static void addKillNum() {
        killNum++;

        if (killNum >= 500) {
            GAchieveData.complete(10);
        }
        if (killNum >= 1000) {
            GAchieveData.complete(11);
        }
        if (killNum >= 2000) {
            GAchieveData.complete(12);
        }
    }

    public static int getShieldMax() {
        return shieldMax;
    }

    /**
     * Shield cap is upgrade slot 3's level plus 5, so level 0 gives 5, matching the initial value.
     */
    public static void updateShieldMax() {
        shieldMax = GUpgradeData.getData(3).getLevel() + SHIELD_MAX;
    }

    public static final int SHIELD_MAX = 5;

    public static int getStartLevel() {
        return startLevel;
    }

    public static int getPower() {
        return power;
    }

    /**
     * Clamps the upgrade level to 0..5 and rounds half up, so levels 0 to 5 map to start levels 0,
     * 1, 1, 2, 2, 3.
     */
    public static int getStartLevel(int curLevel) {
        return (Math.max(0, Math.min(5, curLevel)) + 1) / 2;
    }

    /**
     * Clamps to 0..5 and halves with integer division before scaling, so levels 0 to 5 give 0, 0,
     * 50, 50, 100, 100.
     */
    public static int getPower(int curLevel) {
        return Math.max(0, Math.min(5, curLevel)) / 2 * 50;
    }

    /**
     * Both the starting plane level and the attack bonus come from upgrade slot 2.
     */
    public static void updatePower() {
        int curPowerLevel = GUpgradeData.getData(2).getLevel();
        startLevel = getStartLevel(curPowerLevel);
        power = getPower(curPowerLevel);
    }

    public static int getBurstTime() {
        return burstTime;
    }

    /**
     * Burst time is 3 plus upgrade slot 4's level.
     */
    public static void updateBurstTime() {
        burstTime = BURST_TIME + GUpgradeData.getData(4).getLevel();
    }

    /**
     * Reads the live value from the scene plane and returns 0 when no plane exists.
     */
    public static float getCurBurstTime() {
        UserPlane player = GScene.getUserPlane();
        if (player == null) {
            return 0;
        }

        return player.getBurstTime();
    }

    public static int getBombPower() {
        return bombPower;
    }

    /**
     * Bomb power becomes upgrade slot 5's level plus 1, replacing the initial 3 once this runs.
     */
    public static void updateBombPower() {
        bombPower = GUpgradeData.getData(5).getLevel() + 1;
    }

    public static int getCrystalRate() {
        return crystalRate;
    }

    public static void updateCrystalRate() {
        crystalRate = getCrystalRate(GUpgradeData.getData(0).getLevel());
    }

    /**
     * 20 percent bonus per upgrade level, clamped to 0..5, so at most 100 percent.
     */
    public static int getCrystalRate(int level) {
        return 20 * Math.max(0, Math.min(5, level));
    }

    /**
     * Caps at 3 from above only; getWingLevel(int) also never exceeds 3.
     */
    public static void setWingLevel(int value) {
        wingLevel = (value >= 3 ? 3 : value);
    }

    public static int getWingLevel() {
        return wingLevel;
    }

    public static int getWingLevel(int curLevel) {
        return (Math.max(0, Math.min(5, curLevel)) + 1) / 2;
    }

    public static int getWingPower() {
        return wingPower;
    }

    public static int getWingPower(int curLevel) {
        return Math.max(0, Math.min(5, curLevel)) / 2 * 50;
    }

    /**
     * Wing level and wing power come from upgrade slot 1 using the same formulas as startLevel and
     * power, e.g. level 3 gives wing level 2 and wing power 50.
     */
    public static void updateWing() {
        int curWingLevel = GUpgradeData.getData(1).getLevel();
        wingLevel = getWingLevel(curWingLevel);
        wingPower = getWingPower(curWingLevel);
    }

    private static Boss boss;

    public static void setBoss(Boss b) {
        boss = b;
    }

    public static Boss getBoss() {
        return boss;
    }

    public static byte getBossDiff(int i) {
        return bossDiff[i];
    }

    public static void setBossDiff(int i, int diff) {
        bossDiff[i] = (byte) diff;
    }

    public static void checkBossDiff(int diff) {
    }

    public static void addBombUse() {
        // the counter is a byte, so it stops at 127
        if (bombUse[curPlane] < 127) {
            bombUse[curPlane]++;
        }
        // The loop stops at the first plane with fewer than 3 uses, so achievement 9 completes
        // only when all five planes have used at least 3 bombs, and it repeats on each later call
        // once reached.
        for (int i = 0; i < bombUse.length; i++) {
            DebugTools.log(3, bombUse[i] + "");
            if (bombUse[i] < 3) {
                break;
            }

            if (i == bombUse.length - 1) {
                GAchieveData.complete(9);
            }
        }
    }

    /**
     * Reads the main block in the exact order writePlayData writes it; the last-land year and day
     * go into LandTimeUtils, and a stream that ends early throws EOFException out to the caller.
     */
    public static void readPlayData(DataInputStream dis) throws IOException {
        saveVersion = dis.readByte();
        isGot360Gift = dis.readBoolean();
        canOpen = dis.readBoolean();
        isBossRankOpen = dis.readBoolean();
        LandTimeUtils.lastLandYear = dis.readInt();
        LandTimeUtils.lastLandDayOfYear = dis.readInt();
        LandTimeUtils.numContinuousLand = dis.readInt();
        // rank, life and curPlane are stored as single signed bytes, so only values in -128..127
        // come back unchanged, e.g. 200 is read back as -56.
        rank = dis.readByte();
        life = dis.readByte();
        curPlane = dis.readByte();
        killNum = dis.readInt();
        shield = dis.readShort();
        crystal = dis.readInt();
        totalCrystal = dis.readInt();
        score = dis.readInt();
        bomb = dis.readShort();
        dis.readFully(bossDiff, 0, 12);
        dis.readFully(bombUse, 0, 4);
        times = dis.readInt();

        for (int i = 0; i < 4; ++i) {
            roleIsLocked[i] = dis.readBoolean();
        }

        for (int i = 0; i < getIsTeachedLenth(); i++) {
            isTeached[i] = dis.readBoolean();
        }
        RoleSelectScreen.numUltraman = dis.readInt();
    }

    /**
     * Writes the extended block that GRecord places after the achievement extension; its order
     * must match readPlayDataEx field for field.
     */
    public static void writePlayDateEx(DataOutputStream dos) throws IOException {
        dos.writeBoolean(roleIsLocked[4]);
        dos.writeByte(bombUse[4]);
        dos.writeBoolean(isFirstPay);
        dos.writeInt(isEveryDayComeSecond);
        dos.writeInt(channel);
        dos.writeInt(rebonLife);
        dos.writeInt(judgeBuyNumber);
        dos.writeBoolean(isSMSPay);
        dos.writeBoolean(isActivitySubmit);

        dos.writeInt(dayPay);
        dos.writeInt(RebonNum);
        dos.writeInt(buyTHJNum);
    }

    /**
     * Only the first two fields have EOF fallbacks, role 4 locked and bomb count 0; the reads
     * after them have none and throw EOFException if the stream ends.
     */
    public static void readPlayDataEx(DataInputStream dis) throws IOException {
        try {
            roleIsLocked[4] = dis.readBoolean();
        } catch (EOFException e) {
            roleIsLocked[4] = true;
        }
        try {
            bombUse[4] = dis.readByte();
        } catch (EOFException e) {
            bombUse[4] = 0;
        }

        isFirstPay = dis.readBoolean();
        isEveryDayComeSecond = dis.readInt();
        System.out.println("GPlayData.readPlayDataEx()");
        channel = dis.readInt();
        rebonLife = dis.readInt();
        judgeBuyNumber = dis.readInt();
        isSMSPay = dis.readBoolean();
        isActivitySubmit = dis.readBoolean();

        dayPay = dis.readInt();
        RebonNum = dis.readInt();
        buyTHJNum = dis.readInt();
    }

    /**
     * Writes the current calendar year and day of year rather than the stored LandTimeUtils
     * values, so each save records today as the last landing day; the continuous-landing count is
     * written as held.
     */
    public static void writePlayData(DataOutputStream dos) throws IOException {
        dos.writeByte(VERSION);
        dos.writeBoolean(isGot360Gift);
        dos.writeBoolean(canOpen);
        dos.writeBoolean(isBossRankOpen());

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        dos.writeInt(curYear);
        dos.writeInt(curDayOfYear);
        dos.writeInt(LandTimeUtils.numContinuousLand);

        dos.writeByte(rank);
        dos.writeByte(life);
        dos.writeByte(curPlane);
        dos.writeInt(killNum);
        dos.writeShort(shield);
        dos.writeInt(crystal);
        dos.writeInt(totalCrystal);
        dos.writeInt(score);
        dos.writeShort(bomb);
        dos.write(bossDiff, 0, 12);
        dos.write(bombUse, 0, 4);
        dos.writeInt(times);

        for (int i = 0; i < 4; ++i) {
            dos.writeBoolean(roleIsLocked[i]);
        }

        for (int i = 0; i < getIsTeachedLenth(); i++) {
            dos.writeBoolean(isTeached[i]);
        }
        dos.writeInt(RoleSelectScreen.numUltraman);
    }

    /**
     * Recomputes every upgrade-derived stat from GUpgradeData slots 0 to 5; call it after upgrade
     * data is loaded or changed, since the getters return the old values until then.
     */
    public static void updatePlayData() {
        updateCrystalRate();
        updateWing();
        updatePower();
        updateBurstTime();
        updateShieldMax();
        updateBombPower();
    }

    /**
     * Debug dump of crystals, leftover hundredths, life, shield and bomb counts to standard
     * output.
     */
    public static void showPlayData() {
        System.out.println("水晶数:" + crystal + "\n" + "水晶数零头:" + crystal100 + "\n" + "生命:" + life
                + "\n" + "护盾数:" + shield + "\n" + "保险:" + bomb + "\n");
    }
}

/*
 * Keeps a table of 100 achievements that loadData fills from a stream. Every other static method
 * indexes that shared array, so loadData must run first. Save progress is two booleans per entry:
 * readAchieveData/writeAchieveData cover entries 0 to 29 and the Ex pair covers 30 to 99, so both
 * pairs must be called in the same order on read and write. addAward grants an entry's reward into
 * GPlayData at most once.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GAchieveData
{
	private String name;
	private String info;
	private boolean completed;
	private boolean award;
	private int awardType;
	private int awardNum;
	private static GAchieveData[] data;

	private byte quality;
	/**
	 * Number of achievements the stream describes, as read by loadData; it can be smaller than the
	 * 100 slots.
	 */
	private static int length;

	public static void loadData(DataInputStream i) {
		MyLog.Log("========加载成就等数据库=======");
		try {
			// The count is read first. Slots from this count up to 99 still get objects, but with
			// null name and info and a zero award.
			length = i.readShort();
			short len = (short) length;
			byte[] strBuff;
			data = new GAchieveData[100];
			for (int j = 0; j < data.length; j++) {
				data[j] = new GAchieveData();
				if (j < len) {
					strBuff = new byte[i.readShort()];
					i.readFully(strBuff);
					data[j].name = new String(strBuff, "UTF-8");
					strBuff = new byte[i.readShort()];
					i.readFully(strBuff);
					data[j].info = new String(strBuff, "UTF-8");
					// These name and info overrides run after both strings are read, so the stream
					// position stays aligned for the award fields.
					if(j == 27){
						data[j].info = "首领挑战简单完成第12关";
					}else if(j == 1){
						data[j].name = "雷霆战机";				
					}else if(j == 2){
						data[j].name = "正式成员";				
					}else if(j == 7){
						data[j].name = "战机复活";
					}else if(j == 8){
						data[j].info = "开启凯撒形态";
						data[j].name = "最强战机";
					}else if(j == 9){
						data[j].info = "每位战机各使用3次大招";
						data[j].name = "3次必杀";
					}else if(j == 24){
						data[j].info = " \"护盾\"强化满级";
						data[j].name = "护盾";
					}else if(j == 25){
						data[j].info = " \"必杀\"强化满级";
						data[j].name = "必杀";
					}else if(j==28){
						data[j].info = "首领挑战普通完成第12关";
					}else if(j==29){
						data[j].info = "首领挑战困难完成第12关";
					}
					data[j].awardType = i.readByte();
					data[j].awardNum = i.readShort();
				}
			}

		} catch (Exception e) {
			// On a read error the message is printed and loading stops; slots after the failing
			// one stay null.
			System.out.println("read achieve error!");

		}
	}

	public static GAchieveData getData(int id) {
		return data[id];
	}

	public static int getDataLength() {
		return length;
	}

	public String getName() {
		return name;
	}
	
	public static int getCompletedCount()
	{
		int count = 0;
		for(int i=0; i<data.length;i++)
		{
			if(data[i].isCompleted())
			{
				count++;
			}
		}
		return count;
	}

	public String getInfo() {
		return info;
	}

	public byte getQuality() {
		return quality;

	}

	public boolean isCompleted() {
		return completed;
	}

	public void setIsCompleted(boolean isCompleted) {
		this.completed = isCompleted;
	}

	public boolean isAward()
	{
		return award;
	}
	/**
	 * The award flag makes repeat calls do nothing. Types 0, 3, 4 and 5 add crystal, shield, life
	 * or bomb, while any other type only sets the flag.
	 */
	public void addAward()
	{
		if(award)
		{
			return;
		}
		award = true;
		switch (awardType)
		{
		case 0:
			GPlayData.addCrystal(awardNum);
			break;
		case 3:
			GPlayData.setShield(GPlayData.getShield()+awardNum);
			break;
		case 4:
			GPlayData.setLife(GPlayData.getLife()+awardNum);
			break;
		case 5:
			GPlayData.setBomb(GPlayData.getBomb()+awardNum);
			break;
		}
	}
	/**
	 * Gives the label followed by the amount, e.g. type 4 with amount 2 yields the life label plus
	 * "2"; other types give an empty string.
	 */
	public String getAwardInfo()
	{
		String rewardName = "";
		switch (awardType)
		{
		case 0:
			rewardName = GStrRes.crystal.get()+awardNum;
			break;
		case 3:
			rewardName = GStrRes.shield.get()+awardNum;
			break;
		case 4:
			rewardName = GStrRes.life.get()+awardNum;
			break;
		case 5:
			rewardName = GStrRes.bomb.get()+awardNum;
			break;
		}
		return rewardName;
	}

	/**
	 * An id that is already completed returns at once, so the record write and GUITools.drawAch
	 * happen only on its first completion; ids 19 to 27 also write record 0.
	 */
	public static void complete(int id) {
		if(data[id].isCompleted())
		{
			return;
		}
		data[id].completed = true;
		if(id == 19 || id == 20 || id == 21||id==22||id==23||id==24||id==25||id==26||id==27)
		{
			GRecord.writeRecord(0, null);
		}
		GUITools.drawAch(id);
	}

	public int getAwardType() {
		return awardType;
	}

	public int getAwardNum() {
		return awardNum;
	}

	public static int getAwardCount()
	{
		int count = 0;
		for(int i=0; i<data.length;i++)
		{
			if(data[i].isCompleted() && !data[i].isAward())
			{
				count++;
			}
		}
		return count;
	}

	public static void readAchieveData(DataInputStream i) throws IOException
	{
		for (int c = 0; c < 30; c++)
		{
			GAchieveData ad = data[c];
			ad.completed = i.readBoolean();
			ad.award = i.readBoolean();
		}
	}

	public static void writeAchieveData(DataOutputStream d) throws IOException
	{
		for (int c = 0; c < 30; c++)
		{
			GAchieveData ad = data[c];
			d.writeBoolean(ad.completed);
			d.writeBoolean(ad.award);
		}
	}

	/**
	 * Each missing boolean falls back to false on its own, so a save without the extended block
	 * leaves entries 30 to 99 not completed and unclaimed instead of failing.
	 */
	public static void readAchieveDataEx(DataInputStream i) throws IOException
	{
		for (int c = 30; c < data.length; c++)
		{
			GAchieveData ad = data[c];
			try
			{
				ad.completed = i.readBoolean();
			} catch (Exception e)
			{
				ad.completed = false;
			}
			try
			{
				ad.award = i.readBoolean();
			} catch (Exception e)
			{
				ad.award = false;
			}
		}
	}

	public static void writeAchieveDataEx(DataOutputStream d) throws IOException
	{
		for (int c = 30; c < data.length; c++)
		{
			GAchieveData ad = data[c];
			d.writeBoolean(ad.completed);
			d.writeBoolean(ad.award);
		}
	}

}

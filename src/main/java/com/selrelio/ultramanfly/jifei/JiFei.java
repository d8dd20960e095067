/*
 * Builds and removes a payment dialog whose layout depends on GameMain.payType and blur. initJifei
 * creates the group on top1 and sets placement fields: LEFT (1) or REGHT (2) puts a button on that
 * side, 0 hides it, and a Yanshi field delays it in seconds. ImgDi must run next, because the
 * price and button methods position themselves against di. GouMai or LingQu should run before
 * ImgPrice, since they set the verb in the price text. DiStory clears everything and sets
 * KaiJi.isCanKaiJi, while QuXiao and seadMess report for the shared payID.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.KaiJi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JiFei extends parent_Data implements GJiFei{
	public Group group;
	
	public static int payID = 0;
	public static int LEFT = 1;
	public static int REGHT = 2;
	public static boolean isTanChuJiFei = false;
	public static boolean isDiStory = false;
	public static String giftType = "2";

	public static int isBJiFeiChengGong = 0;
	public static TextureAtlas jifei_TextureAtlas;
	public static TextureAtlas di_TextureAtlas;

	
	public static int blur = 0;
	public static int baoyue = 1;
	
	/**初始化界面*/
	public void initJifei(){
		Message.removeOnBuyEndListener();
		
		isTanChuJiFei = true;
		group = new Group();
		GStage.addToLayer(GLayer.top1, group);
		
		// Example: payType 3 with buy 1 first sets gou and lingqu to REGHT, then moves that side
		// to goumai and clears lingqu. This gives a right buy button, a right tick, and a left
		// close button that appears after 2 seconds. quanping is 1 only when superBuy is 0.
		if(GameMain.payType == 0){

			goumai=LEFT;
			quxiao = REGHT;

			paiceImgID = 1;
		}else if(GameMain.payType == 1){
			gou = lingqu = REGHT;
			cha=LEFT;
			
			chaYanshi = 2;
			quanping = 1;
		}else if(GameMain.payType == 3){
			gou = lingqu = REGHT;
			cha=LEFT;
			
			chaYanshi = 2;
			if(GameMain.superBuy == 0){
				quanping = 1;
			}else{
				quanping = 0;
			}
			
			if(GameMain.buy == 1){
				goumai = lingqu;
				lingqu = 0;
			}
		}else if(GameMain.payType == 4){
			cha=goumai= REGHT;
			paiceImgID = 1;
		}else if(GameMain.payType == 5){
			cha=goumai= REGHT;
			paiceImgID = 1;
		}else if(GameMain.payType == 2){
			cha=goumai= REGHT;
		}
		
		// blur 1 turns the price label yellow and fully opaque (paiceAlpha 1 plus the caller's
		// alpha); blur 2 switches it to the short price-only wording.
		if(blur == 1){
			color = Color.YELLOW;
			paiceAlpha = 1;
		}else if(blur == 2){
			paiceInfo = 1;
		}
	}
	
	public void ImgMengBan(){
		mengban = GUI.creatButton(di_TextureAtlas.findRegion("back"));
		// The backdrop is a Button sized past the game area, so it covers the screen and absorbs
		// touches around the dialog; 0.84 alpha leaves the game faintly visible.
		mengban.setSize(GMain.GAME_WIDTH*2, GMain.GAME_HEIGHT*1.5f);
		mengban.getColor().a = 0.84f;
		group.addActor(mengban);
	}
	
	Image di;
	/**绘制*/
	public void ImgDi(String name,int x,int y){
		
		// Added before di, so the backdrop is drawn underneath it.
		ImgMengBan();
		
		di = new Image(jifei_TextureAtlas.findRegion(name));
		
		di.setPosition(GMain.GAME_WIDTH / 2 - di.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - di.getHeight() / 2 - 60);
		
		di.setTouchable(Touchable.disabled);
		group.addActor(di);
	}
	
	public int paiceImgID = 0;
	public void ImgPrice(String name,int x,int y,float price,float alpha){
		String desc="";
		desc = "点击"+lqOrgm+"立即支付"+price+"元，客服电话：4000000000";
		// A positive paiceImgID shows an atlas image instead of text, at 230 + x and 330 + y from
		// di's corner, and the text built above goes unused.
		if(paiceImgID>0){
			Image num = new Image(jifei_TextureAtlas.findRegion(name));
			num.setPosition(430- 200+x + di.getX(), 102+ 228+y+ di.getY());
			group.addActor(num);
		}else{
			if(paiceInfo == 1){
				desc = "仅需"+price+"元";
			}else if(paiceInfo == 2){
				desc = "包月提示。。。";
			}
			
			Label label = GUITools.getText(desc, color, 0.9f);
			// Alpha is paiceAlpha plus the caller's alpha: the default 0.3 with alpha 0.5 draws at
			// 0.8.
			label.getColor().a = paiceAlpha+alpha;
			
			// The short wording sits inside the dialog at 287 + x, 355 + y from di; any other
			// wording is centred across the screen at GAME_HEIGHT - 25.
			if(paiceInfo == 1){
				label.setPosition(287 + x + di.getX(), 355 + y + di.getY());
			}else{
				label.setPosition((GMain.GAME_WIDTH - label.getWidth()) / 2, GMain.GAME_HEIGHT - 25);
			}
			
			group.addActor(label);
		}
	}
	
	Button GouMeiButton;
	public int goumai = 0;
	public float goumaiYanshi = 0;
	
	public void GouMai(int x,int y){
		if(goumai>0){
			// ImgPrice reads lqOrgm, so the price text uses the verb of whichever action button
			// was created last.
			lqOrgm = "购买";
			GouMeiButton = GUI.creatButton(jifei_TextureAtlas.findRegion("022"));
			// LEFT aligns with di's left edge; otherwise the button sits 5 in from the right edge.
			// For example, di at x 100 with width 400 and a button width of 120 gives 375. Either
			// way the button lies 10 beyond di's far y edge, shifted by x and y.
			GouMeiButton.setPosition((goumai==LEFT?(di.getX()):(di.getX()+di.getWidth()-GouMeiButton.getWidth()-5))+x, di.getY()+di.getHeight()+10+y);
			group.addActor(GouMeiButton);
		}
	}
	
	Button LingQuButton;
	public int lingqu = 0;
	public float lingquYanshi = 0;
	public void LingQu(int x,int y){
		if(lingqu>0){
			lqOrgm = "领取";
			LingQuButton = GUI.creatButton(jifei_TextureAtlas.findRegion("023"));
			LingQuButton.setPosition((lingqu==LEFT?(di.getX()):(di.getX()+di.getWidth()-LingQuButton.getWidth()-5))+x, di.getY()+di.getHeight()+10+y);
			group.addActor(LingQuButton);
		}
	}
	
	Button QuXiaoButton ;
	public int quxiao = 0;
	public float quxiaoYanshi = 0;
	public void QuXiao(int x,int y){
		if(quxiao>0){
			QuXiaoButton = GUI.creatButton(jifei_TextureAtlas.findRegion("021"));
			QuXiaoButton.setPosition((quxiao == LEFT?(di.getX()):(di.getX()+di.getWidth()-QuXiaoButton.getWidth()-5))+x, di.getY()+di.getHeight()+10+y);
			group.addActor(QuXiaoButton);
		}
	}
	
	Button ChaButton ;
	public int cha = 0;
	public float chaYanshi = 0;
	public void Cha(int x,int y){
		if(cha > 0){
			ChaButton = GUI.creatButton(jifei_TextureAtlas.findRegion("020"));
			// The right-side x uses the region's own width before setSize makes the button 25 by
			// 25, so the final inset from di's edge depends on that original width.
			ChaButton.setPosition((cha == LEFT?(di.getX()+20):(di.getX()+di.getWidth()-ChaButton.getWidth()-17))+x, di.getY()+30+y);
			group.addActor(ChaButton);
			ChaButton.setSize(25, 25);
			// A positive delay hides the button, and a delayed action shows it again; act returns
			// true, so that action runs once and ends.
			if(chaYanshi > 0){
				ChaButton.setVisible(false);
				ChaButton.addAction(Actions.sequence(Actions.delay(chaYanshi),new Action(){
					@Override
					public boolean act(float delta) {
						ChaButton.setVisible(true);
						return true;
					}
				}));
			}
		}
	}
	
	Button GouButton ;
	public int gou = 0;
	public float gouYanshi = 0;
	public void Gou(int x,int y){
		if(gou > 0){
			GouButton = GUI.creatButton(jifei_TextureAtlas.findRegion("y"));
			GouButton.setPosition((gou == LEFT?(di.getX()+20):(di.getX()+di.getWidth()-GouButton.getWidth()-17))+x, di.getY()+30+y);
			group.addActor(GouButton);
			GouButton.setSize(25, 25);
			if(gouYanshi > 0){
				GouButton.setVisible(false);
				GouButton.addAction(Actions.sequence(Actions.delay(gouYanshi),new Action(){
					@Override
					public boolean act(float delta) {
						GouButton.setVisible(true);
						return true;
					}
				}));
			}
		}
	}
	
	Button QuanPingButton ;
	public int quanping = 0;
	public void QuanPing(int x,int y){
		if(quanping > 0){
			// Full-screen mode reuses the backdrop as its button, so the whole backdrop becomes
			// the tap target and no new actor is added.
			QuanPingButton = mengban;
			
		}
	}
	public float paiceAlpha = 0.3f;
	public int paiceInfo = 0;
	public Color color = Color.WHITE;
	String lqOrgm = "购买";
	public static boolean isA(){
		return GameMain.payType==0;
	}
	Button mengban;
	
	public void DiStory(){	
		MyLog.Log2("========清理======");
		isTanChuJiFei = false;
		isDiStory = false;

		if(group != null){
			group.clear();
			group.remove();
			group = null;
		}
		
		KaiJi.isCanKaiJi = true;
	}
	
	public void QuXiao() {
		// payIDs 13, 14 and 15 report failure through Message.fail; every other id goes to
		// JiFeiMessage.sendFail with that id.
		switch(payID) {
		case 15:
		case 13:
		case 14:
			Message.fail();
		break;
		default:
			JiFeiMessage.sendFail(payID);
		break;
		}
	}
	
	public void seadMess(){
		JiFeiMessage.sendMess(payID);
	}
	
	
	/**
	 * One purchased flag per index, saved and loaded as a fixed run of 20 booleans; changing the
	 * length shifts every field read after it from older records.
	 */
	public static boolean[] isBuyed = new boolean[20];
	
	public static void writeJiFei(DataOutputStream dos) throws IOException {
		for (int i = 0; i < isBuyed.length; i++)
			dos.writeBoolean(isBuyed[i]);
	}

	public static void readJiFei(DataInputStream dis) throws IOException {
		for (int i = 0; i < isBuyed.length; i++)
			isBuyed[i] = dis.readBoolean();
	}
}

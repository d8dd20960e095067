/*
 * Shows a two-button popup in place of the JiFei payment dialog, which it hides. The constructor
 * puts a dimming mask on the top layer and the popup group on top1, then animates the group in.
 * One button closes both dialogs and reports the payment as failed through JiFei.QuXiao. The other
 * closes only the popup, sets sendFail and sends the pay message again for JiFei.payID. isjujue is
 * a static flag saved and loaded with the game record.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.kbz.GameAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CanRenJuJue {
	
	Group group;
	
	private TextureAtlas jujue ;
	JiFei jiFei;
	private void initMask() {
		// The mask is touchable and spans the whole game area, so it takes touches meant for
		// anything beneath the popup.
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top,mask);
	}
	
	public Actor mask;
	public static boolean isjujue = true;
	
	public static boolean sendFail = false;
	
	public CanRenJuJue(JiFei ji){
		// Both static flags are reset each time a popup is built; isjujue stays true until the
		// first popup is built or a record sets it.
		isjujue = false;
		sendFail = false;
		jiFei = ji;
		jiFei.group.setVisible(false);
		group = new Group();
		
		jujue = GAssetsManager.getTextureAtlas("myui/jujue.pack");
		
		initMask();
		
		Image image1 = new Image(jujue.findRegion("tan2"));
		image1.setPosition(GMain.GAME_WIDTH/2-image1.getWidth()/2, GMain.GAME_HEIGHT/2-image1.getHeight()/2-60);
		image1.setTouchable(Touchable.disabled);
		
		group.addActor(image1);
		
		Button hao = GUI.creatButton(jujue.findRegion("tan1"));
		hao.setPosition(image1.getX(), image1.getY()+image1.getHeight()+10);
		group.addActor(hao);
		
		hao.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Removes the payment dialog and this popup, then reports failure for JiFei.payID
				// through QuXiao.
				jiFei.DiStory();
				
				DiStory();
				
				jiFei.QuXiao();
			}
		});
		
		Button bu = GUI.creatButton(jujue.findRegion("tan3"));
		bu.setPosition(image1.getX()+image1.getWidth()-bu.getWidth()-5, image1.getY()+image1.getHeight()+10);
		group.addActor(bu);
		
		bu.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DiStory();

				sendFail = true;
				JiFeiMessage.sendMess(JiFei.payID);
			}
		});
		
		// Scaling from 0 around the screen centre makes the popup grow out of the middle; the 0.4f
		// and circleOut arguments set the length and easing of that growth.
		group.setOrigin(GMain.GAME_WIDTH / 2 , GMain.GAME_HEIGHT / 2 );
		group.setScale(0);
		GameAction.clean();
		GameAction.scaleTo(1.0f,1.0f, 0.4f,Interpolation.circleOut );
		GameAction.startAction(group,true,1);
		GStage.addToLayer(GLayer.top1, group);
	}
	
	public void DiStory(){
		if(mask == null)
			return;
		
		// The mask is shrunk to zero size and stripped of its actions and listeners instead of
		// being removed from its layer, so it stops taking touches.
		mask.setBounds(0, 0, 0, 0);
		mask.clear();
		group.clear();
		group.remove();
		group = null;
		
		GRecord.writeRecord(0,null);
	}
	
	
	
	public void initListener(){
		
	}
	
	/**
	 * Must be called at the same point in the record stream as readjuJue, since a single untagged
	 * boolean is written and read.
	 */
	public static void writejuJue(DataOutputStream dos) throws IOException {
		dos.writeBoolean(isjujue);
	}
	public static void readjuJue(DataInputStream dis) throws IOException {
		isjujue = dis.readBoolean();
	}
}

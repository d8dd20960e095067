/*
 * Keeps the back-navigation history as one shared list whose entries are screen classes or
 * CommonGroup instances. Screens push their class on init, and backToBefore acts on the top entry.
 * A class is popped and the screen below it is rebuilt by reflection, while a group is dismissed.
 * With one entry or none, it opens the exit dialog instead.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

import java.util.ArrayList;
import java.util.List;

public class ContextStackTools {
	private static ContextStackTools instance = new ContextStackTools();
	/**
	 * The top of the stack is the last element.
	 */
	private List<Object> listScreen = new ArrayList<Object>();
	
	private ContextStackTools(){}
	
	public static ContextStackTools getNewInstance(){
		return instance;
	}
	
	/**
	 * An entry already present is not added again; everything after it is cut, so returning to an
	 * earlier screen drops later ones. For example, adding B to [A, B, C] leaves [A, B].
	 */
	public void AddToStack(Object scr){
		Object newScreen = scr;
		
		// CommonScreen instances are stored by class, so two instances of one screen count as the
		// same entry.
		if(scr instanceof CommonScreen){
			newScreen = scr.getClass();
		}
		
		if(listScreen.contains(newScreen)){
			System.out.println("包含："+listScreen.contains(newScreen)+":"+listScreen.indexOf(newScreen));
			listScreen.subList(listScreen.indexOf(newScreen)+1, listScreen.size()).clear();
		}else{
			listScreen.add(newScreen);
		}
		
		if(newScreen instanceof CommonScreen)
			System.out.println("添加到栈:"+((Class<?>)newScreen).getName());		
		else
			System.out.println("添加到栈:"+newScreen.getClass().getName());
		
		if(DebugTools.isDebug) prtInfo();
	}

	
	/**
	 * Throws IndexOutOfBoundsException when the list is empty.
	 */
	public void removeLast(){
		listScreen.remove(listScreen.size()-1);
	}

	
	/**
	 * Belongs to the single shared instance, so the gift below is offered at most once per
	 * process.
	 */
	int giftShownCount=0;
	
	public void backToBefore() {
		
		if(listScreen.size()<=1){
			
			if(GMessage.DIALOG_EXIT)
				GMain.dialog.exit();
			else
				GUITools.exitDialog(0);
			
			
			if(ChargingConfig.isCaseA!=0 && giftShownCount==0&& ChargingConfig.iszhudongSendGift){
				giftShownCount++;
				new SupplyGroup(null)
					.setGiftId(GiftID.TUHAOJIN_GIFT)
					.setSecondConfg(false)
					.create()
						.show(GLayer.top)
						.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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
			
		}else{
			try {
				// The popped screen's predecessor is built fresh, so its earlier state is lost.
				// Its init pushes its class again, which already sits on top, so nothing is
				// duplicated.
				if(isClass(listScreen.get(listScreen.size()-1))){
					System.out.println(GMain.me);
					removeLast();
					System.out.println("返回1："+listScreen.get(listScreen.size()-1));
					
					// Needs an accessible no-argument constructor; reflection failures are only
					// printed.
					GMain.me.setScreen((GScreen)((Class<?>)listScreen.get(listScreen.size()-1)).newInstance());
				}else if(isGroup(listScreen.get(listScreen.size()-1))){
					System.out.println("返回2："+listScreen.get(listScreen.size()-2));
					((CommonGroup)listScreen.get(listScreen.size()-1)).dismiss();
				}				
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}		
	}
	
	public void prtInfo(){
		System.out.println("栈中元素:"+listScreen.size());
		for (Object object : listScreen) {
			System.out.println(isClass(object)?((Class<?>)object).getName():object.getClass().getName());
		}
		
	}
	
	private boolean isClass(Object obj){
		return obj instanceof Class<?>;
	}
	
	private boolean isGroup(Object obj){
		return obj instanceof CommonGroup;
	}
}

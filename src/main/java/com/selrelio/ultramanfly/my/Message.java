/*
 * Carries purchase and ad results into the game's update loop through the static field sendST. The
 * result methods such as success() or fail() only store a code. On its next tick, the update
 * service registered in the static block reports that code through JiFeiMessage for
 * JiFeiMessage.messageId, calls the single registered OnBuyEndListener if there is one, and resets
 * sendST to empty. Only one code is kept between ticks, so a second result before the tick
 * overwrites the first.
 */
package com.selrelio.ultramanfly.my;

import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;

public class Message {
	/**
	 * Starts as SEED_ST_EMPTY, so the first ticks do nothing until a result method is called.
	 */
	public static int sendST=-1;
	public static final int SEED_ST_SUCCESS=1;
	public static final int SEED_ST_FAIL=0;
	public static final int SEED_ST_EMPTY=-1;
	public static final int SEED_GG_SUCCESS=2;
	public static final int SEED_GG_FAIL=3;
	public static final int SEED_CanCel_FAIL=4;
	/**
	 * Only one listener is held; setting a new one replaces the old one.
	 */
	static OnBuyEndListener onBuyEndListener;
	public static void setOnBuyEndListener(OnBuyEndListener Listener){
		onBuyEndListener=Listener;
	}
	public static void removeOnBuyEndListener(){
		if (onBuyEndListener!=null) {
			onBuyEndListener=null;
		}
	}
	public static void success() {
		sendST=SEED_ST_SUCCESS;
	}
	public static void fail() {
		sendST=SEED_ST_FAIL;
	}
	public static void success_gg() {
		sendST=SEED_GG_SUCCESS;
	}
	public static void fail_gg() {
		sendST=SEED_GG_FAIL;
	}
	public static void CanCel_gg() {
		sendST=SEED_CanCel_FAIL;
	}
	
	static{
		// The static block runs when Message is first initialized, for example by a call to
		// success(), so the service exists only from then on.
		GStage.registerUpdateService("messageUpdate", new GStage.GUpdateService() {
			@Override
			public boolean update(float dlt) {
				switch (sendST) {
				case SEED_ST_SUCCESS:
					JiFeiMessage.sendSuccess(JiFeiMessage.messageId);
					System.out.println("成功1");
					if (onBuyEndListener!=null) {
						System.out.println("成功");
						onBuyEndListener.onBuySuccess();
					}
					break;
				case SEED_GG_SUCCESS:
					// Ad success is reported with sendSuccess_gg instead of sendSuccess, but the
					// listener gets the same onBuySuccess callback.
					JiFeiMessage.sendSuccess_gg(JiFeiMessage.messageId);
					System.out.println("成功1");
					if (onBuyEndListener!=null) {
						System.out.println("成功");
						onBuyEndListener.onBuySuccess();
					}
					break;
				case SEED_GG_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					break;
				case SEED_ST_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					break;
				// A cancel is reported as a failure, and it also calls GuangGao.me.cha() unless
				// messageId is -1 or 11.
				case SEED_CanCel_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					if (JiFeiMessage.messageId!=-1&&
							JiFeiMessage.messageId!=11) {
						GuangGao.me.cha();
					}
					break;
				case SEED_ST_EMPTY:
					break;
				}
				// Cleared after every tick, so each stored result is handled exactly once.
				sendST=SEED_ST_EMPTY;
				return false;
			}
		});
	}
	/**
	 * The callbacks have empty default bodies, so a subclass overrides only the ones it needs.
	 */
	public static abstract class OnBuyEndListener{
		public void onBuySuccess(){};
		public void onBuyFail(){};
	};
}

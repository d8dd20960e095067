/*
 * Prints tagged lines to standard output, but only while isDebug is on.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/** 输出调试信息。
 *  
 */
public class DebugTools {

	/**是否调试模式*/
	public static boolean isDebug = false ;
	private static DebugTools tool=new DebugTools();
	
	private DebugTools(){}
	
	private static String[] labs = {"!!!!!!!!!!","_________","-----------","**************","############","@@@@@@@@@@@@@@"}; 
	
	public static void log(int i,String info){
		if(!isDebug) return;
		// Out-of-range levels fall back to the first label instead of throwing, so level 9 prints
		// like level 0.
		if(i<0||i>=labs.length)i=0;
		System.out.println(labs[i]+" : "+info);
	}
	
}

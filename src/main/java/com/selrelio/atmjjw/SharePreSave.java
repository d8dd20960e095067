/*
 * Keeps a queue of pay-code strings in the private "zx" preferences store, mirrored in the static
 * list, so that successful payments can be reported again later. initData must run first: it sets
 * the store and loads keys item0 up to itemN-1. addData appends and persists the newest entry.
 * readData replays every entry through GMessage and then empties both the list and the store.
 */
package com.selrelio.atmjjw;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.util.GMessage;

public class SharePreSave {
	private static SharedPreferences shPreferences;
	private static Array<String> list = new Array<String>();
	public static void initData(Context c) {
		shPreferences = c.getSharedPreferences("zx", Context.MODE_PRIVATE);
		// Reads item0 up to one less than the entry count, and a missing key yields ""; the list
		// is never reset here, so calling initData twice appends the entries again.
		for(int i=0;i<shPreferences.getAll().size();i++) {
			list.add(shPreferences.getString("item"+i, ""));			//将保存的数据存入链表
		}
	}
//将某一条数据保存
	private static void saveOneData() {
		// The new item is last in the list, so its key matches its position: the first addData
		// writes item0.
		int index = list.size-1;	//找到要保存数据的位置
		SharedPreferences.Editor editor = shPreferences.edit();
		editor.putString("item"+index, list.get(index));			//将list中的数据保存
		editor.commit();	//保存
		Log.i("zx", "item"+index);
	}
//删除某一条信息
	private static void removeOneData(int index) {
		SharedPreferences.Editor editor = shPreferences.edit();
		editor.remove("item"+index);
		// clear() drops every key, so this commit empties the whole "zx" store, not only the key
		// for index.
		editor.clear();
		editor.commit();
	}
//读取信息
	public static void readData() {
		System.out.println("list.size:"+list.size);
		//补发保存的支付成功
		if(list!=null&&list.size>0)
		{
			SharedPreferences.Editor editor = shPreferences.edit();
			for(int i=0;i<list.size;i++) {
				editor.remove("item"+getItemId(list.get(i)));
				GMessage.setPayIndex(getItemId(list.get(i)));
				GMessage.sendSuccess();
			}
			list.clear();
			editor.clear();
			editor.commit();	
		}
	}
	
	/**
	 * A linear scan that returns the first matching index in GMessage.payCode_mm, or -1 when
	 * nothing matches; readData passes that -1 to setPayIndex unchanged.
	 */
	private static int getItemId(String name){
		for(int i=0;i<GMessage.payCode_mm.length;i++){
			if(name.equals(GMessage.payCode_mm[i])){
				return i;
			}
		}
		return -1;
	}
//添加某一条数据
	public static void addData(String item) {
		list.add(item);			//添加数据
		System.out.println("list:"+list.size);
		saveOneData();
		System.out.println("paycode:"+item);
	}
//删除某一条数据
	public static void removeData(int index) {
		removeOneData(index);	//删除
		list.clear();
	}
//得到数组的大小
	public static int getListSize(){
		return list.size;
	}
	
}

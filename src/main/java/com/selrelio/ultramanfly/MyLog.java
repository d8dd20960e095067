/*
 * Writes debug text to standard output with a tag that tells Log lines from Log2 lines.
 */
package com.selrelio.ultramanfly;

/**
 * 调试输出。
 */
public final class MyLog {

	public static void Log(String msg) {
		System.out.println("MyLog: " + msg);
	}

	public static void Log2(String msg) {
		System.out.println("MyLog2: " + msg);
	}
}

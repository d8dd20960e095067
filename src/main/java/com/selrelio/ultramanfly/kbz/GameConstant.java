package com.selrelio.ultramanfly.kbz;

/** 公共常量接口 */
public interface GameConstant {
}

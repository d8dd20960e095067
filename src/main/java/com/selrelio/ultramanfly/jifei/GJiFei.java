package com.selrelio.ultramanfly.jifei;

/**计费相关类的标记接口*/
public interface GJiFei {
}

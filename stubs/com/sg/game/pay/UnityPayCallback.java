// Stand-in for the outside billing/ad SDK (com.sg.game.pay): purchase result callback.
package com.sg.game.pay;

public interface UnityPayCallback {
	void paySuccess(int code);

	void payFail(int code, String msg);

	void payCancel(int code);
}

// Stand-in for the outside billing/ad SDK (com.sg.game.pay): ad result callback.
package com.sg.game.pay;

public interface UnityAdCallback {
	void failed(String error);

	void completed();

	void click();

	void close();
}

// Stand-in for the outside billing/ad SDK (com.sg.game.pay): exit prompt callback.
package com.sg.game.pay;

public interface UnityExitCallback {
	void cancel();

	void exit();
}

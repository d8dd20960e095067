package com.selrelio.ultramanfly.core.util;

import com.selrelio.ultramanfly.Headless;

/** A bare game on the framework: the fixed 480x848 stage and no screen until a test sets one. */
class CoreApp extends GDirectedGame {
	@Override
	public void create() {
		GStage.init(480, 848, 0, 0, null);
	}

	static CoreApp start() throws Exception {
		CoreApp app = new CoreApp();
		Headless.start(app);
		Headless.waitFor("stage", 10, () -> GStage.getStage() != null && GDirectedGame.game == app);
		return app;
	}
}

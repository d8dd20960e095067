package com.selrelio.desktop;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.badlogic.gdx.Gdx;

/** The desktop platform side with its input box answered by the test: the titles asked are kept, the typed text is sent back. */
public class TypedDialog extends DesktopDialog {
	public final List<String> asked = new ArrayList<String>();
	public final List<String> calls = new ArrayList<String>();
	public String typed;

	@Override
	void ask(String title, final Consumer<String> ok) {
		asked.add(title);
		if (typed != null) Gdx.app.postRunnable(() -> ok.accept(typed));
	}

	@Override
	public void exit() {
		calls.add("exit");
		super.exit();
	}

	@Override
	public void openYinsi() {
		calls.add("openYinsi");
	}

	@Override
	public void moreGame() {
		calls.add("moreGame");
	}
}

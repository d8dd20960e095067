/*
 * Builds plain image buttons and text labels; every label uses one font that is created lazily.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 创建简单的UI控件。
 */
public final class GUI {
	private static BitmapFont font;

	public static Button creatButton(TextureRegion region) {
		Button button = new Button(new TextureRegionDrawable(region));
		// The button is sized to its preferred size, which comes from the region's drawable, so it
		// matches the texture.
		button.setSize(button.getPrefWidth(), button.getPrefHeight());
		return button;
	}

	public static Label creatLabel(String text, Color color) {
		// Created on first use and then shared by every label; the true argument flips glyphs so
		// they draw upright on the y-down stage.
		if (font == null) font = new BitmapFont(true);
		return new Label(text, new Label.LabelStyle(font, color));
	}
}

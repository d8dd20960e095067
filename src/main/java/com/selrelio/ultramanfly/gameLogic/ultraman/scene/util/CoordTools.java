/*
 * Places actors relative to a reference actor or to the fixed game area, with y growing downward.
 * Setters move the actor and return it for chaining; the get methods return a new Vector2 and move
 * nothing. x() and y() return 0 when r is the actor's parent, so placement is in r's own space;
 * otherwise r's position is used, which is only meaningful when both actors share a parent. Screen
 * edges come from GMain.GAME_WIDTH and GAME_HEIGHT, not from the viewport size.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;

/**
 * 布局工具(y 轴向下)。r 为参照物，a 为被摆放的对象；r 是 a 的父节点时按 (0,0) 计算。
 */
public class CoordTools {
	private static float x(Actor r, Actor a) {
		// Zero when r is a's parent, because a's coordinates are already local to r.
		return a.getParent() == r ? 0 : r.getX();
	}

	private static float y(Actor r, Actor a) {
		return a.getParent() == r ? 0 : r.getY();
	}

	public static void setParticleToCenter(Actor r, Actor p, float dx, float dy) {
		// Puts p's position point, not its centre, at r's centre plus the offset, which suits
		// particles drawn around their position.
		p.setPosition(x(r, p) + r.getWidth() / 2 + dx, y(r, p) + r.getHeight() / 2 + dy);
	}

	public static <T extends Actor> T MarginInnerTopTo(Actor r, T a, float m) {
		a.setY(y(r, a) + m);
		return a;
	}

	public static <T extends Actor> T MarginInnerBottomTo(Actor r, T a, float m) {
		// Example: r at y 0 with height 100, a with height 20, margin 5 gives y = 100 - 20 - 5 =
		// 75.
		a.setY(y(r, a) + r.getHeight() - a.getHeight() - m);
		return a;
	}

	public static <T extends Actor> T MarginInnerLeftTo(Actor r, T a, float m) {
		a.setX(x(r, a) + m);
		return a;
	}

	public static <T extends Actor> T MarginInnerRightTo(Actor r, T a, float m) {
		a.setX(x(r, a) + r.getWidth() - a.getWidth() - m);
		return a;
	}

	public static <T extends Actor> T MarginTopTo(Actor r, T a, float m) {
		// Puts a above r: its bottom edge sits m above r's top edge.
		a.setY(y(r, a) - a.getHeight() - m);
		return a;
	}

	public static <T extends Actor> T MarginBottomTo(Actor r, T a, float m) {
		// Puts a below r: its top edge sits m below r's bottom edge.
		a.setY(y(r, a) + r.getHeight() + m);
		return a;
	}

	public static <T extends Actor> T MarginLeftTo(Actor r, T a, float m) {
		// Puts a left of r with a gap of m.
		a.setX(x(r, a) - a.getWidth() - m);
		return a;
	}

	public static <T extends Actor> T MarginRightTo(Actor r, T a, float m) {
		// Puts a right of r with a gap of m.
		a.setX(x(r, a) + r.getWidth() + m);
		return a;
	}

	public static <T extends Actor> T MarginScreenTop(T a, float m) {
		a.setY(m);
		return a;
	}

	public static <T extends Actor> T MarginScreenBottom(T a, float m) {
		// Measured from the bottom edge of the game area.
		a.setY(GMain.GAME_HEIGHT - a.getHeight() - m);
		return a;
	}

	public static <T extends Actor> T MarginScreenLeft(T a, float m) {
		a.setX(m);
		return a;
	}

	public static <T extends Actor> T MarginScreenRight(T a, float m) {
		// Measured from the right edge of the game area.
		a.setX(GMain.GAME_WIDTH - a.getWidth() - m);
		return a;
	}

	public static <T extends Actor> T center(T a) {
		// Centres a in the game area on both axes.
		a.setPosition((GMain.GAME_WIDTH - a.getWidth()) / 2, (GMain.GAME_HEIGHT - a.getHeight()) / 2);
		return a;
	}

	public static <T extends Actor> T horizontalCenter(T a) {
		a.setX((GMain.GAME_WIDTH - a.getWidth()) / 2);
		return a;
	}

	public static <T extends Actor> T centerTo(Actor r, T a) {
		horizontalCenterTo(r, a);
		// Centres a in r on both axes by running the horizontal and vertical steps in turn.
		return verticalCenterTo(r, a);
	}

	public static <T extends Actor> T horizontalCenterTo(Actor r, T a) {
		a.setX(x(r, a) + (r.getWidth() - a.getWidth()) / 2);
		return a;
	}

	public static <T extends Actor> T verticalCenterTo(Actor r, T a) {
		a.setY(y(r, a) + (r.getHeight() - a.getHeight()) / 2);
		return a;
	}

	public static <T extends Actor> T centerOffestTo(Actor r, T a, float dx, float dy) {
		// Centres first, then moves by the offset, so dx and dy are measured from the centred
		// spot.
		centerTo(r, a).moveBy(dx, dy);
		return a;
	}

	public static <T extends Actor> T locateTo(Actor r, T a, float dx, float dy) {
		a.setPosition(x(r, a) + dx, y(r, a) + dy);
		return a;
	}

	public static <T extends Actor> T setPositionByCenter(T a, float cx, float cy) {
		// Places a so that (cx, cy) becomes its centre.
		a.setPosition(cx - a.getWidth() / 2, cy - a.getHeight() / 2);
		return a;
	}

	public static <T extends Actor> T setOutScreenTop(T a) {
		// Just above the top edge, fully hidden.
		a.setY(-a.getHeight());
		return a;
	}

	public static <T extends Actor> T setOutScreenBottom(T a) {
		// Just below the bottom edge, fully hidden.
		a.setY(GMain.GAME_HEIGHT);
		return a;
	}

	public static <T extends Actor> T setInnerScreenTop(T a) {
		a.setY(0);
		return a;
	}

	public static <T extends Actor> T setInnerScreenBottom(T a) {
		a.setY(GMain.GAME_HEIGHT - a.getHeight());
		return a;
	}

	public static Vector2 getOutScreenTop(Actor a) {
		// Keeps the current x and gives the hidden spot above the top edge.
		return new Vector2(a.getX(), -a.getHeight());
	}

	public static Vector2 getOutScreenLeft(Actor a) {
		return new Vector2(-a.getWidth(), a.getY());
	}

	public static Vector2 getOutScreenRight(Actor a) {
		return new Vector2(GMain.GAME_WIDTH, a.getY());
	}

	public static Vector2 getInnerScreenTop(Actor a) {
		return new Vector2(a.getX(), 0);
	}

	public static Vector2 getInnerScreenBottom(Actor a) {
		return new Vector2(a.getX(), GMain.GAME_HEIGHT - a.getHeight());
	}

	public static Vector2 getInnerScreenLeft(Actor a) {
		return new Vector2(0, a.getY());
	}

	public static Vector2 getMarginScreenBottom(Actor a, float m) {
		return new Vector2(a.getX(), GMain.GAME_HEIGHT - a.getHeight() - m);
	}

	public static Vector2 getMarginInnerLeftTo(Actor r, Actor a, float m) {
		// Uses r as the reference for x only; y stays at a's current y.
		return new Vector2(x(r, a) + m, a.getY());
	}

	public static Vector2 getPositionByCenter(Actor a, float cx, float cy) {
		return new Vector2(cx - a.getWidth() / 2, cy - a.getHeight() / 2);
	}

	public static Vector2 getCenter(Actor a) {
		return new Vector2((GMain.GAME_WIDTH - a.getWidth()) / 2, (GMain.GAME_HEIGHT - a.getHeight()) / 2);
	}

	public static float getActorCenterX(Actor a) {
		// Centre in the parent's coordinates.
		return a.getX() + a.getWidth() / 2;
	}

	public static float getActorCenterY(Actor a) {
		return a.getY() + a.getHeight() / 2;
	}

	public static float getActorCenterSelfX(Actor a) {
		// Centre in the actor's own coordinates, which ignores its position.
		return a.getWidth() / 2;
	}

	public static float getActorCenterSelfY(Actor a) {
		return a.getHeight() / 2;
	}
}

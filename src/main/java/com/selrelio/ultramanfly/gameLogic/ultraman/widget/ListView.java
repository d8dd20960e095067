/*
 * Builds a list of rows from three parallel actor arrays. For each entry of elements1, create
 * makes a row background from bgAtlas and places it against the previous row with a 5-unit gap. It
 * then positions that entry's three actors on the row with CoordTools. elements1, elements2,
 * elements3 and bgAtlas must be set through the setters before create. create then sizes the group
 * from the rows and adds it to GLayer.ui.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/********
 * 列表，每一行由多个Actor填充
 */
public class ListView extends Group {
	private Actor[] elements1;
	private Actor[] elements2;
	private Actor[] elements3;
	private Image[] items;
	private int listLength;
	public int getListLength() {
		// Counted from elements1, the array create() iterates over.
		listLength = elements1.length;
		return listLength;
	}
	/*背景图片*/
	private Image item;
	/*分组背景图块*/
	private TextureAtlas.AtlasRegion bgAtlas;
	public TextureAtlas.AtlasRegion getBgAtlas() {
		return bgAtlas;
	}

	public void setBgAtlas(TextureAtlas.AtlasRegion bgAtlas) {
		this.bgAtlas = bgAtlas;
	}
	/*当前焦点背景图块*/
	private TextureAtlas.AtlasRegion focusAtlas;
	/*当前焦点背景图片*/
	private Image itemFocus;
	public TextureAtlas.AtlasRegion getFocusAtlas() {
		return focusAtlas;
	}

	public void setFocusAtlas(TextureAtlas.AtlasRegion focusAtlas) {
		this.focusAtlas = focusAtlas;
	}
	public Actor[] getElements1() {
		return elements1;
	}

	public void setElements1(Actor[] elements1) {
		this.elements1 = elements1;
	}

	public Actor[] getElements2() {
		return elements2;
	}

	public void setElements2(Actor[] elements2) {
		this.elements2 = elements2;
	}

	public Actor[] getElements3() {
		return elements3;
	}

	public void setElements3(Actor[] elements3) {
		this.elements3 = elements3;
	}


	public Image[] getItems() {
		return items;
	}
	
	public void setItems(Image[] items) {
		this.items = items;
	}

	public ListView()
	{}
	
	/**
	 * The null checks only print a message and execution goes on. The loop reads elements1.length
	 * and indexes elements2 and elements3 with the same i, so those two arrays need at least as
	 * many entries as elements1.
	 */
	public ListView create() {
		if (elements1 ==null) {
			System.out.println("elements1[] is null");
			
		}
		
		if (elements2 ==null) {
			System.out.println("elements2[] is null");
			
		}
		if (elements3 ==null) {
			System.out.println("elements3[] is null");
			
		}
		if (bgAtlas ==null) {
			System.out.println("bgAtlas is null");
			
		}
		if (focusAtlas ==null) {
			System.out.println("focusAtlas is null");
			
		}
		int gapBottom = 5;
		items = new Image[elements1.length];
		for (int i=0;i<elements1.length;i++) {
			System.out.println("i:"+i);
			items[i] = new Image(bgAtlas);
			if (i==0) {
				// i*(100) is 0 on this branch, so the first row sits at the group origin, and
				// every later row is placed only from the row before it.
				items[i].setPosition(0, i*(100));
			}else {
				CoordTools.MarginBottomTo(items[i-1], items[i], gapBottom);
			}
			
			CoordTools.MarginInnerLeftTo(items[i], elements1[i], 10);
			CoordTools.MarginInnerTopTo(items[i], elements1[i], 2);
			CoordTools.centerTo(items[i], elements2[i]);
			// elements2[i] is shifted by -3 on y after it has been centred on the row.
			CommonUtils.moveBy(elements2[i], 0, -3);
			CoordTools.MarginInnerRightTo(items[i], elements3[i], 10);
			CoordTools.MarginInnerTopTo(items[i], elements3[i], 2);
			// Each row is added before its actors, and a Group draws children in the order they
			// were added, so the actors draw on top of their row.
			addActor(items[i]);
			addActor(elements1[i]);
			addActor(elements2[i]);
			addActor(elements3[i]);
		}
		// Width comes from the first row. Height is the last row's y plus one row height: rows 40
		// high with the last row at y 90 give 130. An empty elements1 leaves items[0] out of range
		// here.
		setWidth(items[0].getWidth());
		setHeight((items[elements1.length-1].getY())+items[0].getHeight());
		GStage.addToLayer(GLayer.ui, this);
		return this;
	}
	
}

/*
 * An image that acts as a button and forwards touch down, touch up and click events to one
 * BtnClickListener. The pressed look is chosen by mode when create runs. Mode 0 tints the image
 * gray while it is held. Mode 1 swaps to the region given to setDownImage and restores the earlier
 * drawable on release. mode is read only in create, while the listener and tDown are read when
 * events arrive, so those two can be set before or after create.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;

/********
 * 创建一个用户按钮封装类
 */
public class SimpleButton extends Image{
	private int mode = 0;//0、按下时变灰  1、按下时换成按下的贴图
	private boolean state = false;//true用普通图块、false用按下的图块
	private TextureRegion tUp;
	private TextureRegion tDown;
	private Drawable dUp;
	private BtnClickListener listener;
	public boolean getState() {
		return state;
	}
	/**
	 * false shows tDown and true shows tUp, the constructor's region. setImage never changes tUp,
	 * so setState(true) always returns to the constructor's region.
	 */
	public SimpleButton setState(boolean state) {
		this.state = state;
		if (!state) {
			this.setDrawable(new TextureRegionDrawable(tDown));
			setBounds(getX(), getY(), getWidth(), getHeight());
		}else {
			this.setDrawable(new TextureRegionDrawable(tUp));
		}
		return this;
	}
	public int getMode() {
		return mode;
	}
	public SimpleButton setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public BtnClickListener getListener() {
		return listener;
	}
	public SimpleButton setListener(BtnClickListener listener) {
		this.listener = listener;
		return this;
	}

	public SimpleButton setDownImage(TextureRegion tdown) {
		this.tDown = tdown;
		return this;
	}
	
	public void setImage(TextureRegion region) {
		this.setDrawable(new TextureRegionDrawable(region));
	}
	
	public SimpleButton(TextureRegion region) {
		super(region);
		tUp = region;
	}
	
    /**
     * Listeners are attached here, so setMode must come before create. A mode other than 0 or 1
     * gets no press feedback but still gets the click listener.
     */
    public SimpleButton create(float x,float y) {
    	setX(x);
    	setY(y);
    	
		if (mode==0) {
			addListener(new ActorGestureListener() {
				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {	
					if (listener!=null) {
						listener.onDown(event);
					}
					SimpleButton.this.setColor(Color.GRAY);
					super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (listener!=null) {
						listener.onUp(event);
					}
					SimpleButton.this.setColor(Color.WHITE);
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
		}
		else if (mode==1) {
			addListener(new ActorGestureListener() {
				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {	
					if (listener!=null) {
						listener.onDown(event);
					}
					// The drawable shown at press time is saved, so touchUp restores exactly that
					// one even when it is not tUp.
					dUp = SimpleButton.this.getDrawable();		
					if (tDown!=null) {

						SimpleButton.this.setDrawable(new TextureRegionDrawable(tDown));	
						SimpleButton.this.setBounds(SimpleButton.this.getX(), SimpleButton.this.getY(), SimpleButton.this.getWidth(), SimpleButton.this.getHeight());
					}else {
						System.out.println("请设置按下的贴图");
					}
					super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (listener!=null) {
						listener.onUp(event);
					}
					SimpleButton.this.setDrawable(dUp);
				
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// onClick fires only for pointer 0. A click from another pointer, or one with no
				// listener set, just prints a message.
				if (listener!=null && event.getPointer()==0) {
					listener.onClick(event);
				}
				else {
					System.out.println("SimpleButton:请添加监听");
				}
				super.clicked(event, x, y);
			}
		});
		return this;
	}
	
	
	/**
	 * This overload only stores the listener, the same as setListener; the event wiring is added
	 * by create.
	 */
	public SimpleButton addListener(BtnClickListener listener) {	
		this.listener =listener;
		return this;
	}
	
    public SimpleButton create() {
    	return create(0, 0);
	}
    public Image getImage() {
		return this;
	}

}

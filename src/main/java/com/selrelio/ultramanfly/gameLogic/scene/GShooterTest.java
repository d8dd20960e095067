/*
 * Test screen for gun placement. It puts the player's plane at the centre of the game area, over a
 * red crosshair that spans the whole area, and it adds a shared bullets group to the sprite layer.
 * All of its state is static: the plane, the per-shooter bullet groups and the parsed script
 * commands. Static helpers can therefore be called from elsewhere without a screen instance.
 * initScript reads a script from the clipboard. addShooter gives each shooter its own bullet
 * group, and setShooterVisible later shows or hides that group.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;

import java.util.HashMap;
import java.util.Vector;

public class GShooterTest extends GScreen{
	
	/**
	 * Command lines kept by initScript, already rewritten with the parameters. The list is only
	 * replaced when the clipboard holds non-blank text.
	 */
	private static Vector<String>	orders;
	private static Plane			plane;			// 显示主角战机的位置
	private static Group 			shooterFlags;	// 枪的位置显示(有几支枪就有几个小旗帛)
	private static Group			bullets = new Group();	// 子弹集合,所有枪的子弹分别放在不同的Group中在加入到bullets中
	
	private static HashMap<Shooter, Group> bulletMap= new HashMap<Shooter,Group>(); // 支持单独对一个shooter发射的子弹显示隐藏
	
	public GShooterTest(){
		System.out.println("init");
		// plane is static, so each new screen replaces the plane that init adds to the stage.
		plane = (Plane)Flyer.createFlyer(PlaneEnum.user);		
		plane.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
	}
	
	/**
	 * Splits the clipboard text on newlines. A blank or null clipboard returns at once and leaves
	 * the old orders untouched. An "info" line sets the name=value pairs, and those pairs stay in
	 * effect for every later command until the next "info" line. "info null" keeps the previous
	 * pairs. For example, after "info a=#1,b=#2", the line ".move a b" is stored as ".move #1 #2".
	 */
	public static void initScript(){
		String txt = Gdx.app.getClipboard().getContents();
		if(txt==null||txt.trim().equals(""))
			return;
		String[] orderString = GTools.splitString(txt, "\n");
		orders = new Vector<String>();
		
		String[] infos = null; // 参数信息比如:a=#1,b=#2,c=#3,d=#4;
		for(int i=0;i<orderString.length;i++){
			
			if(orderString[i].charAt(0)=='.'){	// 命令
				String temp = orderString[i];
				if(infos!=null)
					for(int j=0;j<infos.length;j++){
						String[] p = GTools.splitString(infos[j], "=");
						// replaceAll treats the name as a regular expression and the value as a
						// replacement string. Pairs are applied in order, so a later pair can also
						// rewrite text that an earlier one inserted.
						temp = temp.replaceAll(p[0], p[1]);
					}
				orders.add(temp);
			}else{
				String[] info = GTools.splitString(orderString[i], " ");	 // 以eventID开始代表一件事情
				if(info[0].equals("eventID")){	
					info[1].trim();
				}else if(info[0].equals("info")){ // 这里的info里保存的是参数信息
					if(!info[1].equals("null"))
						infos = GTools.splitString(info[1], ",");
				}
			}
		}	
	}
	
	public static void addBullet(Shooter shooter,Bullet bullet){
		Group g = bulletMap.get(shooter);
	}
	
	@Override
	public void init() {
		// The cross is as wide and tall as the game area and is centred, so its two lines run
		// through the middle of the screen. That is where the constructor put the plane.
		CrossLine crossLine = new CrossLine(GMain.GAME_WIDTH,GMain.GAME_HEIGHT,Color.RED);
		crossLine.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
		GStage.addToLayer(GLayer.sprite, crossLine);
		GStage.addToLayer(GLayer.sprite, plane);
		GStage.addToLayer(GLayer.sprite, bullets);
		GStage.addToLayer(GLayer.sprite, shooterFlags);
	}
	
	public static void setShooterVisible(Shooter shooter,boolean visible){
		// Only shooters registered through addShooter have a group. For any other shooter, get
		// returns null and setVisible throws a NullPointerException.
		Group bulletList = bulletMap.get(shooter);
		bulletList.setVisible(visible);
	}
	
	public static void swapShooter(int i,int j){
		
	}
	
	/**
	 * 每个枪的位置用小旗帛显示
	 */
	public static void addShooter(Shooter shooter){
		addFlag(shooter);
		// Each shooter's bullets go in their own group nested inside bullets. That nesting lets
		// one shooter's group be hidden without affecting the others. Adding the same shooter
		// twice replaces its map entry, but the older group stays inside bullets.
		Group list = new Group();
		bullets.addActor(list);
		bulletMap.put(shooter, list);
	}
	
	public static void removeShooter(int index){
		
	}
	
	public static void setShooterX(int index,float v){
		
	}
	
	public static void setShooterY(int index,float v){
		
	}
	
	public static void setShootersY(float y){
		
	}
	
	public static void setShootersX(float x){
		
	}
	
	public static void addFlag(Shooter shooter){
		if(shooterFlags==null){
			
		}
	}
	
	public static void clearBullets(){
		
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		
	}
	
	/**
	 * A square crosshair, w by w, that records which shooter it marks.
	 */
	public static class ShooterFlag extends CrossLine{
		
		Shooter shooter;
		
		public ShooterFlag(int w,Color color,Shooter shooter){
			super(w,w,color);
			this.shooter = shooter;
		}

		public Shooter getShooter() {
			return shooter;
		}

		public void setShooter(Shooter shooter) {
			this.shooter = shooter;
		}
		
	}
	
	/**
	 * Two lines crossing at the group's origin: a horizontal line w long and a vertical line h
	 * long. Because of this, setPosition places the centre of the cross rather than a corner.
	 */
	public static class CrossLine extends Group{
		
		private GShapeSprite line1;
		private GShapeSprite line2;
		
		Color color;
		int w;
		int h;
		
		public CrossLine(int w,int h,Color color){
			line1 = new GShapeSprite();
			line2 = new GShapeSprite();
			this.color = color;
			this.w = w;
			this.h = h;
			// Halving uses integer division. With w = 5 the line runs from -2 to 2, so an odd
			// length comes out one unit shorter.
			line1.createLine(-w/2, 0, w/2, 0);
			line2.createLine(0, -h/2, 0, h/2);
			line1.setColor(color);
			line2.setColor(color);
			addActor(line1);
			addActor(line2);
		}
		
		@Override
		public void setColor(Color color){
			line1.setColor(color);
			line2.setColor(color);
		}
		
		@Override
		public Color getColor(){
			return this.color;
		}
		
		public int getW(){
			return w;
		}
		
		public int getH(){
			return h;
		}
		
	}

}

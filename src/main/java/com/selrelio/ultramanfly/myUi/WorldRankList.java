/*
 * Shows a fourteen-row world leaderboard in which every row except the player's is synthesized:
 * the player's rank comes from the current score, either among ten fixed top scores or by
 * inverting a quadratic score curve, and the neighbouring ranks get curve scores and generated
 * names. init computes the rank first and stores it in GPlayData and the static userId.
 * initInfoList then fills the static rankList, rebuilding it only while isUserRankChanged is true,
 * and initList lays out the visible rows inside a clipping group. The close button leads to
 * RankCountScreen or MainMenu depending on isEvaluation.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RankListInfo;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

import java.util.ArrayList;
import java.util.List;

/**
 * 世界排行榜
 */
public class WorldRankList extends UIFrameImpl_me {

	/**
	 * Set by the constructor to the newest instance and cleared in dispose.
	 */
	public static WorldRankList me;
	// 列表
	Group rankListGroup;
	// 列表裁剪
	GClipGroup clipListGroup;
	// 列表框
	Image[] kuangImage;
	private Group infoGroup;
	// 一个列表每个距离
	public static final int EACHHEGHT = 39;
	// 显示的排名数目
	public static final int RANKLISTCOUNT = 14;
	// 玩家用户ID
	private static int userId;
	float groupOY;
	// 排行榜数据集
	private static List<RankListInfo> rankList;
	// 排名与分数二次曲线的系数
	final static float curveQuad = 0.057764653f;
	/**
	 * Scores follow curveQuad*d*d + curveLinear*d + curveOffset with d = 5000 - rank, so rank 5000
	 * scores 0; getListScore evaluates this curve and getRankID inverts it.
	 */
	final static float curveLinear = -47.764652f;
	final static float curveOffset = 0f;

	private String name;
	TextureAtlas paihangbang;
    TextureAtlas chengjiu;
	/**
	 * Base scores of ranks 1 to 10; every use doubles them, so rank 1 needs 6201000.
	 */
	static int[] tenRankUser = { 3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000 };

	static final int SCORE1 = 400000;
	static final int SCORE2 = 1200000;
	static final int SCORE3 = 10000;

	public static boolean isEvaluation = false;

	/**
	 * Guards initInfoList; the constructor resets it to true so each new screen rebuilds the list
	 * once.
	 */
	public static boolean isUserRankChanged = true;

	public WorldRankList() {
		me = this;
		// 默认排行榜数据改变
		isUserRankChanged = true;
	}

	@Override
	public void initRes() {
		paihangbang = GAssetsManager.getTextureAtlas("myui/paihangbang.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/paihangbang.pack");
        chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		super.initRes();
	}

	@Override
	public void initBackground() {
		super.initBackground();
        Image image=new Image(chengjiu.findRegion("bg"));
        image.setPosition(0,0);
        GStage.addToLayer(GLayer.bottom, image);

        Image image1=new Image(chengjiu.findRegion("chengjiu004"));
        image1.setPosition(0,0);
        image1.setScaleY(1.01f);
        GStage.addToLayer(GLayer.bottom, image1);
	}

	@Override
	public void init() {
		super.init();

		// 移除土豪金
		super.getBtnTuhaojin().remove();
		super.getpTuhao().remove();
		System.out.println("aaa:"+ GPlayData.getUserId());

		rankListGroup = new Group();
        // The rank is recomputed from the current score and stored before initInfoList runs,
        // because getRangeId reads the static userId.
        GPlayData.setUserId(getUserId());
        this.userId = GPlayData.getUserId();

		initBG();

        name = GPlayData.getUserName();

				// Without a user name no rows are built and a name prompt opens instead;
				// rankListGroup is still added, holding only its background.
				if (name != null && !name.equals("")){
					initInfoList();
					initList(40, 60);
				}else {
                    GMain.dialog.setUserName();
				}

		GStage.addToLayer(GLayer.ui, rankListGroup);

		MyLog.Log2("=======================");
			GameParticle p = new GParticleSystem(1,1,1).create(100,785);
		GStage.addToLayer(GLayer.ui,p);
	}

    /**
     * Same computation as getRankID.
     */
    static int getid(int id){
		int userScore=GPlayData.getScore();
        double x =curveLinear*curveLinear-4*curveQuad*(curveOffset-userScore);
        int x01 =(int)((-curveLinear-Math.sqrt(x))/(2*curveQuad));
        if(x01>0){
            return id-x01;
        }
        int x02 =(int)((-curveLinear+Math.sqrt(x))/(2*curveQuad));

        return id-x02;

    }

    /**
     * Solves curveQuad*x*x + curveLinear*x + curveOffset = score with the quadratic formula and
     * returns id - x. For scores over 8000 the smaller root is negative, so the larger root is
     * used: a score of 100000 gives a root near 1792, so getRankID(5000) yields rank 3208.
     */
    static int getRankID(int id){
        int userScore=GPlayData.getScore();
        double x =curveLinear*curveLinear-4*curveQuad*(curveOffset-userScore);
        int x01 =(int)((-curveLinear-Math.sqrt(x))/(2*curveQuad));
        if(x01>0){
            return id-x01;
        }
        int x02 =(int)((-curveLinear+Math.sqrt(x))/(2*curveQuad));

        return id-x02;

    }
    /**
     * Checked from rank 1 downward, and the first doubled base score at or below the player's
     * score gives the rank, so 1800000 reaches rank 4 (1779600). Scores above 8000 go through the
     * curve, and anything else gets 5001, one past the last listed rank.
     */
    public static int getUserId(){
        int userScore=GPlayData.getScore();
        for(int i=0; i < tenRankUser.length;i++){
            if(userScore >= 2*tenRankUser[i]){
                return i+1;
            }
        }
        if(userScore >8000){
            return getRankID(5000);
        }else{
            return 5001;
        }
    }

	/**
	 * Only mapImage's size is used, to size rankListGroup; the setPosition call after setBounds
	 * replaces its (0,-50) position with (34,107).
	 */
	void initBG() {
		rankListGroup.setPosition(0, 0);

		Image mapImage = new Image(paihangbang.findRegion("paihangbang002"));
		Image beijuImage =new Image(paihangbang.findRegion("paihangbang002"));
        beijuImage.setPosition(22,5);
        rankListGroup.addActor(beijuImage);

		mapImage.setOrigin(mapImage.getWidth() / 2, mapImage.getHeight() / 2);
		mapImage.setBounds(0, 0, mapImage.getWidth(), mapImage.getHeight() * 5 + 50);
		rankListGroup.setBounds(0, -50, mapImage.getWidth(), mapImage.getHeight() + 50);
		rankListGroup.setTouchable(Touchable.disabled);
		rankListGroup.setPosition(34, 107);

	}

	/**
	 * Rows are stacked 39 units apart starting at y=20 for index 0, and each frame is centred on
	 * x=167 and squashed to 61% height.
	 */
	void initList(float offsetX, float offsetY) {
		infoGroup = new Group();
		infoGroup.setTouchable(Touchable.disabled);
		kuangImage = new Image[RANKLISTCOUNT];

		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(offsetX, offsetY);
		// 设置裁剪框
		clipListGroup.setClipArea(-50, -20, 480, 575);

		for (int i = 0; i < RANKLISTCOUNT; i++) {
		    // A row is drawn if its rank is within 5000 or the player is already beyond 5000. The
		    // first rank over 5000 ends the loop, so a player at 4995 sees only six rows (4995 to
		    // 5000).
		    if(rankList.get(i).getId() <= 5000 || userId > 5000){
                   if(rankList.get(i).getId() != userId) {
                       kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
                   }else{
                       kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
                       kuangImage[i].setColor(Color.YELLOW);
                   }
                kuangImage[i].setScaleY(0.61f);
			kuangImage[i].setPosition((167 - kuangImage[i].getWidth() / 2), i * EACHHEGHT - kuangImage[i].getHeight() / 2+20);
			infoGroup.addActor(kuangImage[i]);

            Label nameLabel = GUITools.getText(rankList.get(i).getName(), new Color(0.54509807f,0.9254902f,0.9490196f,1f), 1);
			infoGroup.addActor(nameLabel);

            Label idLabel1 = GUITools.getText("" + rankList.get(i).getId(), new Color(0.54509807f,0.9254902f,0.9490196f,1f), 1);
			infoGroup.addActor(idLabel1);

            Label sorceLabel = GUITools.getText("" + rankList.get(i).getScore(), new Color(0.54509807f,0.9254902f,0.9490196f,1f), 1);
			infoGroup.addActor(sorceLabel);

			// The rank sits 18 units in from the frame's left edge and the score 18 in from the
			// right, both 8 below the top, with the name centred and then nudged by (5, -14).
			CoordTools.MarginInnerLeftTo(kuangImage[i], idLabel1, 18);
			CoordTools.MarginInnerTopTo(kuangImage[i], idLabel1, 8);
			CoordTools.centerTo(kuangImage[i], nameLabel);
			CommonUtils.moveBy(nameLabel, 5, -14);
			CoordTools.MarginInnerRightTo(kuangImage[i], sorceLabel, 18);
			CoordTools.MarginInnerTopTo(kuangImage[i], sorceLabel, 8);
			clipListGroup.addActor(infoGroup);
			rankListGroup.addActor(clipListGroup);

			}else{break;}

		}
	}

	/**
	 * Dragging moves the group vertically by the pan delta. On release it snaps back into the y
	 * range -390 to 390 over 0.2 seconds, and the snap also sets x to 0.
	 */
	void setGroupListner(final Group group) {

		group.addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				group.setY(group.getY() + deltaY);
			}

			@Override
			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {

			}

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (group.getY() < -50 - 340) {
					group.addAction(Actions.moveTo(0, -50 - 340, 0.2f));
				}
				if (group.getY() > -50+440){
					group.addAction(Actions.moveTo(0, -50+440, 0.2f));
				}

			}
		});

	}

    /**
     * Ranks 1 to 9 use the doubled fixed scores. Other ranks evaluate the curve at d = 5000 -
     * rank, truncate to a multiple of 100, and get 200 when the result is not positive: rank 4990
     * gives d=10, about -471, then -400, so 200.
     */
    public static int getListScore(int range_id) {
        int countFiver = 0;
        if (range_id < 10) {
            countFiver = tenRankUser[range_id - 1]*2;// 前十名的分数
        } else {
            int id = 5000 - range_id;
            countFiver = (int) (id * id * curveQuad + id * curveLinear + curveOffset);
            countFiver = countFiver / 100 * 100;
            if (countFiver <= 0) {
                countFiver =  200;
            }
        }
        return countFiver;
    }

	/**
	 * 初始化排行榜
	 */
	void initInfoList() {
		MyLog.Log("===初始化排行榜===");
		// 如果排行榜未改变（已存在）则不重新初始化
		if (!isUserRankChanged) {
			return;
		}
		MyLog.Log("===初始化排行榜2===");

		// Row i gets rank getRangeId(i), a curve score and a generated name; rankList is static,
		// so a rebuilt screen reuses it while isUserRankChanged is false.
		rankList = new ArrayList<RankListInfo>();
		for (int i = 0; i < RANKLISTCOUNT; i++) {
                rankList.add(
                    new RankListInfo(getListScore(getRangeId(i)), GetName.generateName(), getRangeId(i)));
			if(getRangeId(i)==userId) {
				// The generated entry was just appended at index i, so removing it and appending
				// the player's entry replaces it in place with the player's real score and name.
				rankList.remove(i);
				rankList.add(new RankListInfo(GPlayData.getScore(), GPlayData.getUserName(), userId));
				MyLog.Log("===排行榜自己的数据位置==="+i);
			}
		}
		// 初始化排行榜后，刷新状态改为false
		isUserRankChanged = false;
	}

	/**
	 * Maps a row index to a rank. Past 5000 the rows show 4987 to 5000. Between 4987 and 5000, or
	 * at rank 7 or better, the player is the first row. Otherwise the player is row 7, so rank 100
	 * shows 93 to 106.
	 */
	int getRangeId(int i) {
		if(userId > 5000){
			return i+5001-RANKLISTCOUNT;
		}
		if(userId > 5000-RANKLISTCOUNT + 0){
			return userId+i;
		}
        if(userId <= RANKLISTCOUNT/2){
            return userId+i;
        }
        return userId+i-RANKLISTCOUNT/2;
	}

	@Override
	public void initAction() {
		super.initAction();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(paihangbang .findRegion("paihangbang001"));
	}

	@Override
	public void initButton() {
		super.initButton();
        super.setButton(chengjiu.findRegion("chengjiu001"),chengjiu.findRegion("chengjiu002"),
                chengjiu.findRegion("chengjiu005"),chengjiu.findRegion("chengjiu006"));
	}

	@Override
	public void initListener() {
        super.initListener();
        // The second button is hidden and its listener does nothing.
        super.getBtn2().setVisible(false);
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// The frame is removed from the stack before switching; isEvaluation picks
				// RankCountScreen, otherwise MainMenu opens with the transition animation.
				removeFromStack();
				if (isEvaluation) {
					setScreen(new RankCountScreen());
				} else {
					setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
				}
			}
		},
        new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
            }
        }
        );
    }

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Atlas disposal goes through DisposeTools, with which initRes registered both atlases; me
		// is cleared so the static reference no longer holds this screen.
		DisposeTools.disposeAllAltas();
		me = null;
	}

}

/*
 * Builds a leaderboard screen around an estimated world rank for the player, not around fetched
 * data. getUserId turns the stored score into a rank: fixed thresholds cover the top ten and a
 * quadratic score curve covers ranks up to 5000. initInfoList then makes fourteen rows with random
 * names and curve scores around that rank, and puts the player's real name and score in their own
 * slot. initList draws those rows inside a clipped group that sits on the background that initBG
 * builds. The static rankList and isUserRankChanged keep the generated rows across screen
 * instances until the flag is set again.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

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
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

import java.util.ArrayList;
import java.util.List;

public class WorldRankList extends CommonScreen {
	/**
	 * Set by the constructor and cleared in dispose, so it points at a screen only between those
	 * two calls.
	 */
	public static WorldRankList me;
	/**
	 * Chooses where the return button goes: RankCountScreen when true, otherwise the main menu.
	 */
	public static boolean isEvaluation = false;
	private SimpleButton btnReturn;// 返回
	public static final int RANKLISTCOUNT = 14; // 排行榜之显示的数量
	Group rankListGroup;
	/**
	 * Vertical distance in pixels between successive row frames.
	 */
	public static final int EACHHEGHT = 39;
	TextureAtlas rankListAtlas;
	private TextureAtlas CommonFormAltas;
	private Group infoGroup;
	Image[] kuangImage;
	/**
	 * initInfoList rebuilds the static rankList only while this is true and then clears it, so
	 * names stay the same when the screen is reopened.
	 */
	public static boolean isUserRankChanged = true;
	private Image imgTop;
	private Image imgBottom;
	private GParticleSprite pBtnSupply;

	public WorldRankList() {
		me = this;
	}

	@Override
	public void init() {
		super.init();
		System.out.println("aaa:" + GPlayData.getUserId());
		rankListAtlas = GAssetsManager.getTextureAtlas("ui/ui_leader_board.pack");
		CommonFormAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");

		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_leader_board.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");
		rankListGroup = new Group();
		// The estimated rank is written back to GPlayData and also cached in the static userId
		// that getRangeId and initList compare against.
		GPlayData.setUserId(getUserId());
		userId = GPlayData.getUserId();
		initBG();
		userName = GPlayData.getUserName();
		MyLog.Log("用户姓名===" + userName);
		// The rows are built only when a name exists; otherwise the dialog asks for one and this
		// screen shows just its background and button.
		if (userName != null && !userName.equals("")) { // 如果有名字就不用取随机名字了
			initInfoList();
			initList(40, 60);
		} else {
			GMain.dialog.setUserName();
		}
		GStage.addToLayer(GLayer.ui, rankListGroup);
	}

	void initBG() {

		rankListGroup.setPosition(0, 0);
		Image bgImage = new Image(CommonFormAltas.findRegion("9"));
		bgImage.setOrigin(bgImage.getWidth() / 2, bgImage.getHeight() / 2);

		// The background region is stretched to five times its height plus 50 pixels, while the
		// group bounds below use the original height.
		float h = bgImage.getHeight() * 5 + 50;
		bgImage.setBounds(0, 0, bgImage.getWidth(), h);

		rankListGroup.addActor(bgImage);

		rankListGroup.setBounds(0, -50, bgImage.getWidth(), bgImage.getHeight() + 50);

		imgTop = new Image(CommonFormAltas.findRegion("4"));
		imgBottom = new Image(CommonFormAltas.findRegion("5"));
		rankListGroup.addActor(imgTop);
		rankListGroup.addActor(imgBottom);
		CoordTools.horizontalCenterTo(rankListGroup, imgTop);
		CoordTools.horizontalCenterTo(rankListGroup, imgBottom);

		CoordTools.MarginTopTo(bgImage, imgTop, -50);
		CoordTools.MarginBottomTo(bgImage, imgBottom, -60);

		CoordTools.centerTo(rankListGroup, bgImage);
		CoordTools.center(rankListGroup);
		
		// Shifts the whole panel 50 pixels up after centering, which offsets the -50 y given in
		// setBounds.
		CommonUtils.moveBy(rankListGroup, 0, 50);
		btnReturn = new SimpleButton(rankListAtlas.findRegion("008")).setMode(1)
				.setDownImage(rankListAtlas.findRegion("010")).setListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						System.out.println("返回");
						removeFromStack();

						GSound.playSound("back.ogg");
						// Both branches first remove this screen from the stack and play the back
						// sound.
						if (isEvaluation) {
							setScreen(new RankCountScreen());
						} else {
							setScreen(new MainMenuScreen(), ActionTools.changeScreenAnim1());
						}
					}
				}).create();
		CoordTools.centerTo(bgImage, btnReturn);
		GStage.addToLayer(GLayer.ui, btnReturn);
		CoordTools.MarginInnerBottomTo(imgBottom, btnReturn, 15);
		btnReturn.setX(btnReturn.getX() - 1);
		rankListGroup.addActor(btnReturn);
		// The particle is attached to rankListGroup so it moves with the panel, and it is then
		// centered on the return button.
		pBtnSupply = GScene.getParticleSystem("ui_paihangFanhui").create(rankListGroup, 0, 0);
		CoordTools.setParticleToCenter(btnReturn, pBtnSupply, 0, 0);

	}

	void initList(float x, float y) {
		infoGroup = new Group();
		infoGroup.setTouchable(Touchable.disabled);
		kuangImage = new Image[RANKLISTCOUNT];

		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(x, y);
		clipListGroup.setClipArea(-50, -20, 480, 575);

		for (int i = 0; i < RANKLISTCOUNT; i++) {
			// 玩家在5000名之内时，不显示5000名之外的条目
			if ((rankList.get(i).getId() > 5000 && userId <= 5000))
				break;
			if (rankList.get(i).getId() != userId) { // 如果不是自己，才是空白框
				kuangImage[i] = new Image(rankListAtlas.findRegion("004"));
			} else {
				kuangImage[i] = new Image(rankListAtlas.findRegion("005"));
			}
			// Row i is centered horizontally at x = 167 with its middle at i * 39 + 20. Since y
			// grows upward, index 0 is the bottom row.
			kuangImage[i].setPosition(167 - kuangImage[i].getWidth() / 2,
					i * EACHHEGHT - kuangImage[i].getHeight() / 2 + 20);
			infoGroup.addActor(kuangImage[i]);
			Label personalName = GUITools.getText(rankList.get(i).getName(),
					new Color(139.0f / 255.0f, 236.0f / 255.0f, 242.0f / 255.0f, 1), 1);
			infoGroup.addActor(personalName);
			Label label0 = GUITools.getText(rankList.get(i).getId() + "",
					new Color(139.0f / 255.0f, 236.0f / 255.0f, 242.0f / 255.0f, 1), 1);
			infoGroup.addActor(label0);
			Label scoreRank = GUITools.getText(rankList.get(i).getScore() + "",
					new Color(139.0f / 255.0f, 236.0f / 255.0f, 242.0f / 255.0f, 1), 1);
			infoGroup.addActor(scoreRank);
			// The rank label sits 10 px inside the left edge and the score 10 px inside the right
			// edge, both 5 px below the top, while the name is centered and lowered 3 px.
			CoordTools.MarginInnerLeftTo(kuangImage[i], label0, 10);

			CoordTools.MarginInnerTopTo(kuangImage[i], label0, 5);

			CoordTools.centerTo(kuangImage[i], personalName);
			CommonUtils.moveBy(personalName, 0, -3);

			CoordTools.MarginInnerRightTo(kuangImage[i], scoreRank, 10);
			CoordTools.MarginInnerTopTo(kuangImage[i], scoreRank, 5);

			clipListGroup.addActor(infoGroup);
			rankListGroup.addActor(clipListGroup);

		}

	}

	static int[] tenRankUser = { 3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000 };

	/**
	 * Returns the rank for the first i where the score is at least twice tenRankUser[i]. A score
	 * of 1,800,000 fails the first two thresholds (6,201,600 and 3,861,400) and passes 2,401,400,
	 * so the rank is 3.
	 */
	public static int getUserId() {// 前十名按固定分数线判断，其余按分数曲线估算
		int userScore = GPlayData.getScore();
		int j = 0;
		for (int i = 0; i < tenRankUser.length; i++) {
			if(userScore >= tenRankUser[i] * 2){
				j = i + 1;
				break;
			}
		}
		// When no threshold is met, scores over 8000 go through the curve and anything lower is
		// placed just outside the top 5000.
		if (j == 0) {
			if (userScore > 8000) {
				return getRankID(5000);
			} else {
				return 5001;
			}
		} else {
			return j;
		}
	}

	// 分数曲线 score = a * x * x + b * x + c 的系数
	static final float a = 0.057764653F;
	static final float b = -47.764652F;
	static final float c = 0;

	/**
	 * Solves a*x*x + b*x + c = score for x and returns rankingsRange - x. For a score of 100000
	 * the discriminant is about 25387, the larger root is about 1792, and the result is rank 3208.
	 */
	static int getRankID(int rankingsRange) {
		float offset = c - GPlayData.getScore();
		float sq = b * b - 4 * a * offset;

		// For non-negative scores this root is at most zero, so the larger root in the else branch
		// is the one normally used.
		int id1 = (int) ((0 - b - Math.sqrt(sq)) / (a * 2));
		if (id1 > 0)
			return rankingsRange - id1;
		else
			return rankingsRange - (int) ((0 - b + Math.sqrt(sq)) / (a * 2));
	}

	/**
	 * Performs the same calculation as getRankID.
	 */
	static int getid(int rankingsRange) {
		float offset = c - GPlayData.getScore();
		float sq = b * b - 4 * a * offset;

		int id1 = (int) ((0 - b - Math.sqrt(sq)) / (a * 2));
		if (id1 > 0)
			return rankingsRange - id1;
		else
			return rankingsRange - (int) ((0 - b + Math.sqrt(sq)) / (a * 2));
	}

	public static int getListScore(int rankID) {// 根据排名获取分数
		// Ranks 1 to 9 use the doubled fixed thresholds. Rank 10 falls to the curve branch.
		if (rankID < 10) {
			return tenRankUser[rankID - 1] * 2;
		} else {
			int x = 5000 - rankID;

			// Rank 4174 gives x = 826, and the curve value there is about -43.
			int score = (int) ((x * x) * a + x * b + c);// 去掉分数的最后两位
			// Truncates to whole hundreds, so 99905 becomes 99900. Results at or below zero, such
			// as the -43 case, become 200.
			score = score / 100 * 100;
			if (score <= 0)
				score = 200;
			return score;
		}
	}

	GClipGroup clipListGroup;
	float groupOY;

	private String userName;
	private static int userId;
	static final int SCORE1 = 400000;
	static final int SCORE2 = 1200000;
	static final int SCORE3 = 10000;

	private static List<RankListInfo> rankList;

	/**
	 * Each iteration derives the rank with getRangeId, the score with getListScore and a random
	 * name with GetName.
	 */
	void initInfoList() {
		MyLog.Log("=======初始化排行榜数据====");
		if (!isUserRankChanged)
			return;
		MyLog.Log("=======初始化排行榜数据2====");
		rankList = new ArrayList<RankListInfo>();

		for (int i = 0; i < RANKLISTCOUNT; i++) {
			rankList.add(new RankListInfo(getListScore(getRangeId(i)), GetName.generateName(), // 生成随机名字
					getRangeId(i)));

			// The generated entry is the last element at this point, so removing it and appending
			// the player's data keeps the player at index i.
			if (getRangeId(i) == userId) { // 该排名是玩家自己时换成玩家的数据
				rankList.remove(i);
				rankList.add(new RankListInfo(GPlayData.getScore(), GPlayData.getUserName(),
						userId));
			}
		}

		isUserRankChanged = false;
	}

	int getRangeId(int index) {

		// Players outside the top 5000 see ranks 4987 to 5000, the last fourteen.
		if (userId > 5000) {// 超过5000时的排名显示，用一个范围显示
			return 5001 + index - 14;
		} else if (userId > 5000 - RANKLISTCOUNT) {
			return userId + index;
		} else if (userId <= 7) {// 排名靠前时从自己开始显示
			return userId + index;
		} else {
			return (userId - RANKLISTCOUNT / 2) + index;
		}

	}

	/**
	 * Dragging moves the group freely by deltaY, and releasing it beyond ±390 animates it back to
	 * that limit over 0.2 s while also resetting x to 0.
	 */
	void setGroupListner(final Group group) {
		group.addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				group.setY(group.getY() + deltaY);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {

			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (group.getY() < -390) {
					group.addAction(Actions.moveTo(0, -390, 0.2f));
				}
				if (group.getY() > 390) {
					group.addAction(Actions.moveTo(0, 390, 0.2f));
				}
			}
		});

	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// Releases the atlases registered through DisposeTools in init.
		DisposeTools.disposeAllAltas();
		me = null;
	}

}

/*
 * Android entry activity that keeps itself and a Unity helper in static fields and loads saved
 * preferences. It creates and initialises the NoticeDilog bridge before starting the libGDX game,
 * then lays an empty banner container over the game view. Static helpers open toasts and
 * text-input dialogs on the UI thread, open a URL, show a contact dialog and read the channel
 * config. Text typed into a dialog goes back to the game thread.
 */
package com.selrelio.atmjjw;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.jiHuoMa.ActiveGiftsData;
import com.sg.game.pay.Unity;

/**
 * 启动界面: 创建SDK, 初始化游戏, 并为NoticeDilog提供对话框、网页、客服等平台功能。
 */
public class MainActivityrt extends AndroidApplication {
	public static MainActivityrt me;
	public static Unity unity;
	public static ViewGroup blank;// 横幅广告容器

	static final int DIALOG_TOAST = 5;
	static final int DIALOG_DUIHUAN = 6;
	static final int DIALOG_SETNAME = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so every static helper below can reach the activity through me.
		me = this;
		unity = new Unity();
		SharePreSave.initData(this);
		GMain.dialog = new NoticeDilog();
		GMain.dialog.initSDK();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GMain(), config);
		blank = new FrameLayout(this);
		// Added after initialize, so the container sits above the game view; WRAP_CONTENT keeps it
		// only as tall as its content.
		addContentView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Callable from any thread because the work is posted to the UI thread; an id other than 5, 6
	 * or 7 does nothing.
	 */
	public static void getDialog(final int id) {
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (id) {
				case DIALOG_TOAST:
					// Shows the text and length last stored in NoticeDilog.toastInfo and
					// NoticeDilog.time.
					Toast.makeText(me, NoticeDilog.toastInfo, NoticeDilog.time).show();
					break;
				case DIALOG_DUIHUAN:
					textDialog("请输入激活码", new Input() {
						public void run(String text) {
							ActiveGiftsData.getActiveGifts(text);
						}
					});
					break;
				case DIALOG_SETNAME:
					textDialog("请输入用户名", new Input() {
						public void run(String text) {
							GPlayData.setUserName(text);
							GRecord.writeRecord(0, null);
							// 重建当前界面, 使其按新名字初始化
							try {
								// Replaces the current screen with a fresh instance of its class,
								// so that class needs a no-argument constructor; if reflection
								// fails, the stack trace is printed and the old screen stays.
								GMain.me.setScreen(GMain.me.getScreen().getClass().getDeclaredConstructor().newInstance());
							} catch (ReflectiveOperationException e) {
								e.printStackTrace();
							}
						}
					});
					break;
				}
			}
		});
	}

	interface Input {
		void run(String text);
	}

	// 输入框对话框, 确定后在游戏线程处理输入
	static void textDialog(String title, final Input input) {
		final EditText edit = new EditText(me);
		new AlertDialog.Builder(me).setTitle(title).setView(edit).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is read here on the UI thread, and only the string is passed to
						// the game thread, where input.run executes.
						final String text = edit.getText().toString();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								input.run(text);
							}
						});
					}
				}).show();
	}

	public static void IntentUrl(String url) {
		me.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void kefu() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(me).setTitle("客服").setMessage("客服电话：4000000000").setPositiveButton("确定", null).show();
			}
		});
	}

	public static void TDPost(int i) {
	}

	public static String getSonggeChannel() {
		return unity.getConfig("channel");
	}
}

/*
 * Main chat screen. initView sets the layout, then builds the talk list and banner ad, the side
 * menu, the voice settings labels and the share content, in that order; clicks registered here all
 * go through one switch in onClick. The talks list is shared with MessageHandler, which appends
 * entries from messages posted to it, and with TalkAdapter, which renders it. Listener classes in
 * this package read the package-private fields talks, talkAdapter, talkList, voiceTypeText and
 * voiceSpeedText, so initView must have set them before any callback fires. The back key is
 * intercepted to close the menu or to ask before exiting.
 */
package com.seltavan.wanbei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.socialize.bean.ax;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.t;
import com.norvivia.tools.banner.AdView;
import com.seltavan.wanbei.R;
import com.seltavan.wanbei.adapter.TalkAdapter;
import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.entity.TalkEntity;
import com.seltavan.wanbei.ui.base.BaseActivity;
import com.seltavan.wanbei.utils.AppUtils;
import com.seltavan.wanbei.utils.ConfigUtils;
import com.seltavan.wanbei.utils.LogUtils;
import com.seltavan.wanbei.utils.ShareHelper;
import com.seltavan.wanbei.utils.VoiceManager;
import com.seltavan.wanbei.widget.ConfirmDialog;
import com.seltavan.wanbei.widget.SlidingMenu;
import com.seltavan.wanbei.widget.VoiceTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private SlidingMenu slidingMenu;

	private android.app.ActionBar actionBar;

	/**
	 * 对话列表
	 */
	RecyclerView talkList;

	/**
	 * Backing list of talkAdapter; it starts with one welcome entry and grows only by appends from
	 * MessageHandler.
	 */
	List talks = new ArrayList();

	TalkAdapter talkAdapter;

	TextView voiceTypeText;
	TextView voiceSpeedText;

	/** 锚点View **/
	private View anchorView;

	/**
	 * 初始化对话视图
	 */
	private void initTalkView() {
		findViewById(R.id.btn_menu_left).setOnClickListener(this);
		findViewById(R.id.btn_menu_right).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_voice).setOnClickListener(this);
		talkList = findViewById(R.id.talk_list);
		talkList.setOnClickListener(this);
		// 设置为列表模式
		LinearLayoutManager layoutManger = new LinearLayoutManager(this);
		talkList.setLayoutManager(layoutManger);

		// Seeds the list with a welcome entry of kind 1, the same kind MessageHandler uses for
		// what 0, so the adapter never starts empty.
		TalkEntity talk = new TalkEntity(getResources().getString(R.string.hint_welcome), System.currentTimeMillis(), 1);
		talks.add(talk);
		talkAdapter = new TalkAdapter(talks, this);
		talkList.setAdapter(talkAdapter);

		// initAd runs after setContentView because it looks up layout_ad in the inflated layout.
		initAd();
	}

	// 初始化侧边栏
	private void initSlidingMenu() {
		slidingMenu = findViewById(R.id.slidingmenu);
		// Also stored in a static field on the application class so code outside this activity can
		// reach the menu.
		YCYApp.slidingMenu = slidingMenu;
	}

	// 初始化Info视图
	private void initInfoViews() {
		findViewById(R.id.layout_voice_type).setOnClickListener(this);
		anchorView = findViewById(R.id.layout_voice_speed);
		anchorView.setOnClickListener(this);
		voiceTypeText = findViewById(R.id.text_voice_type);
		// Labels come from stored settings; on first launch the type is 0 and the speed label
		// reads "50%".
		voiceTypeText.setText(VoiceManager.getOptionText(ConfigUtils.getVoiceType()));
		voiceSpeedText = findViewById(R.id.text_voice_speed);
		voiceSpeedText.setText(ConfigUtils.getVoiceSpeed() + "%");

		TextView versionText = findViewById(R.id.text_version);
		versionText.setText("V" + AppUtils.getVersionName(this));
	}

	// 初始化广告栏
	private void initAd() {
		AdView adView = new AdView(this, com.norvivia.tools.banner.AdSize.BANNER_320X50);
		LinearLayout adLayout = findViewById(R.id.layout_ad);
		adLayout.addView(adView);
	}

	/**
	 * anchorView has a width only after layout, so the popup is sized at click time and matches
	 * the speed row's width.
	 */
	private void showVoiceSpeedPopup() {
		View popupView = View.inflate(this, R.layout.popup_seekbar, null);
		SeekBar seekBar = popupView.findViewById(R.id.seekbar_voice_speed);
		// Progress is set before the listener is attached, so this initial value neither updates
		// the label nor saves.
		seekBar.setProgress(ConfigUtils.getVoiceSpeed());
		seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
		int popupWidth = anchorView.getWidth();
		PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// close it; transparent keeps the popup layout's own look.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchorView);
	}

	/**
	 * Built when the activity object is constructed; initShare fills its content, the share button
	 * uses it and onDestroy calls into it.
	 */
	private final UMSocialService shareService = com.umeng.socialize.controller.a_2.a("com.umeng.share");

	/**
	 * Created on the UI thread during construction, so handleMessage runs there and may touch the
	 * list views.
	 */
	private Handler messageHandler = new MessageHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		// Registration with the application object is undone by removeActivity in onDestroy.
		YCYApp.getInstance().setCurrentActivity(this);
		YCYApp.getInstance().addActivity(this);
		// The extras are only logged: a missing "type" reads as 0, a missing "content" as null,
		// and the try keeps a failure here from stopping view setup.
		try {
			Intent intent = getIntent();
			int type = intent.getIntExtra("type", 0);
			String content = intent.getStringExtra("content");
			LogUtils.d("type = " + type + ", content = " + content);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initTalkView();
		initSlidingMenu();
		initInfoViews();
		initShare();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to whatever ax.b().a returns for this request code; a null return
		// means the result is ignored.
		t ssoHandler = ax.b().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	private void initShare() {
		ShareHelper.setShareContents(shareService);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_menu_right:
				// The right button only closes an open menu; the left button toggles it either
				// way.
				if (slidingMenu != null && slidingMenu.isMenuOpen()) {
					slidingMenu.closeMenu();
				}
				break;
			case R.id.btn_menu_left:
				if (slidingMenu != null) {
					slidingMenu.toggleMenu();
				}
				break;
			case R.id.layout_voice_type:
				VoiceTypeDialog dialog = new VoiceTypeDialog(this, R.style.MyDialog);
				dialog.setVoiceTypeCallback(new VoiceTypeListener(this));
				dialog.show();
				break;

			case R.id.layout_voice_speed:
				showVoiceSpeedPopup();
				break;

			case R.id.btn_share:
				ShareHelper.shareApp(shareService);
				break;

			case R.id.btn_voice:
				// MessageHandler turns what 0 and what 1 messages into talk entries.
				VoiceManager.startListening(this, messageHandler);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The cleanup steps share one try, so a throw skips the later steps, but super.onDestroy
		// still runs.
		try {
			com.norvivia.tools.st.SpotManager.getInstance(this).destroy();
			if (shareService != null) {
				shareService.c().a();
			}
			VoiceManager.releaseSynthesizer();
			YCYApp.getInstance().removeActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes back, so default handling does not finish the activity;
			// leaving goes through the dialog's confirm button.
			result = true;
			if (slidingMenu != null && slidingMenu.isMenuOpen()) {
				slidingMenu.closeMenu();
			} else {
				// A new dialog is built on each back press; both listeners hold it so they dismiss
				// this same instance.
				ConfirmDialog dialog = new ConfirmDialog(this, R.style.MyDialog);
				dialog.setCancelClickListener(new DialogDismissListener(this, dialog));
				dialog.setConfirmClickListener(new DialogConfirmListener(this, dialog));
				dialog.show();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStop() {
		com.norvivia.tools.st.SpotManager.getInstance(this).isAdActive();
		super.onStop();
	}
}

/*
 * Drives MainActivity through its controls. click performs a click and advances two seconds of
 * virtual time. say opens the voice dialog, types the words and presses its submit child. rows
 * reads talkList as said or reply lines, by view holder type. spoken reads the last
 * SpeechSynthesizer log message. The tests check talk rows, what was spoken, saved ConfigUtils
 * settings, the sliding menu, the share panel and the back-key exit, each on an activity set up
 * fresh.
 */
package com.seltavan.wanbei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltavan.wanbei.R;
import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.service.MusicService;
import com.seltavan.wanbei.utils.ConfigUtils;
import com.seltavan.wanbei.utils.Songs;
import com.seltavan.wanbei.viewholder.AltTextViewHolder;
import com.seltavan.wanbei.widget.ConfirmDialog;
import com.seltavan.wanbei.widget.SlidingMenu;

import java.lang.reflect.Field;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The main screen's jobs, run as a user runs them: buttons clicked, words typed into the
 * recognizer's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can recreate the activity and then read the new instance from it.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Two seconds of virtual time let delayed posts from the click run before the test reads
		// the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Types the words into the recognizer's dialog, as if said, and waits for the replies. */
	private void say(String words) {
		click(R.id.btn_voice);
		// This expects the dialog's content frame to hold one ViewGroup whose child 0 is the text
		// field and child 1 the submit button.
		ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((EditText) dialog.getChildAt(0)).setText(words);
		dialog.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < activity.talkList.getChildCount(); i++) {
			View row = activity.talkList.getChildAt(i);
			// Rows held by AltTextViewHolder are the user's words; every other holder counts as a
			// reply.
			boolean said = activity.talkList.getChildViewHolder(row) instanceof AltTextViewHolder;
			// Each row's view is itself a TextView.
			rows.add((said ? "said: " : "reply: ") + ((TextView) row).getText());
		}
		return rows;
	}

	/** What the synthesizer last said, as "voice speed: text". */
	private static String spoken() {
		List<ShadowLog.LogItem> said = ShadowLog.getLogsForTag("SpeechSynthesizer");
		// Returns null when nothing has been spoken yet, which the empty-input test relies on.
		return said.isEmpty() ? null : said.get(said.size() - 1).msg;
	}

	/** The last two rows are what was said and the reply, and the reply was spoken. */
	private void assertReply(String words, String reply) {
		List<String> rows = rows();
		assertEquals(Arrays.asList("said: " + words, "reply: " + reply), rows.subList(rows.size() - 2, rows.size()));
		// spoken() is passed as the failure message so a mismatch shows what was actually said;
		// with nothing spoken the endsWith call throws.
		assertTrue(spoken(), spoken().endsWith(": " + reply));
	}

	@Test
	public void talkListStartsWithTheWelcome() {
		assertEquals(Arrays.asList("reply: " + activity.getString(R.string.hint_welcome)), rows());
	}

	@Test
	public void openingAnAppLaunchesItOnceInstalled() {
		say("打开微信");
		// No launchable app of that name is known yet, so the reply reports it as not installed.
		assertReply("打开微信", "你还没安装微信");

		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		PackageInfo app = new PackageInfo();
		app.packageName = launcher.getPackageName();
		shadowOf(activity.getPackageManager()).installPackage(app);
		// installPackage leaves the PackageInfo with an applicationInfo, whose label is then set
		// to the spoken app name.
		app.applicationInfo.nonLocalizedLabel = "微信";
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter makes the activity show up when launchable apps are queried.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		// The app reads the installed apps when it starts.
		YCYApp.getInstance().onCreate();
		say("打开微信");
		assertReply("打开微信", "成功打开微信");
		// The launch goes through the application, so the started activity is read from the app's
		// shadow, not the activity's.
		assertEquals(launcher, shadowOf(YCYApp.getInstance()).getNextStartedActivity().getComponent());
	}

	@Test
	public void playingASongHasMusicServicePlayIt() {
		// One song, so its row is index 0 with path /sdcard/Music/0.mp3, which the media info
		// below must match.
		Songs.have("晴天", "周杰伦");
		final MediaPlayer[] player = new MediaPlayer[1];
		// Captures the MediaPlayer the service creates, so the test can check that it plays.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
		// Duration 1000 ms and no preparation delay, so the player is ready at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/0.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		say("播放晴天");
		assertReply("播放晴天", "正在播放歌曲:晴天");

		Intent play = null;
		// Drains all started service intents and keeps the last one, the play command.
		for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null;) {
			play = started;
		}
		// Robolectric does not run a started service by itself, so it is built with that intent
		// and sent a start command (flags 0, start id 1).
		Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1);
		assertTrue(player[0].isPlaying());
	}

	@Test
	public void theWeatherIsReadOut() {
		say("北京明天的天气");
		assertReply("北京明天的天气", "北京明天的天气：多云 , 温度：13℃~24℃ , 空气质量：轻度污染 , 风向：西南风 , 风级：2级");
	}

	@Test
	public void aQuestionIsAnswered() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		say("明天星期几");
		// The expected reply is computed from tomorrow's date at run time, in the Chinese locale,
		// as year, month and day followed by the weekday.
		assertReply("明天星期几", "明天是" + new SimpleDateFormat("yyyy年M月d日EEEE", Locale.CHINA).format(tomorrow.getTime()));
	}

	@Test
	public void whatIsNotUnderstoodGetsTheFailureReply() {
		say("你好");
		assertReply("你好", activity.getString(R.string.semantic_understanding_fail));
	}

	@Test
	public void anEmptyFieldIsTheRecognizersErrorAndAddsNoRow() {
		say("");
		// Only the welcome row remains, the dialog has closed and the synthesizer logged nothing.
		assertEquals(1, rows().size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(spoken());
	}

	/** Recreated (on rotation, say), the screen listens in a dialog of its own, and the app lets the old one go. */
	@Test
	public void aRecreatedScreenListensInItsOwnDialogAndTheOldOneIsLetGo() throws Exception {
		say("你好");
		// recreate destroys the old activity and makes a new one, so the field must be read again.
		controller.recreate();
		activity = controller.get();
		say("北京明天的天气");
		// The latest dialog's context wraps the new activity, not the destroyed one.
		assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		assertReply("北京明天的天气", "北京明天的天气：多云 , 温度：13℃~24℃ , 空气质量：轻度污染 , 风向：西南风 , 风级：2级");
		Field activities = YCYApp.class.getDeclaredField("activities");
		activities.setAccessible(true);
		// The app's private activities list, read through reflection, must hold only the new
		// activity.
		assertEquals(Arrays.asList(activity), activities.get(YCYApp.getInstance()));
	}

	@Test
	public void theLeftButtonTogglesTheMenuAndTheRightOneOnlyClosesIt() {
		SlidingMenu menu = (SlidingMenu) activity.findViewById(R.id.slidingmenu);
		click(R.id.btn_menu_left);
		assertTrue(menu.isMenuOpen());
		click(R.id.btn_menu_right);
		assertFalse(menu.isMenuOpen());
		click(R.id.btn_menu_right);
		assertFalse(menu.isMenuOpen());
		// Two left clicks in a row open and then close the menu, so it ends closed.
		click(R.id.btn_menu_left);
		click(R.id.btn_menu_left);
		assertFalse(menu.isMenuOpen());
	}

	@Test
	public void theChosenVoiceTypeIsSavedShownAndSpoken() {
		click(R.id.layout_voice_type);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 2, 2);
		assertFalse(dialog.isShowing());
		assertEquals(2, ConfigUtils.getVoiceType());
		assertEquals(activity.getResources().getStringArray(R.array.voice_types)[2], activity.voiceTypeText.getText().toString());
		say("你好");
		// The spoken log line begins with the chosen type's prompt from ttsPrompts followed by a
		// space.
		assertTrue(spoken().startsWith(activity.getResources().getStringArray(R.array.ttsPrompts)[2] + " "));
	}

	@Test
	public void theSpeedFollowsTheThumbAndIsSavedWhenTheDragEnds() {
		click(R.id.layout_voice_speed);
		// The speed control lives in a PopupWindow, found through the application's latest popup.
		SeekBar bar = (SeekBar) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.seekbar_voice_speed);
		// The label follows the progress at once, but nothing is saved until tracking stops.
		bar.setProgress(80);
		assertEquals("80%", activity.voiceSpeedText.getText().toString());
		// No touch really happens, so the stop-tracking callback is invoked by hand.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(80, ConfigUtils.getVoiceSpeed());
		say("你好");
		// The speed sits between the voice and the text in the spoken line, so " 80: " shows the
		// new value was used.
		assertTrue(spoken().contains(" 80: "));
	}

	@Test
	public void eachShareShowsTheStartToastOnce() {
		click(R.id.btn_share);
		ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(4, panel.getItems().length);
		panel.clickOnItem(0);
		click(R.id.btn_share);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// One toast per share, two in all, and the latest is the start-share text.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.common_share_start_share), ShadowToast.getTextOfLatestToast());
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling runs whatever the key handling posts before the test checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backClosesTheMenuThenAsksBeforeExiting() {
		click(R.id.btn_menu_left);
		back();
		assertFalse(((SlidingMenu) activity.findViewById(R.id.slidingmenu)).isMenuOpen());
		// The first back only closes the menu, so no dialog exists yet.
		assertNull(ShadowDialog.getLatestDialog());

		back();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
		confirm.findViewById(R.id.btn_cancel).performClick();
		assertFalse(confirm.isShowing() || activity.isFinishing());

		back();
		confirm = ShadowDialog.getLatestDialog();
		// The app ends the process after finishing its activities; the test keeps its own.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		// The finally block restores the default security manager whether the click returns or
		// throws.
		try {
			confirm.findViewById(R.id.btn_confirm).performClick();
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		assertFalse(confirm.isShowing());
	}
}

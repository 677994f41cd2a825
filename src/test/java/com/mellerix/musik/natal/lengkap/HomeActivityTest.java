/*
 * Drives the home screen through Robolectric: each test builds it with AppStart's audio hooks in
 * place and waits for its 17 song rows. It then taps rows, play buttons, the stop image or back.
 * It checks the shared player's shadow, the stop image's visibility, dialogs and the number of ads
 * logged. Playback is timed by the main looper's clock, so a test advances that clock to finish a
 * song.
 */
package com.mellerix.musik.natal.lengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mellerix.javafile.RingtoneDetails;
import com.mellerix.javafile.RingtonePlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private HomeActivity home;
	private ListView list;
	private View stop;

	@Before
	public void setUp() throws Exception {
		// This runs before the player and activity exist, so every source gets a 1000 ms length,
		// which idleFor(1000) below relies on.
		AppStart.hostAudio();
		// The player sits in a static field, so each test gets a fresh one instead of the state
		// the previous test left.
		RingtonePlayer.mediaPlayer = new MediaPlayer();
		home = startHome();
		list = (ListView) home.findViewById(R.id.main_grid_view);
		stop = home.findViewById(R.id.stop);
	}

	/**
	 * This is shared with SaveSongTest. The row count is polled for up to 10 s while the main
	 * looper is idled. If it never reaches 17, the method returns anyway and the caller's
	 * assertions fail.
	 */
	static HomeActivity startHome() throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.main_grid_view);
		AppStart.idleUntil(() -> list.getCount() == 17, 10000);
		return home;
	}

	/**
	 * getChildAt counts from the first row on screen, so row must be laid out. Idling runs the
	 * work the click posted.
	 */
	static void tap(ListView list, int row, int button) {
		list.getChildAt(row).findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ShadowMediaPlayer playing() {
		return shadowOf(RingtonePlayer.mediaPlayer);
	}

	/**
	 * Each InterstitialAd.show() logs one entry under this tag, so the count equals the ads shown
	 * so far.
	 */
	private static int adsShown() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void listsTheSeventeenSongsInOrder() {
		assertEquals(17, list.getCount());
		assertEquals("Angel We Have Hear On High", ((RingtoneDetails) list.getItemAtPosition(0)).getTitle());
		assertEquals("Malam Kudus", ((RingtoneDetails) list.getItemAtPosition(7)).getTitle());
		assertEquals("Yesus Putra Maria", ((RingtoneDetails) list.getItemAtPosition(16)).getTitle());
		// Any progress dialog shown during loading must be dismissed by now.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog)
				assertFalse(dialog.isShowing());
	}

	@Test
	public void rowTapPlaysItsSongUntilTheEndAndShowsAnAd() {
		// Rows count from 0 and raw songs from 1, so row 3 plays tol_4.
		shadowOf(list).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.raw.tol_4, playing().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, playing().getState());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, stop.getVisibility());
		assertEquals(1, adsShown());

		// 1000 ms is the length hostAudio gives every source, so this completes playback and hides
		// the stop image.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, playing().getState());
		assertEquals(View.GONE, stop.getVisibility());
	}

	@Test
	public void playButtonStartsItsSongAndStopsTheOnePlaying() {
		tap(list, 0, R.id.btn_play1);
		ShadowMediaPlayer first = playing();
		assertEquals(R.raw.tol_1, first.getSourceResId());

		tap(list, 1, R.id.btn_play1);
		// first was taken before the second tap, so this proves the earlier song was stopped, not
		// just replaced.
		assertEquals(ShadowMediaPlayer.State.STOPPED, first.getState());
		assertEquals(R.raw.tol_2, playing().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, playing().getState());
		assertEquals(View.VISIBLE, stop.getVisibility());
	}

	@Test
	public void stopImageStopsThePlayingSong() {
		tap(list, 2, R.id.btn_play1);
		stop.performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, playing().getState());
		assertEquals(View.GONE, stop.getVisibility());
	}

	@Test
	public void everyTampilTiapthPressOfAPlayButtonShowsAnAd() {
		// With tampil_tiap = N, presses 1 to N-1 show no ad, press N shows one and press N+1 none.
		// For N = 3, presses 1 and 2 give 0, press 3 gives 1 and press 4 still gives 1. The
		// assertions hold only for N of at least 2.
		int every = Integer.parseInt(home.getString(R.string.tampil_tiap));
		for (int press = 1; press < every; press++)
			tap(list, 0, R.id.btn_play1);
		assertEquals(0, adsShown());
		tap(list, 0, R.id.btn_play1);
		assertEquals(1, adsShown());
		tap(list, 0, R.id.btn_play1);
		assertEquals(1, adsShown());
	}

	@Test
	public void backAsksAndYesCloses() {
		home.onBackPressed();
		assertEquals(1, adsShown());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.tanya), shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void backRatingOpensThePlayStorePage() {
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.mellerix.musik.natal.lengkap",
				rate.getDataString());
		assertFalse(home.isFinishing());
	}
}

/*
 * Runs every test once per player screen, each on a freshly opened screen driven through its own
 * list, buttons and listener callbacks. The most recently created MediaPlayer and its shadow show
 * the player's state, and reflection reads the screen's index, parca and url fields. Posted work
 * and player callbacks run only when a test idles the main looper.
 */
package com.gartetia.Justin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Both player screens, each job as a user meets it; every stream is 185 s long and ready after
 * {@code delay} ms, and the player keeps the device's state rules (EMULATE).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * Each row pairs a screen with its expected track count, and the runs are named by the screen
	 * class.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] { { Ahmet8.class, 28 }, { Ahmet9.class, 10 } });
	}

	private final Class<? extends Activity> screen;
	private final int tracks;
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private MediaPlayer mp;
	/**
	 * Preparation delay in ms given to each stream the provider is asked about; it starts at 0, so
	 * setting it mid-test affects only later loads.
	 */
	private int delay;

	public PlayerTest(Class<? extends Activity> screen, int tracks) {
		this.screen = screen;
		this.tracks = tracks;
	}

	@Before
	public void open() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(185000, delay));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			mp = player;
			// EMULATE makes calls in the wrong state fail as on a device, so a start before
			// preparation shows up in these tests.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		});
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
	}

	@Test
	public void opensWithItsTrackListAndAsksForItsAd() {
		ListView list = activity.findViewById(R.id.List);
		assertEquals(tracks, list.getAdapter().getCount());
		assertEquals(parca()[tracks - 1], list.getAdapter().getItem(tracks - 1));
		assertTrue(activity.findViewById(R.id.adView).getTag() instanceof AdRequest);
	}

	@Test
	public void tappingATitlePlaysIt() {
		bar().setProgress(40);
		tap(2);
		assertEquals(" " + parca()[2], text(R.id.songTitle));
		assertEquals(R.drawable.btn_pause, image(R.id.btnplay));
		// Progress set to 40 beforehand must be back at 0 on the new track, on a scale of 100.
		assertEquals(0, bar().getProgress());
		assertEquals(100, bar().getMax());
		assertEquals(State.STARTED, shadowOf(mp).getState());
	}

	@Test
	public void progressLoopShowsTimesAndPercentage() {
		tap(0);
		// After 37050 ms the position reads 0:37 and the 185000 ms length reads 3:05, and 37050 *
		// 100 / 185000 = 20.02 truncates to 20.
		idle(37050);
		assertEquals("0:37", text(R.id.songCurrentDurationLabel));
		assertEquals("3:05", text(R.id.songTotalDurationLabel));
		assertEquals(20, bar().getProgress());
	}

	@Test
	public void playButtonPausesAndResumes() {
		tap(0);
		click(R.id.btnplay);
		assertEquals(State.PAUSED, shadowOf(mp).getState());
		assertEquals(R.drawable.btn_play, image(R.id.btnplay));
		click(R.id.btnplay);
		assertEquals(State.STARTED, shadowOf(mp).getState());
		assertEquals(R.drawable.btn_pause, image(R.id.btnplay));
	}

	@Test
	public void nextAndBackMoveOneTrackAndWrapAtTheEnds() {
		tap(0);
		click(R.id.btnileri);
		assertPlaying(1);
		click(R.id.btngeri);
		assertPlaying(0);

		// Back from track 0 wraps to the last track, and next from there wraps to 0.
		click(R.id.btngeri);
		assertPlaying(tracks - 1);
		click(R.id.btnileri);
		assertPlaying(0);
	}

	@Test
	public void aSlowStreamLoadsWithoutHoldingTheScreen() {
		tap(0);
		// From here on each load takes 5000 ms to prepare; the three loads go to track 2, then 3,
		// then back to 2.
		delay = 5000;
		for (Runnable load : new Runnable[] { () -> tap(2), () -> click(R.id.btnileri), () -> click(R.id.btngeri) }) {
			long before = SystemClock.uptimeMillis();
			load.run();
			// An unchanged clock shows the load returned without waiting out the preparation.
			assertEquals(before, SystemClock.uptimeMillis());
			assertEquals(State.PREPARING, shadowOf(mp).getState());
			// Touching play and the bar while the stream is still PREPARING must not spoil the
			// pending start.
			touch(R.id.btnplay);
			touch(R.id.songProgressBar);
			idle(5000);
			assertEquals(State.STARTED, shadowOf(mp).getState());
		}
		assertPlaying(2);
		idle(1050);
		assertEquals("0:01", text(R.id.songCurrentDurationLabel));
	}

	@Test
	public void repeatAndShuffleToggleAndClearEachOther() {
		click(R.id.btnrepeat);
		assertEquals(R.drawable.repeat_pres, image(R.id.btnrepeat));
		click(R.id.btnshuffle);
		assertEquals(R.drawable.shuffle_pres, image(R.id.btnshuffle));
		// Turning shuffle on turns repeat off, and repeat turns shuffle off in the same way.
		assertEquals(R.drawable.repeat_buton, image(R.id.btnrepeat));
		click(R.id.btnrepeat);
		assertEquals(R.drawable.shuffle_buton, image(R.id.btnshuffle));
		click(R.id.btnrepeat);
		assertEquals(R.drawable.repeat_buton, image(R.id.btnrepeat));
		assertEquals(R.drawable.shuffle_buton, image(R.id.btnshuffle));
	}

	@Test
	public void draggingTheBarSeeksOnRelease() {
		SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener) activity;
		tap(0);
		idle(10500);
		listener.onStartTrackingTouch(bar());
		// While the thumb is held the label must not be overwritten, so it stays at 0:10.
		bar().setProgress(50);
		idle(1000);
		assertEquals("0:10", text(R.id.songCurrentDurationLabel));
		listener.onStopTrackingTouch(bar());
		idle(100);
		// On release 50 % of 185000 ms is 92500 ms, and with 100 ms more of play the label reads
		// 1:32.
		assertEquals("1:32", text(R.id.songCurrentDurationLabel));
	}

	@Test
	public void atATracksEndRepeatShuffleOrTheNextOnePlays() {
		tap(0);
		idle(185000);
		assertPlaying(1);

		tap(tracks - 1);
		idle(185000);
		assertPlaying(0);

		tap(3);
		click(R.id.btnrepeat);
		idle(185000);
		assertPlaying(3);

		click(R.id.btnshuffle);
		idle(185000);
		// The shuffled pick is random, so only its agreement with index is checked.
		assertPlaying(index());
	}

	@Test
	public void resultCode100PlaysTheTrackItNames() {
		// Result code 100 with urlIndex 4 must switch playback to track 4 once posted work runs.
		shadowOf(activity).callOnActivityResult(0, 100, new Intent().putExtra("urlIndex", 4));
		idle(0);
		assertPlaying(4);
	}

	@Test
	public void backStopsTheSoundAndLeavingReleasesThePlayer() {
		tap(0);
		activity.onBackPressed();
		assertEquals(State.IDLE, shadowOf(mp).getState());
		idle(1000);
		// One second later the current-time label is still empty.
		assertEquals("", text(R.id.songCurrentDurationLabel));
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(mp).getState());
	}

	@Test
	public void aFailingStreamLeavesTheScreenAndAnErrorMovesOn() {
		// From now on, loading track 1's url throws IOException.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url()[1]), new IOException());
		tap(1);
		assertEquals("", text(R.id.songTitle));
		assertEquals(R.drawable.btn_play, image(R.id.btnplay));
		assertNotEquals(State.STARTED, shadowOf(mp).getState());
		// Next and back onto the failing track both land on index 1 without starting it.
		tap(0);
		click(R.id.btnileri);
		assertEquals(1, index());
		assertNotEquals(State.STARTED, shadowOf(mp).getState());
		tap(2);
		click(R.id.btngeri);
		assertEquals(1, index());
		assertNotEquals(State.STARTED, shadowOf(mp).getState());
		delay = 5000;
		tap(2);
		// An I/O error while track 2 is still preparing must not move on from it.
		shadowOf(mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(2, index());
		delay = 0;

		// The screen itself must be the registered error listener, so the next error reaches its
		// handler.
		assertSame(activity, ReflectionHelpers.getField(shadowOf(mp), "errorListener"));
		tap(2);
		// An error with extra 0 on a playing track moves on to track 3 and shows its title.
		shadowOf(mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(3, index());
		assertEquals(" " + parca()[3], text(R.id.songTitle));
	}

	private void assertPlaying(int track) {
		assertEquals(track, index());
		assertEquals(" " + parca()[track], text(R.id.songTitle));
		assertEquals(State.STARTED, shadowOf(mp).getState());
	}

	private void tap(int position) {
		ListView list = activity.findViewById(R.id.List);
		// The row view is passed as null; idle(0) then runs what the click posted without moving
		// the clock.
		list.performItemClick(null, position, position);
		idle(0);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private void touch(int id) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 5, 0));
		}
		idle(0);
	}

	private void idle(long millis) {
		// Advances the main looper's clock by millis, running each task and player callback due
		// within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private SeekBar bar() {
		return activity.findViewById(R.id.songProgressBar);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		// Returns the resource id the button's drawable was built from, so icons compare with
		// R.drawable ids.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads private fields by name, so renaming index, parca or url in the screens breaks these
	 * helpers.
	 */
	private int index() {
		return ReflectionHelpers.getField(activity, "index");
	}

	private String[] parca() {
		return ReflectionHelpers.getField(activity, "parca");
	}

	private String[] url() {
		return ReflectionHelpers.getField(activity, "url");
	}

}

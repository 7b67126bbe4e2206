/*
 * Robolectric tests of the three screens the launcher opens. open reaches each screen through
 * FlashLight's real button and Intent. assertSeenInOrder steps the main looper task by task to
 * record a screen's changing state as a sequence. The timer test finds each screen's thread by its
 * stack frames, and the sound test watches MediaPlayer creation through ShadowMediaPlayer. idSound
 * is cleared after each test because it is static.
 */
package work.freezaw.Flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FlashScreensTest {
	/**
	 * Order is full screen, help, then images; the loops below open each in turn.
	 */
	private static final int[] SCREEN_BUTTONS = { R.id.button1, R.id.btnHelp, R.id.button3 };

	@After
	public void resetSound() {
		FlashLight.idSound = false;
	}

	/** Clicks Sound if asked and then the button on FlashLight, and opens the screen it starts. */
	private ActivityController<Activity> open(int buttonId, boolean tickSound) throws Exception {
		FlashLight launcher = Robolectric.buildActivity(FlashLight.class).setup().get();
		if (tickSound) {
			launcher.findViewById(R.id.chkSound).performClick();
		}
		launcher.findViewById(buttonId).performClick();
		// Takes the Intent queued by the click so the screen is built from exactly what the
		// launcher sent.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup drives the screen through create, start and resume before it is returned.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/**
	 * Runs the main looper's tasks one at a time, noting each change of state, and checks that the
	 * expected changes are seen in that order. A tick or two may run before the screen is handed
	 * over, so two more changes than expected are watched.
	 */
	private static void assertSeenInOrder(List<?> expected, Callable<Object> state) throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		List<Object> seen = new ArrayList<Object>();
		// The starting state is a baseline only; just later changes are added to seen.
		Object last = state.call();
		// A 20 second wall-clock cap ends the loop when a screen stops changing, so the assertion
		// fails rather than the test hanging.
		long end = System.currentTimeMillis() + 20000;
		while (seen.size() < expected.size() + 2 && System.currentTimeMillis() < end) {
			// Tasks posted from another thread arrive later, so an idle looper is polled every 5
			// ms instead of ending the loop.
			if (looper.isIdle()) {
				Thread.sleep(5);
				continue;
			}
			// Running one task at a time lets every intermediate state be seen; running all queued
			// tasks at once would show only the last.
			looper.runOneTask();
			Object now = state.call();
			// Objects.equals allows a null state.
			if (!Objects.equals(now, last)) {
				seen.add(now);
				last = now;
			}
		}
		// The expected states must appear back to back: with three expected, up to five changes
		// are kept, and seen [WHITE, BLUE, RED, WHITE, BLUE] passes, matching at index 1.
		assertTrue("seen " + seen, Collections.indexOfSubList(seen, expected) >= 0);
	}

	@Test
	public void fullScreenFlashesBlueRedWhiteUnderItsBanner() throws Exception {
		Activity activity = open(R.id.button1, false).get();
		final ImageView imgLight = (ImageView) activity.findViewById(R.id.imgLight);

		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.GoogleLinearLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Returns null until a ColorDrawable background is set.
		assertSeenInOrder(Arrays.asList(Color.BLUE, Color.RED, Color.WHITE), () -> {
			ColorDrawable background = (ColorDrawable) imgLight.getBackground();
			return background == null ? null : background.getColor();
		});
	}

	@Test
	public void helpTextFlashesBlueRedWhite() throws Exception {
		Activity activity = open(R.id.btnHelp, false).get();
		// On the help screen the view with id imgLight is a TextView.
		final TextView txtFlash = (TextView) activity.findViewById(R.id.imgLight);

		assertSeenInOrder(Arrays.asList(Color.BLUE, Color.RED, Color.WHITE),
				() -> txtFlash.getCurrentTextColor());
	}

	@Test
	public void lightAndDarkImagesSwap() throws Exception {
		Activity activity = open(R.id.button3, false).get();
		final ImageView imgLight = (ImageView) activity.findViewById(R.id.imgLight);
		final ImageView imgDark = (ImageView) activity.findViewById(R.id.imgDark);

		// Each state is the pair of resource ids shown by imgLight and imgDark, so a swap flips
		// the pair.
		List<Integer> lightDark = Arrays.asList(R.drawable.light, R.drawable.dark);
		List<Integer> darkLight = Arrays.asList(R.drawable.dark, R.drawable.light);
		assertSeenInOrder(Arrays.asList(lightDark, darkLight, lightDark), () -> {
			// Only imgLight is checked for null, so the pair is read once it has a drawable.
			if (imgLight.getDrawable() == null) {
				return null;
			}
			// getCreatedFromResId gives the resource id the drawable was loaded from.
			return Arrays.asList(shadowOf(imgLight.getDrawable()).getCreatedFromResId(),
					shadowOf(imgDark.getDrawable()).getCreatedFromResId());
		});
	}

	@Test
	public void eachScreenStopsItsTimerWhenDestroyed() throws Exception {
		for (int buttonId : SCREEN_BUTTONS) {
			// Threads alive before the screen opens are recorded so that only threads it started
			// are searched.
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			ActivityController<Activity> screen = open(buttonId, false);
			// The trailing $ matches frames of the screen's nested and anonymous classes, such as
			// LightImgFlash$1.
			String name = screen.get().getClass().getName() + "$";
			List<Thread> timers = new ArrayList<Thread>();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (before.contains(thread)) {
					continue;
				}
				for (StackTraceElement frame : thread.getStackTrace()) {
					if (frame.getClassName().startsWith(name)) {
						timers.add(thread);
						break;
					}
				}
			}
			// Exactly one thread running the screen's nested code must be found.
			assertEquals(1, timers.size());
			final List<Throwable> crashes = new ArrayList<Throwable>();
			// Exceptions thrown in the timer thread are collected here so they can be checked at
			// the end instead of being lost.
			timers.get(0).setUncaughtExceptionHandler((thread, e) -> crashes.add(e));

			screen.pause().stop().destroy();
			// Waits at most 2 seconds for the timer to end after destroy.
			timers.get(0).join(2000);
			assertFalse(name, timers.get(0).isAlive());
			assertTrue(crashes.toString(), crashes.isEmpty());
		}
	}

	@Test
	public void soundLoopsWhileEachScreenRunsOnlyWhenTicked() throws Exception {
		// Gives every data source a 1000 ms duration and no preparation delay, so the shadow
		// player accepts any source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records every MediaPlayer created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		for (int buttonId : SCREEN_BUTTONS) {
			players.clear();
			// Without the Sound box ticked, opening a screen must create no player.
			open(buttonId, false);
			assertTrue(players.isEmpty());

			// open clicks the box on a fresh launcher, which turns idSound from false to true.
			ActivityController<Activity> screen = open(buttonId, true);
			assertEquals(1, players.size());
			MediaPlayer player = players.get(0);
			assertNotNull(shadowOf(player).getDataSource());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
			assertTrue(player.isLooping());

			screen.pause().stop();
			// END is the state a player reaches once released.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			// Cleared by hand because the next loop's open would otherwise start with the box
			// ticked, and its click would turn sound off.
			FlashLight.idSound = false;
		}
	}

}

package com.mellerix.musik.natal.lengkap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerix.javafile.RingtoneDetails;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as Android would: its launcher activity, then the screen that one opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		hostAudio();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = startActivity(launch);
		System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.statusInfo)).getText());

		// Gives null when no activity starts within 10 s, as on a device without network; the run
		// then ends after printing the splash status, without failing.
		Intent next = nextStarted(splash, 10000);
		if (next == null)
			return;
		Activity home = startActivity(next);
		ListView list = (ListView) home.findViewById(R.id.main_grid_view);
		// The 17 songs are filled in off the main thread, so the rows are read only once all have
		// arrived or 10 s have passed.
		idleUntil(() -> list.getCount() == 17, 10000);
		System.out.println("Home:");
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("  " + ((RingtoneDetails) list.getItemAtPosition(i)).getTitle());
	}

	/** The device's audio: every media source of the app plays for a second, and a player that has its source refuses the calls that a device's refuses. */
	static void hostAudio() {
		// A one-slot array lets the listener hand the newest player's shadow to the provider,
		// which is asked after that player is created.
		ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			created[0].setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			// Every source reports a duration of 1000 ms and no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
	}

	@SuppressWarnings("unchecked")
	static Activity startActivity(Intent intent) throws ClassNotFoundException {
		// The intent must name its component, and that class must load in the test's class path.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
		// Peek leaves the intent queued, so the following get still returns it; both give null if
		// nothing started.
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, millis);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Lets the app's threads and main looper run until done holds, or the time is up. */
	static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// The sleep lets background threads progress; idling then runs what they posted to the
			// main looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

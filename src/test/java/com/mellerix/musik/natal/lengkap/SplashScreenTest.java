/*
 * Starts the launcher activity as Android would and checks what happens with and without an active
 * network. With one, the activity must start HomeActivity and finish. Without one, it must show a
 * status message and stay. InternetConnection is checked directly to show that a missing Wi-Fi or
 * mobile radio alone doesn't count as being offline.
 */
package com.mellerix.musik.natal.lengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.mellerix.javafile.InternetConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private Intent launch;

	@Before
	public void setUp() {
		AppStart.hostAudio();
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so these tests fail if SplashScreen stops
		// being the launcher activity.
		launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	@Test
	public void withNetworkOpensHomeAndFinishes() throws Exception {
		Activity splash = AppStart.startActivity(launch);
		assertEquals(SplashScreen.class, splash.getClass());

		Intent next = AppStart.nextStarted(splash, 10000);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// Finishing may come after the start, so it is polled for up to 1 s.
		AppStart.idleUntil(splash::isFinishing, 1000);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aMissingWifiOrMobileRadioLeavesTheActiveNetworkCounting() {
		for (int radio : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			NetworkInfo info = connectivity().getNetworkInfo(radio);
			// Only one radio is missing at a time. The active network still exists, so the check
			// must report a connection. The saved info is restored before the next radio is tried.
			shadowOf(connectivity()).setNetworkInfo(radio, null);
			assertTrue(InternetConnection.checkNetworkConnection(RuntimeEnvironment.getApplication()));
			shadowOf(connectivity()).setNetworkInfo(radio, info);
		}
	}

	@Test
	public void withoutNetworkShowsStatusAndStays() throws Exception {
		// The active network is cleared before the activity starts, so its first check already
		// sees no connection.
		shadowOf(connectivity()).setActiveNetworkInfo(null);

		Activity splash = AppStart.startActivity(launch);
		TextView status = (TextView) splash.findViewById(R.id.statusInfo);
		assertEquals("No Active Internet Connection Found\nGo to Setting for more Details", status.getText().toString());
		// This waits up to 5 s, and no activity may be started in that time.
		assertNull(AppStart.nextStarted(splash, 5000));
		assertFalse(splash.isFinishing());
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}

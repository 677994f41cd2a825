/*
 * Covers the save-song path: the setting button on a row copies that song's raw resource to a file
 * under a progress dialog, then opens a "Save As a" list. Its five options set the ringtone, alarm
 * or notification sound, give the file to a picked contact, or share it. SettingDialog.filePath is
 * static state linking the save to every later option, and the tests read it to check inserts,
 * updates and intents. The content resolver's shadow records inserts and updates, so no real media
 * or contacts data is touched.
 */
package com.mellerix.musik.natal.lengkap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerix.javafile.SettingDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveSongTest {
	private HomeActivity home;
	private ListView list;
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		AppStart.hostAudio();
		// This is reset so a path saved by an earlier test can't satisfy this test's checks.
		SettingDialog.filePath = null;
		// the device's media provider of the app's time, which takes a file path in _data
		ShadowContentResolver.registerProviderInternal("media", null);
		home = HomeActivityTest.startHome();
		list = (ListView) home.findViewById(R.id.main_grid_view);
		resolver = home.getContentResolver();
	}

	/** Saves the song of the given row, and returns the progress dialog and the "Save As a" dialog. */
	private Dialog[] save(int row) throws InterruptedException {
		// The progress dialog is the latest dialog straight after the click, so it must be
		// captured before idling.
		list.getChildAt(row).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The wait ends once any newer dialog becomes latest, which is the options list, or after
		// 10 s.
		AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != progress, 10000);
		return new Dialog[] { progress, ShadowDialog.getLatestDialog() };
	}

	private void choose(int option) throws InterruptedException {
		// Every option test saves row 0 first, so filePath always names a fresh copy of tol_1.
		Dialog dialog = save(0)[1];
		shadowOf((ListView) dialog.findViewById(R.id.main_grid_view)).performItemClick(option);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void settingButtonSavesTheSongAndOffersItsUses() throws Exception {
		Dialog[] dialogs = save(4);
		File tone = new File(SettingDialog.filePath);
		assertEquals(Environment.getExternalStorageDirectory(), tone.getParentFile());
		// The file sits in the external storage root as tone followed by digits, for example
		// tone123.mp3.
		assertTrue(tone.getName().matches("tone\\d+\\.mp3"));
		try (InputStream song = home.getResources().openRawResource(R.raw.tol_5)) {
			assertArrayEquals(song.readAllBytes(), Files.readAllBytes(tone.toPath()));
		}

		Dialog progress = dialogs[0];
		assertFalse(progress.isShowing());
		String progressText = ((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString();
		assertTrue(progressText, progressText.startsWith("Downloaded ") && progressText.endsWith("(100%)"));

		Dialog uses = dialogs[1];
		assertTrue(uses.isShowing());
		assertEquals("Save As a", shadowOf(uses).getTitle());
		ListView shown = (ListView) uses.findViewById(R.id.main_grid_view);
		String[] options = home.getResources().getStringArray(R.array.setting_dialog);
		// The count is checked on its own so that a list longer than the string array also fails.
		assertEquals(5, shown.getCount());
		for (int i = 0; i < options.length; i++)
			assertEquals(options[i], shown.getItemAtPosition(i));
	}

	@Test
	public void firstThreeOptionsSetTheDefaultSounds() throws Exception {
		String[] settings = { Settings.System.RINGTONE, Settings.System.ALARM_ALERT,
				Settings.System.NOTIFICATION_SOUND };
		// Each round saves again and adds exactly one insert, so option i's insert is at index i
		// and its DATA matches the path saved in that round.
		for (int option = 0; option < settings.length; option++) {
			choose(option);
			ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements()
					.get(option);
			assertEquals(SettingDialog.filePath, insert.getContentValues().get(MediaStore.MediaColumns.DATA));
			String set = Settings.System.getString(resolver, settings[option]);
			// The stored setting is the insert's URI plus a trailing path segment, for example an
			// inserted URI followed by "/5".
			assertTrue(set, set.startsWith(insert.getUri() + "/"));
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(3, shadowOf(resolver).getInsertStatements().size());
	}

	@Test
	public void aSavedFileThatIsGoneIsNotSet() throws Exception {
		Dialog dialog = save(0)[1];
		// Deleting the file between saving and choosing must stop the option with an "Error--404"
		// toast and no insert. No idle follows because both happen during the click.
		new File(SettingDialog.filePath).delete();
		shadowOf((ListView) dialog.findViewById(R.id.main_grid_view)).performItemClick(0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
	}

	@Test
	public void contactOptionGivesThePickedContactTheSong() throws Exception {
		choose(3);
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Contacts.CONTENT_TYPE, pick.intent.getType());
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, pick.requestCode);

		// The picked contact has id 42. The cursor gives the activity one row for it with a name
		// and a phone flag, which the activity needs to find who gets the song.
		Uri contact = Uri.withAppendedPath(Contacts.CONTENT_URI, "42");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER));
		cursor.setResults(new Object[][] { { "42", "Maria", "1" } });
		shadowOf(resolver).setCursor(contact, cursor);
		// This feeds the pick back as if the contacts app returned contact 42.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));

		ShadowContentResolver.UpdateStatement update = shadowOf(resolver).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(SettingDialog.filePath, update.getContentValues().get(Contacts.CUSTOM_RINGTONE));
		assertEquals("Ringtone assigned to: Maria", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPickThatCannotBeReadToastsTheError() throws Exception {
		choose(3);
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		Uri contact = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");
		// No cursor is registered for contact 7, so the lookup finds nothing. No update may
		// follow, and exactly one toast appears that is not the success message.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));

		assertTrue(shadowOf(resolver).getUpdateStatements().isEmpty());
		assertEquals(1, ShadowToast.shownToastCount());
		// String.valueOf keeps the check from throwing when no toast text was recorded.
		assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ringtone assigned"));
	}

	@Test
	public void shareOptionOffersTheSavedFile() throws Exception {
		choose(4);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real SEND intent, which must carry the saved file's URI as its
		// stream.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}

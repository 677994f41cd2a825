/*
 * Main screen that lists ringtones, plays the tapped one, shows banner and interstitial ads, and
 * assigns a ringtone to a picked contact. LoadRingtonThread feeds entries through onResultLoad
 * into the static ringtons list, which backs the adapter and is indexed by click position.
 * RingtonePlayer reports start and completion through onTaskStart and onTaskCompleted, which show
 * or hide the stop button. The contact picker result writes SettingDialog.filePath as the
 * contact's custom ringtone. onCreate must build the ad request before req() and create the
 * adapter before setAdapter.
 */
package com.mellerix.musik.natal.lengkap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mellerix.adapter.ListAdapter;
import com.mellerix.javafile.ResultLoadListner;
import com.mellerix.javafile.RingtoneDetails;
import com.mellerix.javafile.RingtonePlayer;
import com.mellerix.javafile.SettingDialog;
import com.mellerix.javathread.LoadRingtonThread;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements ResultLoadListner,AdapterView.OnItemClickListener, RingtonePlayer.OnTaskCompleted, View.OnClickListener{
	
	private ListView listView;
	private ListAdapter adapter;
	/**
	 * Public and static, but replaced by a new empty list on every onCreate; the adapter and
	 * onItemClick both use this same list.
	 */
	public static List<RingtoneDetails> ringtons;
	private InterstitialAd   interstitial;
	private ImageView stop;
	private AdRequest request;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setAdapter, or the ListView would be given a null adapter.
		initialiseVariables();
		setContentView(R.layout.layout_home_activity);
		listView=(ListView)findViewById(R.id.main_grid_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		stop=(ImageView)findViewById(R.id.stop);
		stop.setOnClickListener(this);
		
		AdView adView = (AdView)findViewById(R.id.adView);
		// Built once and reused by req() for every interstitial load.
		request=new AdRequest.Builder()
        .addTestDevice("9F04BC1A46D40E9A9AD89B2E22A349B2")
        .build();
		adView.loadAd(request);
		
		// Called after request is assigned, because req() loads the interstitial with it.
		req(); 
		
		LoadRingtonThread thread = new LoadRingtonThread(this);
		// The string argument is ignored by the task; its constructor has already shown the
		// loading dialog.
		thread.execute("");
	}

	/**
	 * Each call creates a new interstitial and replaces the field. The listener calls req() again
	 * after the ad is closed or fails to load, so every close or failure starts another load.
	 */
	public void req(){
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
		interstitial.loadAd(request);
		interstitial.setAdListener(new AdListener() {
			 @Override
			 public void onAdClosed() {
			  req();
			  super.onAdClosed();
			 }
			 
			 @Override
			public void onAdFailedToLoad(int errorCode) {
				req();
				super.onAdFailedToLoad(errorCode);
			}
			
			});
	}
	
	


	public void initialiseVariables() {
		ringtons = new ArrayList<RingtoneDetails>();
		adapter = new ListAdapter(this, ringtons);
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		for (RingtoneDetails detail : details) {
			ringtons.add(detail);
            adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes ringtons directly because the adapter shows that list. A new player is
		// made per tap and reports its start and end back to this activity.
		RingtonePlayer player=new RingtonePlayer(ringtons.get(position).getRingtoneid(),this);
		player.startPlaying();
		// Shows the interstitial only if one has finished loading; otherwise nothing happens.
		show();
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only this request code is handled; any other code falls to default and is ignored.
		case SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE:
			if (resultCode == Activity.RESULT_OK) {
				try {
					Uri result = data.getData();
					// The last path segment of the returned contact URI is stored below as
					// RAW_CONTACT_ID.
					String sqlID = result.getLastPathSegment();
					final String[] PROJECTION = new String[] { Contacts._ID,
							Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER };
					Cursor cursor = getContentResolver().query(result,
							PROJECTION, null, null, null);
					// Only the first row of the query is read.
					cursor.moveToFirst();
					String contactID = cursor.getString(cursor
							.getColumnIndexOrThrow(Contacts._ID));
					String cDisplayName = cursor.getString(cursor
							.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));
					// The update targets the contact built from the queried _ID, not the returned
					// URI.
					Uri uri = Uri.withAppendedPath(
							ContactsContract.Contacts.CONTENT_URI, contactID);
					cursor.close();
					ContentValues values = new ContentValues();
					values.put(ContactsContract.Data.RAW_CONTACT_ID, sqlID);
					// Uses the static path held by SettingDialog at the moment the result arrives.
					values.put(Contacts.CUSTOM_RINGTONE,
							SettingDialog.filePath);
					getContentResolver().update(uri, values, null, null);
					Toast.makeText(this,
							"Ringtone assigned to: " + cDisplayName,
							Toast.LENGTH_LONG).show();

				} catch (Exception e) {
					// Any exception in this block is shown as a toast with its message and the
					// activity stays open.
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly: it opens the confirm dialog, and only its positive button
		// calls finish().
		ask();
		show();
	}

	@Override
	public void onClick(View v) {
		// stopPlaying is static, so it stops playback without needing the player made in
		// onItemClick.
		RingtonePlayer.stopPlaying();
		stop.setVisibility(View.GONE);
	}

	@Override
	public void onTaskCompleted() {
		stop.setVisibility(View.GONE);
	}

	@Override
	public void onTaskStart() {
		stop.setVisibility(View.VISIBLE);
	}

	private void ask() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.tanya))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.jawab_ya),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.jawab_rating),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Opens the store listing for this app's own package name.
								String str = "https://play.google.com/store/apps/details?id="
										+ getPackageName();
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse(str)));

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

    public void show(){
   	 
   	 if (interstitial.isLoaded()) 
            interstitial.show();
   	 
        }
}

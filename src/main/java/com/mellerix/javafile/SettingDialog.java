/*
 * Shows a list of actions for a copied tone file and carries out the chosen one: set it as the
 * default ringtone, alarm or notification, pick a contact, or share it. The path is kept in the
 * static filePath, so every action uses the path from the most recently built SettingDialog.
 * useToneAs first registers the file with MediaStore, then stores the new content Uri with
 * RingtoneManager for the chosen type.
 */
package com.mellerix.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mellerix.musik.natal.lengkap.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener
{
	private Dialog dialog;
	private Activity act;
	private String[] optionArray;
	/**
	 * Static and overwritten by each constructor, so it always holds the last copied file's path.
	 */
	public static String filePath;
	/**
	 * The Activity's onActivityResult must check this code to handle the picked contact.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	public SettingDialog(final Activity activity,String path) {
		act=activity;
		filePath=path;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");
    }
	
	public void showDialog(){
		dialog.setContentView(R.layout.layout_listview);
		ListView list=(ListView) dialog.findViewById(R.id.main_grid_view);
        // The row order of R.array.setting_dialog must match the positions in the switch of
        // onItemClick.
        optionArray=act.getResources().getStringArray(R.array.setting_dialog);
        list.setAdapter(new ArrayAdapter<String>(act,android.R.layout.simple_list_item_1, optionArray));
        list.setOnItemClickListener(this);
        list.setBackgroundColor(Color.parseColor("#ffffff"));
        dialog.show();
	}
	public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
		
		// The arguments are in the order ring, notification, alarm, so 0 sets the ringtone, 1 the
		// alarm and 2 the notification; 3 picks a contact and 4 shares.
		switch(position){
			case 0:
				useToneAs(true, false, false);
			break;
			case 1:
				useToneAs(false, false, true);
			break;
			case 2:
				useToneAs(false, true, false);
			break;
			case 3:
				contactRingtone();
			break;
			case 4:
				shareRingtone();

			break;
			
		}
		// The dialog closes after any row is clicked, including positions that have no case.
		dialog.dismiss();
	}
	public void shareRingtone(){
		File file = new File(filePath); 
		// The share intent gets a file Uri built straight from the stored path.
		Uri audioUri = Uri.fromFile(file);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(android.content.Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(share, "Share Via"));
	}
	public void contactRingtone(){
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// The picked contact comes back to the Activity's onActivityResult; this class does not
		// receive it.
		act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}
	public void useToneAs(boolean ring, boolean notification,boolean alarm){
			    File ringFile= new File(filePath); 
				  // If the file is missing, no MediaStore row is added and an error toast is
				  // shown.
				  if(ringFile.exists()){ 
				   ContentValues values = new ContentValues();
				   values.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
				   values.put(MediaStore.MediaColumns.TITLE, "ring");
				   values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				   values.put(MediaStore.MediaColumns.SIZE, ringFile.length());
				   values.put(MediaStore.Audio.Media.ARTIST, "tone"+SystemClock.elapsedRealtime());
				   // All three type flags are stored as true whatever was chosen; the boolean
				   // arguments only decide which default gets changed.
				   values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				   values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				   values.put(MediaStore.Audio.Media.IS_ALARM, true);
				   values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				   Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
				   Uri newUri = act.getContentResolver().insert(uri, values); 
				   // Only the first true flag, checked in the order ring, notification, alarm,
				   // takes effect.
				   try{
				    // set ringtone, notification or alarm as chosen

				    if(ring){  

				     RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
				     Log.i("ring_path", ""+ringFile.getAbsolutePath());

				    }
				    else if(notification){

				     RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
				     Log.i("notification_path", ""+ringFile.getAbsolutePath());


				    }
				    else if(alarm){

				     RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
				     Log.i("alarm_path", ""+ringFile.getAbsolutePath());

				    }


				   }catch(Throwable t){t.printStackTrace();}
				   // This toast shows even when setting the default threw, because the Throwable
				   // is caught just above.
				   Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
				  }else{
					  Log.i("file path", ""+ringFile.getAbsolutePath());  
					  Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
				  }
				 
		
		
	}

}

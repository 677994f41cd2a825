/*
 * Handles clicks for both row buttons. The play button plays the raw resource through
 * RingtonePlayer, and the setting button copies it through FileDownloader. Play clicks are counted
 * so that HomeActivity.show runs on every kali-th click.
 */
package com.mellerix.javafile;

import android.app.Activity;
import android.view.View;

import com.mellerix.musik.natal.lengkap.HomeActivity;
import com.mellerix.musik.natal.lengkap.R;

public class ListviewBtnClickListner implements View.OnClickListener{
	Activity activity;
	int ringtoneId;
	HomeActivity homeActivity;
	private boolean siap=false;
	int position;
	private RingtonePlayer player;
	int clickCount;
	int kali;
	public ListviewBtnClickListner(int ringtoneId,int position,Activity activity) {
		this.position=position;
		this.activity = activity;
		this.ringtoneId=ringtoneId;
		// kali is read from a string resource; parseInt throws if that string is not a whole
		// number.
		kali=Integer.parseInt(activity.getResources().getString(R.string.tampil_tiap));
		// The cast requires the Activity to be a HomeActivity, or the constructor throws
		// ClassCastException.
		homeActivity=(HomeActivity)activity;
	}

	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_play1:
				player=new RingtonePlayer(ringtoneId, activity);
				player.startPlaying();
				
				// Example with kali 3: the first two clicks count up, and the third calls show and
				// resets to 0. The adapter builds a new listener on each getView, so the count
				// restarts whenever the row is bound again.
				clickCount++;
				if(clickCount==kali){
					homeActivity.show();
					
					clickCount=0;
				}
				if(clickCount>kali||clickCount<0){
					clickCount=0;
				}
			break;
			case R.id.btn_setting1:
				FileDownloader downloader=new FileDownloader(activity,ringtoneId);
				downloader.startDownload();
			break;
		}
		
	}

}

/*
 * Plays a raw resource through one static MediaPlayer shared by every instance, so starting a new
 * tone stops any tone still playing. The constructor shows a "Preparing..." dialog and stops the
 * current tone. startPlaying then replaces the static player with one for the new resource and
 * registers this object for its callbacks. When playback starts or ends, the owning Activity,
 * which must implement OnTaskCompleted, is told through TaskCompleted.
 */
package com.mellerix.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

public class RingtonePlayer  implements MediaPlayer.OnPreparedListener,MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {
	/**
	 * Static so that stopPlaying and every instance act on the same player.
	 */
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	public ProgressDialog dialog;
	Activity act;
	public RingtonePlayer(int ringtoneId, Activity activity)
	{
		 
	    dialog = new ProgressDialog(activity);
	    dialog.setMessage("Preparing...");
	    dialog.show();
	 
	    // Stop previous tone
		if ( mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		source=ringtoneId;
		act=activity;
	}
	int source;
	public void startPlaying() {
		try {
			// Play new tone
			mediaPlayer=MediaPlayer.create(act, source);
			mediaPlayer.setOnPreparedListener(this);     
			mediaPlayer.setOnBufferingUpdateListener(this);     
			mediaPlayer.setOnCompletionListener(this);     
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void stopPlaying() {

		mediaPlayer.stop();

	}

	public void onCompletion(MediaPlayer mp) {
		
		// TaskCompleted casts act to OnTaskCompleted, so an Activity that does not implement it
		// causes a ClassCastException here.
		TaskCompleted tc=new TaskCompleted();
		tc.onTaskCompleted();
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	
		// do nothing
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
		TaskCompleted tc=new TaskCompleted();
		tc.onTaskStart();
		// The preparing dialog is dismissed only after playback has started.
		if(dialog.isShowing()){
	           dialog.dismiss();
	    }
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Only server-died errors are handled here. Returning false lets MediaPlayer go on to call
		// onCompletion as well.
		if(what==MediaPlayer.MEDIA_ERROR_SERVER_DIED){
			Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
			if(dialog.isShowing()){
		           dialog.dismiss();
		    }
			mediaPlayer.release();
		}
		return false;
	}
	/**
	 * Implemented by the Activity that should react when playback starts and ends.
	 */
	public interface OnTaskCompleted {
	    void onTaskCompleted();
	    void onTaskStart();
	}
	class TaskCompleted implements OnTaskCompleted{
		OnTaskCompleted listener;
		public TaskCompleted(){
			listener=(OnTaskCompleted)act;
		}

		public void onTaskCompleted() {
	        listener.onTaskCompleted();
	       
	    }

	    public void onTaskStart() {
	        listener.onTaskStart();
	          
	    }
		
	}
}

/*
 * Plays a start sound and, when InternetConnection reports a network, waits about four seconds on
 * a background thread before opening HomeActivity and finishing. Without a network it only shows a
 * message and stays on this screen.
 */
package com.mellerix.musik.natal.lengkap;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mellerix.javafile.InternetConnection;

public class SplashScreen extends Activity {

	private TextView status=null;	
	String statuText="";
	MediaPlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);

		status=(TextView)findViewById(R.id.statusInfo);
	
		player=MediaPlayer.create(getBaseContext(),R.raw.splash_sound);
		player.start();
		if(!InternetConnection.checkNetworkConnection(this)){
			statuText="No Active Internet Connection Found\nGo to Setting for more Details";
			status.setText(statuText);
		}
		else{
			Thread runTime = new Thread(){

				public void run(){
					super.run();				
					int wait=0;
					try{
						// 80 sleeps of 50 ms reach the 4000 ms limit.
						while(wait<4000	){
							sleep(50);
							wait=wait+50;
						}
					}catch (Exception e) {
						// interrupted early: the home screen still opens below
					} finally{
						// Runs in finally so the home screen opens even if the wait is
						// interrupted.
						Intent intent=new Intent(SplashScreen.this,HomeActivity.class);
						startActivity(intent);
						player.release();
						finish();
					}
				}   
			};
			runTime.start();
		}				
	}
	
	@Override
	protected void onDestroy() {
		// Also reached after the release in the timer thread, since that path calls finish().
		player.release();
		super.onDestroy();
	}
}

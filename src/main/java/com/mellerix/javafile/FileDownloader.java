/*
 * Copies a raw resource bundled with the app to a new .mp3 file on external storage while a modal
 * progress dialog is shown, then opens a SettingDialog for the copied file. startDownload builds
 * the dialog on the calling thread and then runs downloadFile on a new background thread, which
 * posts every widget update through runOnUiThread. The fields downloadedSize, totalSize, pb,
 * cur_val and dialog are shared between the two threads, so showProgress must run before the copy
 * starts.
 */
package com.mellerix.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerix.musik.natal.lengkap.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	Activity c;
	int dwnload_file_id;
	/**
	 * Running byte count, added to on each read and never reset, so one instance is meant for a
	 * single copy.
	 */
	int downloadedSize = 0;
	int totalSize = 0;
	TextView cur_val;
	Dialog dialog;
	String localStoreFilePath;
	String downloadedFileName;
	ProgressBar pb;

	public FileDownloader(Activity c,int file_id) {
		this.c = c;
		this.dwnload_file_id=file_id;

	}

	public void startDownload() {
		// Must run first, on the UI thread, because it creates pb and cur_val, which the
		// background loop writes to.
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();
	}
	void downloadFile() {
		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// The elapsed time in the name gives each copy its own file, for example
			// tone123456.mp3.
			downloadedFileName="tone"+SystemClock.elapsedRealtime()+".mp3";
			//create a new file, to save the copied tone
			File file = new File(SDCardRoot, downloadedFileName);
			localStoreFilePath=file.getAbsolutePath();
			FileOutputStream fileOutput = new FileOutputStream(file);

			//Stream used for reading the data from the raw resource
			InputStream inputStream=c.getResources().openRawResource(dwnload_file_id);

			//this is the total size of the file which we are copying
			AssetFileDescriptor sampleFD=c.getResources().openRawResourceFd(dwnload_file_id);
			// The descriptor's length becomes the progress bar maximum and the divisor for the
			// percentage below.
			totalSize=(int)sampleFD.getLength();
			
			c.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});

			// create a buffer...
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			// read returns -1 at end of stream, which ends the loop.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// update the progressbar //
				c.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						// Example: 51200 of 204800 bytes gives 25, shown as "Downloaded 50KB /
						// 200KB (25%)".
						float per = ((float)downloadedSize/totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize/1024 + "KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );
					}
				});
			}
			//close the output stream when complete //
			fileOutput.close();
			// The dialog is dismissed and the saved path is passed on only after the output stream
			// has been closed.
			c.runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
					
					SettingDialog sd=new SettingDialog(c, localStoreFilePath);
					sd.showDialog();
				}
			});
		} catch (final Exception e) {
			// Any exception during the copy ends up here and is shown as a long toast on the UI
			// thread.
			showError("Error : Please check your internet connection " + e);
		}

	}
	void showError(final String err) {
		c.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(c, err, Toast.LENGTH_LONG).show();
			}
		});
	}
	void showProgress(int file_id) {

		dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		// Not cancelable, so the user cannot close it while the copy runs.
		dialog.setCancelable(false);
		TextView tv1 = (TextView) dialog.findViewById(R.id.tv1);
		tv1.setText("Downloading... ");
		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();

		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		// The maximum is left unset here; the background thread sets it once the resource length
		// is known.
		pb.setProgressDrawable(c.getResources().getDrawable(R.drawable.green_progress));

    }
}

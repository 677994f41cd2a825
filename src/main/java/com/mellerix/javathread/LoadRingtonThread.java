/*
 * Builds a fixed list of 17 ringtone entries, each a raw audio resource id paired with a title, on
 * a background thread. Each entry is handed to the creating activity one at a time through
 * publishProgress, so the activity's list fills on the UI thread. The constructor casts the
 * activity to ResultLoadListner and shows a progress dialog at once. onPostExecute dismisses that
 * dialog after every entry has been published. Arguments passed to execute are ignored.
 */
package com.mellerix.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mellerix.javafile.ResultLoadListner;
import com.mellerix.javafile.RingtoneDetails;
import com.mellerix.musik.natal.lengkap.R;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {
	
	/**
	 * Same object as the activity given to the constructor; onProgressUpdate calls it on the UI
	 * thread.
	 */
	private ResultLoadListner resultLoadListner;
    /**
     * Shown in the constructor and dismissed only in onPostExecute, so it stays up for the whole
     * load.
     */
    private ProgressDialog dialog;
	
    /**
     * Titles pair by number with raw resources in getRingtoneDetails: title n goes with tol_n, so
     * TITLE_3 labels tol_3.
     */
    private static final String RINGTONE_TITLE_1="Angel We Have Hear On High";
    private static final String RINGTONE_TITLE_2="Christmas Time Is Here";
    private static final String RINGTONE_TITLE_3="Gita Surga Bergema";
    private static final String RINGTONE_TITLE_4="Hai Dunia Gembiralah";
    private static final String RINGTONE_TITLE_5="Hai Kota Mungil Betlehem";
    private static final String RINGTONE_TITLE_6="Hai Mari Berhimpun";
    private static final String RINGTONE_TITLE_7="Kini Tiba Saatnya";
    private static final String RINGTONE_TITLE_8="Malam Kudus";
    private static final String RINGTONE_TITLE_9="Malam Sunyi Senyap";
    private static final String RINGTONE_TITLE_10="O Holly Night";
    private static final String RINGTONE_TITLE_11="Sebab Dia Lahir Bagi Kita";
    private static final String RINGTONE_TITLE_12="Selamat Hari Natal Dan Tahun Baru";
    private static final String RINGTONE_TITLE_13="Sembah dan Pujilah Dia";
    private static final String RINGTONE_TITLE_14="Seribu Lilin";
    private static final String RINGTONE_TITLE_15="The First Noel";
    private static final String RINGTONE_TITLE_16="Tlah Datang";
    private static final String RINGTONE_TITLE_17="Yesus Putra Maria";

	/**
	 * The activity must implement ResultLoadListner or the cast throws ClassCastException. The
	 * dialog is shown here rather than in onPreExecute, so it appears as soon as the task is
	 * constructed, before execute is called.
	 */
	public LoadRingtonThread(Activity activity) {
        resultLoadListner = (ResultLoadListner) activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.show();
	}
	
	@Override
	protected Void doInBackground(String... params) {

        // Params are not read; the list is built from constants on the worker thread.
        List<RingtoneDetails> ringtoneList = getRingtoneDetails();
        
            // One publishProgress call per entry means each onProgressUpdate receives a
            // one-element array. For the 17 entries that is 17 separate callbacks, in list order.
            for (int i = 0, length = ringtoneList.size(); i < length; i++)
                    publishProgress(ringtoneList.get(i));
		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// Runs on the UI thread, so the listener may update views directly; the varargs array is
		// passed through unchanged.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Dismisses only if the dialog is still on screen.
		if (dialog.isShowing())
			dialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * Has no side effects and returns a new list on each call, ordered 1 to 17, so it can also be
	 * called outside the task.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {
		
		// Entries are added in numeric order, which is the order the activity receives them and
		// shows them.
		List<RingtoneDetails> details=new ArrayList<RingtoneDetails>(); 
		
		RingtoneDetails ringtone_1=new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.tol_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);

		RingtoneDetails ringtone_2=new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.tol_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		
		RingtoneDetails ringtone_3=new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.tol_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);

		RingtoneDetails ringtone_4=new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.tol_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		
		RingtoneDetails ringtone_5=new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.tol_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		
		RingtoneDetails ringtone_6=new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.tol_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);

		RingtoneDetails ringtone_7=new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.tol_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);

		RingtoneDetails ringtone_8=new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.tol_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);

		RingtoneDetails ringtone_9=new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.tol_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);

		RingtoneDetails ringtone_10=new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.tol_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		
		RingtoneDetails ringtone_11=new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.tol_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		
		RingtoneDetails ringtone_12=new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.tol_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		
		RingtoneDetails ringtone_13=new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.tol_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		
		RingtoneDetails ringtone_14=new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.tol_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		
		RingtoneDetails ringtone_15=new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.tol_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		
		RingtoneDetails ringtone_16=new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.tol_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		
		RingtoneDetails ringtone_17=new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.tol_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		
		return details;
	}
}

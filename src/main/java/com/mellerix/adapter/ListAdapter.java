/*
 * Feeds a list of RingtoneDetails into a list view: each row shows the tone's title and has a play
 * button and a setting button. Both buttons get a new ListviewBtnClickListner built from the row's
 * ringtone id, its position and the owning Activity, and that listener picks its action from the
 * clicked view's id.
 */
package com.mellerix.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mellerix.javafile.ListviewBtnClickListner;
import com.mellerix.javafile.RingtoneDetails;
import com.mellerix.musik.natal.lengkap.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * The constructor assigns the caller's list here without copying it, and the field is public,
	 * so outside code can change what getCount and getView read.
	 */
	public List<RingtoneDetails> ringtoneDetails;
	
	// Constructor
	public ListAdapter(Activity context,List<RingtoneDetails> details) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		ringtoneDetails=details;
	}

	public int getCount() {

		return ringtoneDetails.size();
	}

	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply the position, so an item's id changes if it moves in the list.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled rows skip inflation, but the listeners and text are set again below on every
		// call, so a reused row never keeps the previous item's ringtone id.
		if (convertView == null) {
			// Inflate
			convertView = inflater.inflate(R.layout.layout_ringtome_list_items,parent, false);
		}
		final TextView textView = (TextView) convertView.findViewById(R.id.txt_grid_item1);
		final Button btn_play=(Button)convertView.findViewById(R.id.btn_play1);
		final Button btn_setting=(Button)convertView.findViewById(R.id.btn_setting1);
		// Both buttons share one listener class with the same arguments; the button's view id
		// decides whether it plays the tone or copies it.
		btn_play.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
		
		
		btn_setting.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
		textView.setText(ringtoneDetails.get(position).getTitle());
		Log.i("media_url", ""
				+ ringtoneDetails.get(position).getTitle());
		return convertView;
	}

}

/*
 * Callback that receives any number of loaded RingtoneDetails in one varargs call.
 */
package com.mellerix.javafile;

public interface ResultLoadListner {
		public void onResultLoad(RingtoneDetails ... details);
}

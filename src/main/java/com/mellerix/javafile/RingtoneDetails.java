/*
 * Pairs a raw resource id with the title shown in the list; the id is what the player and
 * downloader use.
 */
package com.mellerix.javafile;

public class RingtoneDetails {
	int ringtoneid;
	String title;
	public int getRingtoneid() {
		return ringtoneid;
	}
	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}

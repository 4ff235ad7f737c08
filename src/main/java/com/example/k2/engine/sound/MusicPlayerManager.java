package com.example.k2.engine.sound;

import android.media.MediaPlayer;

import java.util.HashMap;

public class MusicPlayerManager {
	public static boolean soundOn = true;
	/**
	 * Shared by every caller; each key maps to at most one player, which is kept until stopAll
	 * clears the map.
	 */
	static HashMap<Integer, MediaPlayer> listMedia = new HashMap<Integer, MediaPlayer>();
	/**
	 * start the media registered under the given key, if sound is on
	 * @param resId key of the media
	 */
	public static void startMedia(int resId){
		if(!soundOn){
			return;
		}
		MediaPlayer mMedia = listMedia.get(resId);
		if(mMedia != null){
			mMedia.start();
		}
	}
	/**
	 * Pauses rather than stops, so a later startMedia continues from the same position; unknown
	 * keys are ignored.
	 */
	public static void stopMedia(int resId){
		MediaPlayer mMedia = listMedia.get(resId);
		if(mMedia != null && mMedia.isPlaying()){
			mMedia.pause();
		}
	}
	/**
	 * stop and release all music, clear from list
	 */
	public static void stopAll(){
		MediaPlayer mMedia;
		for (int resId : listMedia.keySet()) {
			mMedia = listMedia.get(resId);
			mMedia.stop();
			mMedia.release();
		}
		// Cleared only after the loop, because removing entries while iterating the key set would
		// throw.
		listMedia.clear();
	}
	/**
	 * pause all music
	 */
	public static void pauseAll(){
		MediaPlayer mMedia;
		for (int resId : listMedia.keySet()) {
			mMedia = listMedia.get(resId);
			if(mMedia.isPlaying()){
				mMedia.pause();
			}
		}
	}
	/**
	 * looks up every media while sound is on; nothing is restarted
	 */
	public static void resumeAll(){
		if(!soundOn){
			return;
		}
		MediaPlayer mMedia;
		for (int resId : listMedia.keySet()) {
			mMedia = listMedia.get(resId);
		}
	}
	/**
	 * The first player registered under a key is kept; later calls with the same key are ignored.
	 */
	public static void addMedia(int resId, MediaPlayer mMedia){
		if(!listMedia.containsKey(resId)){
			listMedia.put(resId, mMedia);
		}
	}
	/**
	 * Turning sound off pauses every registered player; turning it on calls resumeAll.
	 */
	public static void action() {
		soundOn = !soundOn;	
		if(soundOn){
			resumeAll();
		}else{
			pauseAll();
		}
	}
}

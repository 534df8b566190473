package com.quasator.prank.leogame2016.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time through a MediaPlayer.
 */
public class SoundPlayer {
	private Context mContext;
	private MediaPlayer mPlayer;

	public SoundPlayer(Context context) {
		mContext = context;
	}

	/**
	 * Releases the sound that is playing and starts the raw resource resId from its beginning.
	 */
	public void play(int resId) {
		release();
		mPlayer = MediaPlayer.create(mContext, resId);
		mPlayer.start();
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}

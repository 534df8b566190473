package com.quasator.prank.leogame2016;

import com.quasator.prank.leogame2016.util.SoundPlayer;

import java.util.Random;

/**
 * One entry of BrokenData or ScreenData: its images, animation and fight sounds, made with
 * Screen.Builder.
 */
public class Screen {
	private String mWeaponName;
	public int mImgResId;
	public int mIconResId;
	public int mAnimId;
	private int[] mFightSounds;
	private int mBackgroundColor;
	public SoundPlayer mSPlayer;
	private Random random = new Random();

	public void setSoundPlayer(SoundPlayer player) {
		mSPlayer = player;
	}

	/**
	 * Plays one of the entry's fight sounds, picked at random, through the player set last.
	 */
	public void playFightSound() {
		mSPlayer.play(mFightSounds[random.nextInt(mFightSounds.length)]);
	}

	public static class Builder {
		private Screen mScreen = new Screen();

		public Builder setWeaponName(String name) {
			mScreen.mWeaponName = name;
			return this;
		}

		public Builder setImgRes(int resId) {
			mScreen.mImgResId = resId;
			return this;
		}

		public Builder setIconRes(int resId) {
			mScreen.mIconResId = resId;
			return this;
		}

		public Builder setAnimRes(int resId) {
			mScreen.mAnimId = resId;
			return this;
		}

		public Builder setFightSounds(int[] sounds) {
			mScreen.mFightSounds = sounds;
			return this;
		}

		public Builder setBackgroundColor(int color) {
			mScreen.mBackgroundColor = color;
			return this;
		}

		public Screen create() {
			return mScreen;
		}
	}
}

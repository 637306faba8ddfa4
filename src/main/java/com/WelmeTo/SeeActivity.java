/*
 * Keeps MiddlePicture's display but joins the saved-images folder to the bare name extra.
 */
package com.WelmeTo;

/**
 * Shows the full-size saved wallpaper named by the "image_name" extra.
 */
public class SeeActivity extends MiddlePicture {

	@Override
	protected String getPicturePath() {
		return "/sdcard/jjwallpapers/images/" + getIntent().getStringExtra("image_name");
	}
}

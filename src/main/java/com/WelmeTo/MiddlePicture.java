/*
 * onCreate shows the decoded file as the whole content, and subclasses override only
 * getPicturePath. A file that can't be decoded leaves the view empty.
 */
package com.WelmeTo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one picture whole: the file whose path the "name" extra gives.
 */
public class MiddlePicture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setImageBitmap(BitmapFactory.decodeFile(getPicturePath()));
		setContentView(image);
	}

	protected String getPicturePath() {
		return getIntent().getStringExtra("name");
	}
}

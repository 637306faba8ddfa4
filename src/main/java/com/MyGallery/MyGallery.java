/*
 * Adds no behaviour to Gallery; the second constructor is the one layout inflation needs to pass
 * XML attributes.
 */
package com.MyGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of BrowseGallery, made in code or from its layout.
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Holds fixed constants, plus device screen values that SCREEN reads once, at class load, from the
 * system resources rather than from any activity's.
 */
package MyDefinition;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Constants shared by the activities.
 */
public class MyDefinition {

	public static class Category {
		/**
		 * Size of CategoryActivity's bitmap cache.
		 */
		public static final int count = 20;
	}

	public static class Image {
		/**
		 * Bytes read per call when a picture file is loaded.
		 */
		public static final int ByteSize = 1024;
	}

	/**
	 * The device screen, read from the system display metrics: width and height in dp, the
	 * density, and sizeflags, the screen size class (1 small, 2 normal, 3 large, 4 xlarge).
	 */
	public static class SCREEN {
		private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		public static final float density = metrics.density;
		/**
		 * Pixels divided by density give dp: 1080 pixels at density 3.0 is 360, and the cast drops
		 * fractions. Being static final, the value never follows a later rotation.
		 */
		public static final int width = (int) (metrics.widthPixels / density);
		public static final int height = (int) (metrics.heightPixels / density);
		/**
		 * The mask drops screenLayout's other bits, leaving just the size class.
		 */
		public static final int sizeflags = Resources.getSystem().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}

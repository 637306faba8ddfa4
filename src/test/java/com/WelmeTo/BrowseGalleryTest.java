/*
 * Drives BrowseGallery through real files. Each test writes PNGs, launches the app with a position
 * extra, clicks buttons or gallery items and idles the main looper. It then checks the gallery,
 * the files on disk, toasts, started intents and the shadow wallpaper. Thumbnails sit in
 * images/sm/, with full-size files of the same name in images/, and removePictures wipes the whole
 * root after every test.
 */
package com.WelmeTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.hzwp.Wheel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Native graphics gives real pixels and real PNG encoding and decoding, which the size and colour
 * checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseGalleryTest {
	static final String ROOT = "/sdcard/jjwallpapers/";
	static final String IMAGES = ROOT + "images/";
	static final String SM = IMAGES + "sm/";

	@After
	public void removePictures() {
		delete(new File(ROOT));
	}

	/**
	 * Children go first because File.delete removes only empty folders; failed deletes are
	 * ignored.
	 */
	static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null)
			for (File f : files)
				delete(f);
		file.delete();
	}

	/** Writes a 480 × 300 picture of one colour. */
	static void picture(String path, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so decoding gives back the exact colour the tests compare.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The thumbnail name that the gallery shows at a position: the files are listed in reverse. */
	static String nameAt(int position) {
		File[] files = new File(SM).listFiles();
		// Assumes listFiles orders the files the same way here as in BrowseGallery. For a listing
		// of [a.png, b.png], position 0 gives b.png and position 1 gives a.png.
		return files[files.length - position - 1].getName();
	}

	/** Starts the app as the launcher does, with a "position" extra. */
	static BrowseGallery launch(int position) {
		Context context = RuntimeEnvironment.getApplication();
		// Taken from the manifest's launcher entry; with none declared this is null and putExtra
		// fails.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.putExtra("position", position);
		// setup runs create, start, post-create, resume and visible; the idle then runs whatever
		// the activity posted.
		BrowseGallery activity = Robolectric.buildActivity(BrowseGallery.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static Gallery gallery(BrowseGallery activity) {
		return activity.findViewById(R.id.gallery);
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Call this only after the step that opened a confirm dialog: it presses the positive button
	 * of whichever AlertDialog is newest.
	 */
	static void yes() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void click(BrowseGallery activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Two thumbnails, red "a" and green "b", with full-size files in blue and black. */
	static void twoPictures() throws IOException {
		picture(SM + "a.png", Color.RED);
		picture(SM + "b.png", Color.GREEN);
		picture(IMAGES + "a.png", Color.BLUE);
		picture(IMAGES + "b.png", Color.BLACK);
	}

	static int colorOf(String name) {
		return name.equals("a.png") ? Color.RED : Color.GREEN;
	}

	/** Presses Set, Yes, and waits for the worker thread to close its dialog; returns the wallpaper. */
	static Bitmap setWallpaper(BrowseGallery activity) throws InterruptedException {
		// Reset first so that a toast from an earlier step can't pass the caller's toast checks.
		ShadowToast.reset();
		click(activity, R.id.set_btn);
		yes();
		// After Yes, the newest dialog is taken to be the progress dialog that the worker closes.
		Dialog progress = ShadowDialog.getLatestDialog();
		// Up to 500 rounds of 10 ms, about five seconds: sleeping lets the worker run, and idling
		// runs what it posted to the main thread.
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(progress.isShowing());
		return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void showsOneReflectedThumbnailPerFileFromThePositionExtra() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(1);
		Gallery gallery = gallery(activity);
		assertEquals(2, gallery.getCount());
		assertEquals(1, gallery.getSelectedItemPosition());
		Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.getSelectedView()).getDrawable()).getBitmap();
		// 320 × 200 plus a reflection of its lower third, which fades out below the gap.
		assertEquals(320, shown.getWidth());
		// The picture is the 480 × 300 thumbnail at two thirds. Its lower third adds 200 / 3 = 66
		// rows, so 200 + 66 = 266.
		assertEquals(266, shown.getHeight());
		// Row 100 lies in the picture itself and must carry the colour of the thumbnail at
		// position 1.
		assertEquals(colorOf(nameAt(1)), shown.getPixel(10, 100));
		// Row 210 is in the reflection and already partly see-through; row 265, the last, must be
		// clear within 8.
		assertTrue(Color.alpha(shown.getPixel(10, 210)) < 0x70);
		assertEquals(0, Color.alpha(shown.getPixel(10, 265)), 8);
		// The ad must be adlayout's first child; 50 pixels is the 50 dp banner at density 1.0.
		View ad = ((LinearLayout) activity.findViewById(R.id.adlayout)).getChildAt(0);
		assertTrue(ad instanceof AdView);
		assertEquals(50, ad.getHeight());
	}

	@Test
	public void emptyFolderGivesNoResourceToastAndBlocksTheButtons() {
		BrowseGallery activity = launch(0);
		assertEquals(0, gallery(activity).getCount());
		assertEquals(text(R.string.no_resource), ShadowToast.getTextOfLatestToast());
		// With no picture, the full-size button must not respond and next must be hidden.
		assertFalse(activity.findViewById(R.id.original_brower).isClickable());
		assertEquals(View.GONE, activity.findViewById(R.id.brower_next).getVisibility());
	}

	@Test
	public void undecodablePictureShowsAnEmptyThumbnailAndSetsNoWallpaper() throws Exception {
		// A single byte is no PNG, so both the thumbnail and the full-size file fail to decode.
		new File(SM).mkdirs();
		Files.write(Paths.get(SM + "c.png"), new byte[] { 1 });
		Files.write(Paths.get(IMAGES + "c.png"), new byte[] { 1 });
		BrowseGallery activity = launch(0);
		assertNull(((ImageView) gallery(activity).getSelectedView()).getDrawable());
		// Set must run to the end yet store no wallpaper and show no toast at all.
		assertNull(setWallpaper(activity));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void setScalesTheFullSizePictureToTheScreen() throws Exception {
		twoPictures();
		BrowseGallery activity = launch(0);
		Bitmap wallpaper = setWallpaper(activity);
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// Twice the screen width by the screen height: a 320 × 470 pixel screen would give 640 ×
		// 470.
		assertEquals(screen.widthPixels * 2, wallpaper.getWidth());
		assertEquals(screen.heightPixels, wallpaper.getHeight());
		assertEquals(text(R.string.txt_set_success) + "\n" + screen.widthPixels * 2 + " * " + screen.heightPixels,
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesBothFilesAndTheLastOneBlocksTheButtons() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(0);
		// The selected picture at position 0 is the one the first delete must remove from both
		// folders.
		String name = nameAt(0);
		click(activity, R.id.delete_btn);
		yes();
		assertFalse(new File(SM + name).exists());
		assertFalse(new File(IMAGES + name).exists());
		assertEquals(1, gallery(activity).getCount());
		// Deleting the last picture must block the buttons just as an empty launch does.
		click(activity, R.id.delete_btn);
		yes();
		assertEquals(0, gallery(activity).getCount());
		assertEquals(0, new File(SM).list().length);
		assertEquals(text(R.string.no_resource), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.brower_next).getVisibility());
		assertFalse(activity.findViewById(R.id.set_btn).isClickable());
	}

	@Test
	public void longPressDeletesThePressedPicture() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(0);
		String name = nameAt(0), other = nameAt(1);
		Gallery gallery = gallery(activity);
		// Calls the listener directly on position 1, not on the selection, so the check shows that
		// the pressed picture is the one deleted.
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, gallery.getChildAt(1), 1, 1);
		yes();
		assertFalse(new File(SM + other).exists());
		assertTrue(new File(SM + name).exists());
		View selected = gallery.getSelectedView();
		float x = selected.getLeft() + selected.getWidth() / 2f, y = selected.getTop() + selected.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down with no up, held for a second of looper time, lets Gallery's long-press timeout
		// fire on the selected picture.
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
		yes();
		assertFalse(new File(SM + name).exists());
		assertEquals(0, gallery.getCount());
	}

	/** Starts the activity that the given one started, with its intent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each start can be taken only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** The picture that a MiddlePicture or SeeActivity shows. */
	static Bitmap shown(MiddlePicture activity) {
		View content = activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
		return ((BitmapDrawable) ((ImageView) content).getDrawable()).getBitmap();
	}

	/** The picture that SeeActivity, started as the gallery asked, shows. */
	static Bitmap seen(BrowseGallery activity, String name) {
		SeeActivity see = next(activity, SeeActivity.class);
		// The gallery must flag the start with iflocal and pass only the file name, which
		// SeeActivity joins to images/.
		assertTrue(see.getIntent().getBooleanExtra("iflocal", false));
		assertEquals(name, see.getIntent().getStringExtra("image_name"));
		return shown(see);
	}

	@Test
	public void originalOpensTheFullSizePicture() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(1);
		click(activity, R.id.original_brower);
		Bitmap shown = seen(activity, nameAt(1));
		// 480 wide and blue or black: this is the full-size file from images/, not the red or
		// green thumbnail.
		assertEquals(480, shown.getWidth());
		assertEquals(nameAt(1).equals("a.png") ? Color.BLUE : Color.BLACK, shown.getPixel(0, 0));
	}

	@Test
	public void doubleTapOpensTheFullSizePicture() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(0);
		Gallery gallery = gallery(activity);
		// One click must start nothing; a second one straight after counts as a double tap.
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		seen(activity, nameAt(0));
	}

	@Test
	public void withoutAFullSizeFileOriginalAndDoubleTapGiveNoLargeImageToast() throws IOException {
		picture(SM + "a.png", Color.RED);
		BrowseGallery activity = launch(0);
		click(activity, R.id.original_brower);
		assertEquals(text(R.string.no_largeimg), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		Gallery gallery = gallery(activity);
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		assertEquals(text(R.string.no_largeimg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void previousAndNextMoveTheSelectionAndStopAtTheEnds() throws IOException {
		twoPictures();
		BrowseGallery activity = launch(0);
		// At the first picture, previous only toasts; at the last, next does.
		click(activity, R.id.brower_previous);
		assertEquals(text(R.string.txt_firstimage_reached), ShadowToast.getTextOfLatestToast());
		click(activity, R.id.brower_next);
		assertEquals(1, gallery(activity).getSelectedItemPosition());
		click(activity, R.id.brower_next);
		assertEquals(text(R.string.txt_lastimage_reached), ShadowToast.getTextOfLatestToast());
		click(activity, R.id.brower_previous);
		assertEquals(0, gallery(activity).getSelectedItemPosition());
	}

	@Test
	public void backKeyClosesTheScreen() {
		BrowseGallery activity = launch(0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deletingAtTheLastPositionLeavesTheRemainingPictureToSet() throws Exception {
		// After the list shrinks the old position maps below index 0 and is clamped to it.
		twoPictures();
		// Launched at the last position, so after the delete, Set must still find the one picture
		// left at index 0.
		BrowseGallery activity = launch(1);
		String kept = nameAt(0);
		click(activity, R.id.delete_btn);
		yes();
		assertEquals(1, gallery(activity).getCount());
		assertTrue(setWallpaper(activity) != null);
		// The deleted picture was the one at position 1, so the one at 0 must remain.
		assertTrue(new File(SM + kept).exists());
	}
}

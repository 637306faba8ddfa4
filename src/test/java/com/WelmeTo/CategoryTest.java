/*
 * Follows the category path: BrowseGallery's more button opens LVCategoryActivity, a tapped folder
 * opens CategoryActivity, and a tapped thumbnail opens MiddlePicture. Each hop takes the started
 * intent through BrowseGalleryTest.next, so its extras reach the next screen. Every test deletes
 * the wallpaper root afterwards.
 */
package com.WelmeTo;

import static com.WelmeTo.BrowseGalleryTest.ROOT;
import static com.WelmeTo.BrowseGalleryTest.next;
import static com.WelmeTo.BrowseGalleryTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.MyInfo.PictureInfo;
import com.MyInfo.PictureInfoList;
import com.hzwp.Wheel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest {

	@After
	public void removePictures() {
		BrowseGalleryTest.delete(new File(ROOT));
	}

	/** Two categories: "cars" with a red and a green picture, "sea" with a blue one. */
	static void categories() throws IOException {
		// Two folders make two categories; cars/ holds two files and sea/ holds one.
		picture(ROOT + "cars/red.png", Color.RED);
		picture(ROOT + "cars/green.png", Color.GREEN);
		picture(ROOT + "sea/blue.png", Color.BLUE);
	}

	static void tap(AdapterView<?> view, int position) {
		// Passes the position as the id too, since both adapters' ids equal their positions;
		// getChildAt assumes the first row is on screen.
		view.performItemClick(view.getChildAt(position), position, position);
	}

	static LVCategoryActivity categoryList() {
		BrowseGallery gallery = BrowseGalleryTest.launch(0);
		BrowseGalleryTest.click(gallery, R.id.more_btn);
		// more must finish the gallery as well as start the list.
		assertTrue(gallery.isFinishing());
		return next(gallery, LVCategoryActivity.class);
	}

	/** Taps "cars" in the category list. */
	static CategoryActivity cars() {
		LVCategoryActivity list = categoryList();
		ListView view = list.getListView();
		// The row is found by name because listFiles gives no fixed folder order; with no cars
		// row, nothing is tapped and next fails.
		for (int i = 0; i < view.getCount(); i++)
			if (view.getItemAtPosition(i).equals("cars"))
				tap(view, i);
		return next(list, CategoryActivity.class);
	}

	@Test
	public void moreOpensTheCategoryListAndClosesTheGallery() {
		categoryList();
	}

	@Test
	public void categoryListShowsTheFoldersAndPassesTheTappedOnesPictures() throws IOException {
		categories();
		assertEquals(2, categoryList().getListView().getCount());
		PictureInfoList info = (PictureInfoList) cars().getIntent().getSerializableExtra("info_list");
		Set<String> names = new HashSet<String>();
		for (PictureInfo picture : info.getList())
			names.add(picture.getName());
		// Compared as a set since file order isn't fixed; the paths are absolute, as the list
		// builds them.
		assertEquals(Set.of(ROOT + "cars/red.png", ROOT + "cars/green.png"), names);
	}

	@Test
	public void gridShowsAThumbnailPerPictureAndTappingOneOpensIt() throws IOException {
		categories();
		CategoryActivity category = cars();
		assertEquals(category.getString(R.string.app_name),
				((TextView) category.findViewById(R.id.txt_grid_title)).getText().toString());
		GridView grid = category.findViewById(R.id.gridview);
		// getChildCount counts laid-out cells, so both thumbnails must actually have been built.
		assertEquals(2, grid.getChildCount());
		assertTrue(((ImageView) grid.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		tap(grid, 1);
		PictureInfoList info = (PictureInfoList) category.getIntent().getSerializableExtra("info_list");
		// Tapping cell 1 must send list item 1's path as MiddlePicture's name extra.
		assertEquals(info.getList().get(1).getName(), shadowOf(category).getNextStartedActivity().getStringExtra("name"));
	}

	@Test
	public void middlePictureShowsTheTappedPicture() throws IOException {
		picture(ROOT + "cars/red.png", Color.RED);
		CategoryActivity category = cars();
		tap(category.<GridView>findViewById(R.id.gridview), 0);
		Bitmap shown = BrowseGalleryTest.shown(next(category, MiddlePicture.class));
		// 480 wide and red at the corner: this is the whole file, not a cropped thumbnail.
		assertEquals(480, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(0, 0));
	}
}

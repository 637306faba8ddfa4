/*
 * Fills folders and the adapter's names in one pass and in the same order, so a tapped row's
 * position indexes its folder directly. The tap then lists that folder's plain files as absolute
 * paths and sends them to CategoryActivity.
 */
package com.WelmeTo;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.MyInfo.PictureInfo;
import com.MyInfo.PictureInfoList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The categories: one per folder in /sdcard/jjwallpapers/. Tapping one opens its pictures in
 * CategoryActivity.
 */
public class LVCategoryActivity extends ListActivity {
	private final List<File> folders = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		// listFiles gives null when the root is missing or unreadable, which leaves an empty list;
		// the order it returns isn't defined.
		File[] files = new File("/sdcard/jjwallpapers/").listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					folders.add(file);
					names.add(file.getName());
				}
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ArrayList<PictureInfo> pictures = new ArrayList<PictureInfo>();
		// Only files directly in the folder count; subfolders are skipped, and an empty folder
		// sends an empty list.
		File[] files = folders.get(position).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile())
					pictures.add(new PictureInfo(file.getAbsolutePath()));
			}
		}
		Intent intent = new Intent(this, CategoryActivity.class);
		intent.putExtra("info_list", new PictureInfoList(pictures));
		startActivity(intent);
	}
}

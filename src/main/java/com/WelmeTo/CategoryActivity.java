/*
 * Shows a grid of picture categories from a serialized PictureInfoList passed in the starting
 * intent. Tapping an item opens MiddlePicture with that item's name. The list is read once in
 * onCreate, while the adapter, grid and listeners are rebuilt in onStart each time the activity
 * becomes visible.
 */
package com.WelmeTo;

import MyAdapter.CategoryAdapter;

import MyDefinition.MyDefinition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.MyInfo.PictureInfo;
import com.MyInfo.PictureInfoList;

import java.util.List;

public class CategoryActivity extends Activity{
	private List<PictureInfo> pinfolist;
	private CategoryAdapter adapter;
	private static int count = MyDefinition.Category.count;
	/**
	 * Static, so one array sized from MyDefinition.Category.count is shared by every instance of
	 * this activity.
	 */
	public static Bitmap[] bitmaps = new Bitmap[count];
	private TextView tv_title;
	private GridView gridview;
	private View loadingView;
	private PictureInfoList info_list;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.hzwp.Wheel.R.layout.category_grid);
		// The starting intent must carry the "info_list" extra, because getList is called on it
		// with no null check.
		info_list = (PictureInfoList)getIntent().getSerializableExtra("info_list");
		pinfolist = info_list.getList();
		
		
		Log.d("ye", "" + pinfolist.size());
		init();
	}
	
	private void init() {
		tv_title = findViewById(com.hzwp.Wheel.R.id.txt_grid_title);
		tv_title.setText(getResources().getString(com.hzwp.Wheel.R.string.app_name));
	}
	
	
	
	@Override
	protected void onStart() {
		//正在加载view
		loadingView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.hzwp.Wheel.R.layout.loading, null);
        adapter = new CategoryAdapter(this, pinfolist);
		
		gridview = findViewById(com.hzwp.Wheel.R.id.gridview);
		gridview.setAdapter(adapter);
		gridview.setOnScrollListener(new MyScrollListener());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CategoryActivity.this, MiddlePicture.class);
				// The tapped position is used directly as an index into pinfolist.
				String name = pinfolist.get(position).getName();
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});
		super.onStart();
	}
	
	class MyScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
	        Log.d("ye", firstVisibleItem + " " + visibleItemCount + " " + totalItemCount);
	        
	        if (totalItemCount > 0) {
	 	       // Runs on every scroll callback, so once the adapter covers the whole grid a
	 	       // message is sent each time. handleMessage only passes it on to the base class.
	 	       if (gridview != null && adapter.getCount() >= gridview.getCount()) {
	 	            Message msg = handler.obtainMessage();
	 	            msg.sendToTarget();
	 	        }
	 	    }
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.d("ye", scrollState + "");
		}
		
	}
}

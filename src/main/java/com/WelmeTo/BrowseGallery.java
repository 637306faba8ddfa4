/*
 * Shows the thumbnails in the sm subfolder in a horizontally scrolling gallery, each with a faded
 * mirror reflection. The user can step through them, open the full-size copy, delete an image or
 * set it as wallpaper. The gallery shows the file array in reverse, so every handler maps gallery
 * position p to file index length - p - 1, clamped at 0. The selection listener, the delete paths
 * and the original-image button store the resulting name in image_name. The delete, wallpaper and
 * double-click actions then read that name. Setting the wallpaper decodes and scales the image on
 * a worker thread and reports success through the static handler.
 */
package com.WelmeTo;

import MyDefinition.MyDefinition;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.MyGallery.MyGallery;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BrowseGallery extends Activity {
	
	private AdView adView;
	private MyGallery myGallery;
	protected static Handler handler;
	private GalleryAdapter adapter;
	private File[] smfiles;
	/**
	 * Chunk size in bytes for getBytesbyIn. It must be positive, because a zero-length read
	 * returns 0 and the read loop would never end.
	 */
	private int size = MyDefinition.Image.ByteSize;
	private Button set_btn = null;
	private Button delete_btn = null;
	private Button original_btn = null;
	private Button pre_btn = null;
	private Button next_btn = null;
	private String image_name;
	private String TAG = "BrowseGallery";
	private ProgressDialog setProcDialog  = null;
	private int iWallWidth = 0;
    private int iWallHeight = 0;
    private boolean iflocal = true;
    /**
     * Time of the last click that did not open an image; 0 means no click has been stored yet,
     * which MyDoubleClick checks for.
     */
    private long lastClickTime = 0;
    private int start;
	private int end;
	/**
	 * Gallery position taken from the "position" extra and restored with setSelection; selection
	 * changes and deletes update it.
	 */
	private int myposition = 0;
	/**
	 * Position the previous and next buttons step from; onItemSelected keeps it in step with
	 * swipes.
	 */
	private int selectedPosition = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(com.hzwp.Wheel.R.layout.browse_gallery);
	    // Defaults to the first gallery item when the extra is absent.
	    myposition = getIntent().getIntExtra("position", 0);
	    init();
		//AdMob广告
	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the AdView to the view hierarchy.
		
		if (adView != null) {
			LinearLayout layout = findViewById(com.hzwp.Wheel.R.id.adlayout);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}
		
		// Must run before the adapter is attached, because getCount and getView read smfiles
		// directly.
		smfiles = getSMFiles();
		
		
		adapter = new GalleryAdapter();
		myGallery = new MyGallery(this);
		myGallery = findViewById(com.hzwp.Wheel.R.id.gallery);
		myGallery.setFadingEdgeLength(0);  
		// Negative spacing makes neighbouring items overlap by 100 pixels.
		myGallery.setSpacing(-100);  
		myGallery.setAdapter(adapter);
		myGallery.setSelection(myposition);
		
		//用于获得当前选中的是哪个
		myGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//滑动时被执行的都是这个方法
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            
            	selectedPosition = position;
            	// Example: with 5 files, position 0 gives index 4 and position 4 gives index 0;
            	// the clamp sends any out-of-range position to index 0.
            	int number = smfiles.length-position-1;
            	if(number <= 0) number = 0;
            	//原位置为position
            	image_name = smfiles[number].getName();
            	myposition = position;
            }
 
            public void onNothingSelected(AdapterView<?> parent) {
 
            }
        });
		//双击进入新 activity查看
		myGallery.setOnItemClickListener(new MyDoubleClick());
		//长按后删除图片
		myGallery.setOnItemLongClickListener(new MyItemLongClickListener());
		
		// With an empty folder no item is ever selected, so image_name stays unset and the buttons
		// that depend on it are disabled.
		if(smfiles.length <= 0)
			noImageSet();
		// Created on the UI thread, so handleMessage runs there even when setWallpaperFromFile() sends from
		// the worker thread. The toast reads iWallWidth and iWallHeight, which are set just before
		// the message is sent.
		handler = new Handler(){  
	        @Override  
	        public void handleMessage(Message msg) {  
	    	   	String string = getResources().getString(com.hzwp.Wheel.R.string.txt_set_success) + "\n"
		        				+ iWallWidth + " * " + iWallHeight;
		        Toast.makeText(BrowseGallery.this, string, Toast.LENGTH_LONG).show();
	        }  
	    };  
	}
	
	/**
	 * Lists the thumbnail folder fresh on every call. The array keeps whatever order listFiles
	 * returns, and the gallery shows it reversed.
	 */
	private File[] getSMFiles() {
		File path = new File("/sdcard/jjwallpapers/images/sm/");
        File[] files = path.listFiles();
        // listFiles() gives null when the folder is missing
        return files != null ? files : new File[0];
	}
	
	/**
	 * Removes both the thumbnail and the full-size copy of image_name. A copy that is missing is
	 * skipped, and the result of delete is not checked.
	 */
	private void deletefile() {
		File sm_file = new File("/sdcard/jjwallpapers/images/sm/" + image_name);
		if(sm_file.exists())
			sm_file.delete();
		File file = new File("/sdcard/jjwallpapers/images/" + image_name);
		if(file.exists())
			file.delete();
	}
	
	private void init() {
		set_btn = findViewById(com.hzwp.Wheel.R.id.set_btn);
		delete_btn = findViewById(com.hzwp.Wheel.R.id.delete_btn);
		original_btn = findViewById(com.hzwp.Wheel.R.id.original_brower);
		pre_btn = findViewById(com.hzwp.Wheel.R.id.brower_previous);
		next_btn = findViewById(com.hzwp.Wheel.R.id.brower_next);
		
		// The three action buttons split the screen width equally; for example, 480 gives 160
		// each.
		int width = (int)(MyDefinition.SCREEN.width / 3.0);
		set_btn.setWidth(width);
		delete_btn.setWidth(width);
		original_btn.setWidth(width);
		set_btn.setOnClickListener(new SetButtonListener());
		delete_btn.setOnClickListener(new DeleteButtonListener());
		original_btn.setOnClickListener(new OriginalButtonListener());
		
		pre_btn.setOnClickListener(new PreButtonListener());
		next_btn.setOnClickListener(new NextButtonListener());
		findViewById(com.hzwp.Wheel.R.id.more_btn).setOnClickListener(new MoreButtonListener());
	}
	
	/**
	 * The four-argument show makes the dialog indeterminate and not cancelable, so it stays up
	 * until the worker thread dismisses it.
	 */
	public void setWallpaperFun() {
		setProcDialog = ProgressDialog.show(BrowseGallery.this, 
				getResources().getString(com.hzwp.Wheel.R.string.txt_setWall_title),
				getResources().getString(com.hzwp.Wheel.R.string.txt_setWall_body),
				true);
		// Decoding and scaling run off the UI thread; the dialog is closed once setWallpaperFromFile()
		// returns.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				setWallpaperFromFile();
				setProcDialog.dismiss();
			}
		}).start();
	}
	
	private void setWallpaperFromFile(){
		// Example: width 480 and density 1.5 give 1440, twice the screen width. Height 800 gives
		// 800 * 1.5 + 0.5 = 1200.5, truncated to 1200, so only the height is rounded.
		int width = (int) (MyDefinition.SCREEN.width * MyDefinition.SCREEN.density * 2);
		int height = (int) (MyDefinition.SCREEN.height * MyDefinition.SCREEN.density + 0.5);
		File lg_file = new File("/sdcard/jjwallpapers/images/" + image_name);
		File sm_file = new File("/sdcard/jjwallpapers/images/sm/" + image_name);
		// Uses the full-size copy when it exists and otherwise the thumbnail. Try-with-resources
		// closes the stream on every path.
		try (FileInputStream in = new FileInputStream(lg_file.exists() ? lg_file : sm_file)) {
		      byte [] b = getBytesbyIn(in);
		      Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		      // decodeByteArray returns null for data it cannot decode. Throwing here sends that
		      // case to the IOException handler, so no wallpaper is set and no success message is
		      // sent.
		      if(bitmap == null) throw new IOException("Not a decodable image: " + image_name);
		      // Stretches the image to exactly width by height, ignoring the source's aspect
		      // ratio.
		      Bitmap mbitmap=Bitmap.createScaledBitmap(bitmap, width, height, true);
		      setWallpaper(mbitmap);
		      // If createScaledBitmap returned the source itself, the second isRecycled check
		      // skips recycling it twice.
		      if(bitmap != null && !bitmap.isRecycled())
		    	  bitmap.recycle();
		      if(mbitmap != null && !mbitmap.isRecycled())
		    	  mbitmap.recycle();
		      // The success toast is sent only once the wallpaper has been set.
		      this.iWallWidth = width;
		      this.iWallHeight = height;
		      handler.sendEmptyMessage(0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
	        e.printStackTrace();
	    }
		
	}
	
	//从文件中获得byte[]
	private byte[] getBytesbyIn(FileInputStream in) throws IOException{
		// Collects the whole stream into memory, size bytes at a time, so the caller can decode
		// from a single array.
		byte []b;
	    ByteArrayOutputStream bout=new ByteArrayOutputStream(); 
	    byte [] buffer=new byte[size]; 
	    int len; 
	     
	    // read returns -1 only at end of stream; a shorter count just writes that many bytes.
	    while((len=in.read(buffer,0,size))!=-1){ 
	        bout.write(buffer,0,len); 
	    } 
	    b=bout.toByteArray(); 
	    bout.close();
	    return b;
	}
	
	/**
	 * Called when there is no image at start or the last one has been deleted. It blocks the
	 * actions that need a selected file and hides navigation.
	 */
	private void noImageSet() {
		Toast.makeText(BrowseGallery.this, com.hzwp.Wheel.R.string.no_resource, Toast.LENGTH_SHORT).show();
		set_btn.setClickable(false);
		original_btn.setClickable(false);
		delete_btn.setClickable(false);
		next_btn.setVisibility(View.GONE);
		pre_btn.setVisibility(View.GONE);
	}
	
	//返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
    	boolean result;
	        // Back finishes the activity and reports the key as handled; any other key goes to the
	        // base class.
	        if (keyCode == KeyEvent.KEYCODE_BACK)
	        {
	        	
	        	if (keyCode == KeyEvent.KEYCODE_BACK) {
	        		this.finish();
	                result = true;
	            } 
	            else
	            	result = super.onKeyDown(keyCode, e);
	        }
	        else
	        	result = super.onKeyDown(keyCode, e);
	        return result;
    }
    
    
    
	/**
	 * Supplies one ImageView per thumbnail file. It keeps no list of its own and reads the
	 * activity's smfiles on every call, so calling notifyDataSetChanged after reloading smfiles
	 * refreshes it.
	 */
	public class GalleryAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private int mwidth;
		private int mheight;
		
		private Resources getResources() {
			return null;
		}
		
		@Override
		public int getCount() {
			// Zero when the folder is empty or missing, so the gallery shows nothing.
			return smfiles.length;
		}
		@Override
		public Object getItem(int position) {
			// Both the item and its id are simply the position.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void setLayoutParams() {
    		// Picks the item width by screen size class; the height keeps an 800:960 ratio. For
    		// example, 460 gives 552 and 300 gives 360. Any other flag leaves mwidth unchanged,
    		// which is 0 before the first match.
    		int sizeflags = MyDefinition.SCREEN.sizeflags;
    		switch (sizeflags) {
	    		case 1:
	    			this.mwidth = 300;
	    	        break;
	
	    	    case 2:
	    	    	this.mwidth = 460;
	    	        break;
	    	        
	    	    case 3:
	    	    	this.mwidth = 620;
    	        	break;
    	        	
	    	    case 4:
	    	    	this.mwidth = 620;
	    	        break;
    		}
	        this.mheight = mwidth * 960 / 800;
    	}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			setLayoutParams();
			// Uses the same reversed, clamped mapping as the selection listener, so item p shows
			// file length - p - 1.
			final int number = smfiles.length-position - 1;
			ImageView i = null;
			Bitmap map = null;
			File sm_file = smfiles[(number <= 0)? 0 : number];
			
		    //判断小图是否存在
		    if(sm_file.exists()) {
		    	map = getBitmap(sm_file.getAbsoluteFile().toString());
	    	    i = new ImageView(BrowseGallery.this);  
	    	    // An undecodable thumbnail leaves the item empty.
	    	    if(map != null) i.setImageBitmap(getBitmapWithReflection(map));
	    	    i.setLayoutParams(new Gallery.LayoutParams(mwidth, mheight));
	    	    // The decoded thumbnail is recycled once the reflected copy, a separate bitmap,
	    	    // has been drawn from it.
	    	    if(map != null && !map.isRecycled())
	    	    	map.recycle();
		    }
			
			
			return i;
		}
		
		//对获得的view图片进行缩放
		public float getScale(boolean focused, int offset) {  
	         /* Formula: 1 / (2 ^ offset) */  
	         return Math.max(0, 1.0f /(float)Math.pow(2, Math.abs(offset)));  
	    }  

	}
	
		//自己改写的双击事件
		class MyDoubleClick implements AdapterView.OnItemClickListener {  

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
				long now = System.currentTimeMillis();
				// A click within 500 ms of the stored time opens the full-size copy of image_name,
				// which is the selected item and not necessarily the clicked one. The stored time
				// changes only on a click that does not open, so every click inside that window
				// opens.
				if(lastClickTime != 0 && (now - lastClickTime) < 500){
					File file = new File("/sdcard/jjwallpapers/images/" + image_name);
			    	if(file.exists()) {
						Intent intent = new Intent().setClass(BrowseGallery.this, SeeActivity.class);
						 intent.putExtra("iflocal", iflocal);
						 intent.putExtra("image_name", image_name);
						 startActivity(intent);
			    	} else
						Toast.makeText(BrowseGallery.this, com.hzwp.Wheel.R.string.no_largeimg, Toast.LENGTH_SHORT).show();
				} else {
					lastClickTime = now;
				}
			}

		}
		
	/**
	 * Decodes the file at full resolution, then scales it without filtering to a fixed 320 by 200.
	 * Returns null when the file is missing, unreadable or not decodable.
	 */
	private Bitmap getBitmap(String filepath) {
		File file = new File(filepath);
		Bitmap bitmap = null;
		try (FileInputStream in = new FileInputStream(file)) {
			byte [] b = getBytesbyIn(in);
		    BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inSampleSize = 1;
			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, options);
			if(bitmap != null) bitmap = Bitmap.createScaledBitmap(bitmap, 
					320, 
					200,
					false);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
		    e.printStackTrace();
		} 
		return bitmap;
	}
	
	/**
	 * Draws the image with a vertically flipped copy of its bottom third below it. Example with
	 * 320 by 200: rows 133 to 198 become a 66-row strip and the output is 320 by 266. The strip
	 * starts at y 204 after the 4-pixel gap, so its rows past 266 fall outside the bitmap.
	 */
	private Bitmap getBitmapWithReflection(Bitmap originalImage) {
		final int reflectionGap = 4;
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
		
		System.out.println(width + " " + height);
		
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height*2/3,
				(width), height/3, matrix, false);
		// from 2/3 ratio
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width,
				(height + height/3),
				Bitmap.Config.ARGB_8888);
		
		// A new ARGB_8888 bitmap starts fully transparent, so the 4-pixel gap stays see-through.
		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(originalImage, 0, 0, null);
		
		//在底部绘制图片
		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
		
		Paint paint = new Paint();
		paint.setAntiAlias(false);
		// Alpha runs from 0x70 at the bottom of the original to 0 at the bottom of the output.
		// With DST_IN, the rectangle keeps the reflection's colours but multiplies their alpha by
		// the gradient's, so the strip fades to transparent.
		LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0, 
				bitmapWithReflection.getHeight()+reflectionGap,
				0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR);
		paint.setShader(shader);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		
		canvas.drawRect(0, height, width,
				bitmapWithReflection.getHeight() + reflectionGap,
				paint);
		
		// Only the flipped strip is freed here; the original stays with the caller, which recycles
		// it.
		if(!reflectionImage.isRecycled())
			reflectionImage.recycle();
		
		return bitmapWithReflection;
	}
    
	private class OriginalButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Rereads the gallery's selection rather than relying on image_name, and applies the
			// same reversed, clamped mapping.
			int position = myGallery.getSelectedItemPosition();
	    	Log.v(TAG, "position = " + position);
	    	//原位置为position
	    	int number = smfiles.length - position - 1;
	    	if(number <= 0) number = 0;
	    	image_name = smfiles[number].getName();
	    	myposition = position;
	    	
	    	File file = new File("/sdcard/jjwallpapers/images/" + image_name );
	    	// Only the full-size copy is opened; when just the thumbnail exists, a toast says so.
	    	if(file.exists()) {
				Intent intent = new Intent().setClass(BrowseGallery.this, SeeActivity.class);
				intent.putExtra("iflocal", iflocal);
				intent.putExtra("image_name", image_name);
				startActivity(intent);
	    	} else
				Toast.makeText(BrowseGallery.this, com.hzwp.Wheel.R.string.no_largeimg, Toast.LENGTH_SHORT).show();
		}
	}
	
	private class NextButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// selectedPosition is moved before setSelection and is kept within 0 to length-1 by these
			// two buttons.
			if(selectedPosition != smfiles.length - 1)
				myGallery.setSelection(++selectedPosition);  
			else
				Toast.makeText(BrowseGallery.this, com.hzwp.Wheel.R.string.txt_lastimage_reached, Toast.LENGTH_LONG).show();
		}
	}
	
	private class PreButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Stops at position 0 with a toast instead of moving before the first item.
			if(selectedPosition != 0)
				myGallery.setSelection(--selectedPosition);
			else
				Toast.makeText(BrowseGallery.this, com.hzwp.Wheel.R.string.txt_firstimage_reached, Toast.LENGTH_LONG).show();
		}
	}

	
	private class DeleteButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			new AlertDialog.Builder(BrowseGallery.this)
	    	.setTitle(getResources().getString(com.hzwp.Wheel.R.string.notice))
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	    	.setMessage(getResources().getString(com.hzwp.Wheel.R.string.delimg))
	    	.setPositiveButton(getResources().getString(com.hzwp.Wheel.R.string.txt_yes), new DialogInterface.OnClickListener(){
	    		public void onClick(DialogInterface dialog, int which) {
	    			// Deletes the file named by image_name, which is the selected image, then
	    			// relists the folder and refreshes the adapter.
	    			deletefile();
	    			smfiles = getSMFiles();
	    			adapter.notifyDataSetChanged();
	    			if(smfiles.length <= 0) noImageSet();
	    			else {
	    				// image_name is recomputed from the current selection so that later
	    				// actions name a file that exists. Example: with 2 files left and position
	    				// 2 still selected, number is 2 - 2 - 1 = -1, clamped to 0.
	    				myposition = myGallery.getSelectedItemPosition();
	    				//原位置为position
	    		    	int number = smfiles.length - myposition - 1;
	    		    	if(number <= 0) number = 0;
	    		    	image_name = smfiles[number].getName();
	    		    	System.out.println(image_name);
	    			}
	    		}
	    	}).setNegativeButton(getResources().getString(com.hzwp.Wheel.R.string.txt_no), new DialogInterface.OnClickListener(){
	    		public void onClick(DialogInterface dialog, int which) {
	    			
	    		}
	    	}).show();
		}
	}
	private class SetButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Asks for confirmation first; only the positive button starts setWallpaperFun, and
			// the negative one just closes the dialog.
			new AlertDialog.Builder(BrowseGallery.this)
	    	.setTitle(getResources().getString(com.hzwp.Wheel.R.string.notice))
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	    	.setMessage(getResources().getString(com.hzwp.Wheel.R.string.setwpmsg))
	    	.setPositiveButton(getResources().getString(com.hzwp.Wheel.R.string.txt_yes), new DialogInterface.OnClickListener(){
	    		public void onClick(DialogInterface dialog, int which) {
	    			setWallpaperFun();
	    		}
	    	}).setNegativeButton(getResources().getString(com.hzwp.Wheel.R.string.txt_no), new DialogInterface.OnClickListener(){
	    		public void onClick(DialogInterface dialog, int which) {
	    			
	    		}
	    	}).show();
			
		}

	}
	private class MoreButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Opens the category list and finishes this activity, so Back from there does not
			// return here.
			Intent intent = new Intent().setClass(BrowseGallery.this, LVCategoryActivity.class);
			startActivity(intent);
			BrowseGallery.this.finish();
		}
		
	}
	
	//删除图片(长按图片进行删除)
	class MyItemLongClickListener implements AdapterView.OnItemLongClickListener {  
	  
        @Override  
        public boolean onItemLongClick(AdapterView<?> parent, View view,  
                int position, long id) {  
        	new AlertDialog.Builder(BrowseGallery.this)
        	.setTitle(getResources().getString(com.hzwp.Wheel.R.string.notice))
        	.setIcon(android.R.drawable.ic_dialog_alert)
        	.setMessage(getResources().getString(com.hzwp.Wheel.R.string.delimg))
        	.setPositiveButton(getResources().getString(com.hzwp.Wheel.R.string.txt_yes), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int which) {
        			// Deletes the pressed image, which need not be the selected one.
        			image_name = smfiles[Math.max(smfiles.length - position - 1, 0)].getName();
        			deletefile();
        			smfiles = getSMFiles();
        			adapter.notifyDataSetChanged();
        			if(smfiles.length <= 0) noImageSet();
        			else {
        				// Re-selects exactly as DeleteButtonListener does, from the gallery's
        				// selected position rather than the pressed one.
        				myposition = myGallery.getSelectedItemPosition();
        				//原位置为position
        		    	int number = smfiles.length - myposition - 1;
        		    	if(number <= 0) number = 0;
        		    	image_name = smfiles[number].getName();
        		    	System.out.println(image_name);
        			}
        		}
        	}).setNegativeButton(getResources().getString(com.hzwp.Wheel.R.string.txt_no), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int which) {
        			
        		}
        	}).show();
            // Returning false reports the long press as not consumed.
            return false;
        }  
	  
    }  
	
	
}

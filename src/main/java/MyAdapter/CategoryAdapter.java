/*
 * Builds each grid cell on demand from the list it was given. getView decodes the picture file at
 * the item's path and crops it to a square sized for the screen density. getItem and getItemId
 * index that same list by position.
 */
package MyAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MyInfo.PictureInfo;

import java.util.List;

/**
 * Grid adapter of CategoryActivity: one square thumbnail per picture.
 */
public class CategoryAdapter extends BaseAdapter {
	private static final int THUMB_SIZE = 100;
	private final Context context;
	private final List<PictureInfo> list;

	public CategoryAdapter(Context context, List<PictureInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(context);
		// THUMB_SIZE is in dp: at density 2.0 the side is 200 pixels, and the cast drops any
		// fraction.
		int size = (int) (THUMB_SIZE * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		image.setImageBitmap(ThumbnailUtils.extractThumbnail(
				BitmapFactory.decodeFile(list.get(position).getName()), size, size));
		return image;
	}
}

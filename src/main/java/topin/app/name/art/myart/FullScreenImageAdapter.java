/*
 * Pager adapter that shows one image file per page from a list of paths. Each page's ImageView is
 * created only when the pager asks for it and is removed when the pager lets it go. Every page
 * decodes its file at full size with BitmapFactory on the calling thread. A file that cannot be
 * decoded gives a null bitmap and so an empty page.
 */
package topin.app.name.art.myart;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _imagePaths;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return _imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key returned by instantiateItem, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgDisplay = new ImageView(_activity);
		imgDisplay.setImageBitmap(BitmapFactory.decodeFile(_imagePaths.get(position)));
		container.addView(imgDisplay);
		return imgDisplay;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

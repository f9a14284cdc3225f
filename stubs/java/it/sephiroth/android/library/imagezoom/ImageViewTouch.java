/*
 * Stand-in for the zoomable image view of the imagezoom library: the versions Maven Central
 * serves lack setImageBitmapReset(Bitmap, int, boolean), which XeritelerSehifesi calls. This one
 * is a plain ImageView that shows the bitmap; it does not zoom.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the bitmap; rotation and reset of the zoom have nothing to act on here. */
	public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
		setImageBitmap(bitmap);
	}
}

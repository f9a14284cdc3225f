/*
 * Shows a browsable set of place pictures, each with a caption built from its description and its
 * city's name. On first creation, getGormeliYerlerFromAnXML fills the static allImages list from
 * an XML resource. Bitmaps are then decoded from the assets folder "gormeliyerler" and attached to
 * entries whose imageName equals the file name. Both adapters index that same shared list, so a
 * click position maps straight to an entry. onCreate must run before onResume, because onResume
 * uses the views found there and entry 0 to set the locale, the first caption, the layout for the
 * current orientation and the first image.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GormeliYerler extends Activity {
    /**
     * Static, so it outlives activity recreation: onCreate parses the XML only while it is null or
     * empty. Entries keep the document order of their imageName tags, and that order is the list
     * and gallery position.
     */
    static private List<ImageInfo> allImages = new ArrayList<ImageInfo>();
    ListView listView = null;
    Gallery gallery1 = null;
    LinearLayout mainLayout = null;

    TextView description = null;
    ImageView imageView = null;
    List<Bitmap> imgid = new ArrayList<Bitmap>();

    /**
     * Always shows the entry's plain bitmap first. When isVertical is true it replaces it with a
     * taller bitmap: the original with a mirrored, fading copy of its lower half underneath.
     * Throws if position is out of range or the bitmap is null.
     */
    public void loadImage(int position, boolean isVertical) {

        imageView.setImageBitmap(allImages.get(position).getImagesource());
        if (isVertical) {
            // Append a fading mirrored copy of the lower half below the image
            Bitmap originalImage = allImages.get(position).getImagesource();
            int width = originalImage.getWidth();
            int height = originalImage.getHeight();
            Bitmap reflectionImage;
            Bitmap bitmapWithReflection;
            Matrix matrix = new Matrix();
            if (isVertical) {
                matrix.preScale(1, -1);
                // Flips the lower half vertically. For example, a 200x100 image gives rows 50 to
                // 99 mirrored into a 200x50 reflection; with an odd height the middle row is
                // dropped.
                reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);
            } else {
                matrix.preScale(-1, 1);
                reflectionImage = Bitmap.createBitmap(originalImage, width / 2, 0, width / 2, height, matrix, false);
            }
            if (isVertical) {
                // Canvas for original plus reflection; the 200x100 example gives 200x150.
                bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2), Bitmap.Config.ARGB_8888);
            } else {
                bitmapWithReflection = Bitmap.createBitmap((width + width / 2), height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmapWithReflection);
            canvas.drawBitmap(originalImage, 0, 0, null);
            Paint defaultPaint = new Paint();
            if (isVertical) {
                canvas.drawRect(0, height, width, height, defaultPaint);
            } else {
                canvas.drawRect(width, 0, width, height, defaultPaint);
            }
            if (isVertical) {
                // The reflection must already be drawn here, because the DST_IN pass below only
                // changes pixels that are already on the canvas.
                canvas.drawBitmap(reflectionImage, 0, height, null);
            } else {
                canvas.drawBitmap(reflectionImage, width, 0, null);
            }

            Paint paint = new Paint();
            LinearGradient shader;
            if (isVertical) {
                // The gradient runs from the bottom of the original (y=100 in the example) to the
                // bottom of the result (y=150). Alpha goes from 0x70 to fully transparent, and
                // CLAMP holds the end values outside that range.
                shader = new LinearGradient(0, originalImage.getHeight(), 0, bitmapWithReflection.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
            } else {
                shader = new LinearGradient(originalImage.getWidth(), 0, bitmapWithReflection.getWidth(), 0, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
            // DST_IN keeps the drawn reflection and scales its alpha by the gradient's alpha. The
            // reflection starts faint and fades out to nothing.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            if (isVertical) {
                canvas.drawRect(0, height, width, bitmapWithReflection.getHeight(), paint);
            } else {
                canvas.drawRect(width, 0, bitmapWithReflection.getWidth(), height, paint);
            }
            imageView.setImageBitmap(bitmapWithReflection);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onResume() {
        super.onResume();

        // Reapplies the app locale on every resume from the shared flag: value 1 selects French,
        // and any other value selects English.
        if (Xerite_programiActivity.localeDeyeri == 1) {
            Resources res = getResources(); // Change locale settings in the app.
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = Locale.FRENCH;
            res.updateConfiguration(conf, null);
        } else {
            Resources res = getResources(); // Change locale settings in the app.
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = Locale.ENGLISH;
            res.updateConfiguration(conf, null);
        }
        // The caption language follows the resolved R.string.locale value: only an exact "en/"
        // uses the Eng texts, and anything else uses the Aze texts.
        if (getApplication().getResources().getString(R.string.locale)
                .compareTo("en/") == 0) {
            // Expects allImages to be non-empty and entry 0 to have a location city; otherwise
            // this throws.
            description.setText(allImages.get(0).getDescriptionEng() + "-" + allImages.get(0).getLocationCity().getAd_Eng());
        } else {
            description.setText(allImages.get(0).getDescriptionAze() + "-" + allImages.get(0).getLocationCity().getAd_Aze());
        }

        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape, the list replaces the gallery and the first image is shown without a
        // reflection. In portrait, the gallery is shown and the image is reflected.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            // Landscape: show the list instead of the gallery, no reflection
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            // Margins are raw pixels, not density-independent units.
            imgParams.setMargins(35, 0, 35, 0);
            imageView.setLayoutParams(imgParams);
            imageView.invalidate();

            gallery1.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            loadImage(0, false);
        } else {
            // Portrait: show the gallery and the reflected image
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            imgParams.setMargins(10, 20, 10, 20);
            imageView.setLayoutParams(imgParams);
            imageView.invalidate();

            loadImage(0, true);

            gallery1.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gormeli_yerler);
        mainLayout = (LinearLayout) findViewById(R.id.gormeli_yerler);
        description = (TextView) findViewById(R.id.textDescription);
        imageView = (ImageView) findViewById(R.id.image1);

        try {
            if (allImages == null || allImages.size() == 0) {
                // Parses through the parent activity's resources, so this needs the activity to be
                // hosted inside a parent. Parse errors are only printed and leave whatever entries
                // were already added.
                getGormeliYerlerFromAnXML(this.getParent());
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Bitmaps are decoded only when the first entry has none. Because allImages is static, a
        // recreated activity reuses the already decoded bitmaps.
        if (allImages == null
                || allImages.size() == 0
                || allImages.get(0).getImagesource() == null) {

            AssetManager am = this.getResources().getAssets();
            String[] listImages = null;
            try {
                // Returns the file names inside the asset folder, without the folder prefix;
                // listImages is then indexed as if this call succeeded.
                listImages = this.getResources().getAssets().list("gormeliyerler");

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            int count_files = listImages.length;
            for (int j = 0; j < count_files; j++) {

                BufferedInputStream buf = null;
                try {
                    buf = new BufferedInputStream(am.open("gormeliyerler/" + listImages[j]));
                    Log.d("j degeri", String.valueOf(j));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // decodeStream returns null for data it cannot decode, so a matching entry can
                // still end up with a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(buf);

                // Each file's bitmap is given to every entry whose imageName matches exactly,
                // including duplicates. Entries with no matching file keep a null bitmap, and
                // files with no matching entry are decoded and dropped.
                for (ImageInfo ii : allImages) {
                    if (ii.getImageName().compareTo(listImages[j]) == 0) {
                        ii.setImagesource(bitmap);
                    }
                }
                try {
                    if (buf != null)
                        buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter gets the shared list itself, so its count and its rows track allImages.
        ImageArrayAdapter adapter = new ImageArrayAdapter(this, allImages);
        listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // List clicks show the picked image without a reflection, matching the landscape
                // mode in which the list is visible.
                loadImage(position, false);

                if (getApplication().getResources().getString(R.string.locale)
                        .compareTo("en/") == 0) {
                    description.setText(allImages.get(position).getDescriptionEng() + "-" + allImages.get(position).getLocationCity().getAd_Eng());
                } else {
                    description.setText(allImages.get(position).getDescriptionAze() + "-" + allImages.get(position).getLocationCity().getAd_Aze());
                }
            }
        });

        gallery1 = (Gallery) findViewById(R.id.gallery1);
        gallery1.setAdapter(new ImageAdapter(this));

        gallery1.setOnItemClickListener(new Gallery.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Log.d("galleryclick", String.valueOf(position));
                // Gallery clicks show the picked image with a reflection, matching portrait mode.
                loadImage(position, true);
                if (getApplication().getResources().getString(R.string.locale)
                        .compareTo("en/") == 0) {
                    description.setText(allImages.get(position).getDescriptionEng() + "-" + allImages.get(position).getLocationCity().getAd_Eng());
                } else {
                    description.setText(allImages.get(position).getDescriptionAze() + "-" + allImages.get(position).getLocationCity().getAd_Aze());

                }
            }
        });

    }

    /**
     * A list row that shows only the entry's bitmap in R.id.icon. The name and abbreviation fields
     * are declared but never set.
     */
    public class ImageArrayAdapter extends ArrayAdapter<ImageInfo> {
        private TextView imageName;
        private TextView imageAbbrev;
        private ImageView imageIcon;
        private Context context;
        private List<ImageInfo> images = new ArrayList<ImageInfo>();
        private final static String tag = "ImageArrayAdapter";
        private static final String ASSETS_DIR = "images/";

        public ImageArrayAdapter(Context context, List<ImageInfo> objects) {
            super(context, 0, objects);
            this.context = context;
            this.images = objects;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public ImageInfo getItem(int index) {
            // Reads the static list rather than images; these match only because onCreate passes
            // allImages to the constructor.
            return allImages.get(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // Reuses a recycled row when one is offered and inflates image_row only for a new one;
            // the icon is rebound on every call.
            if (row == null) {
                Log.d(tag, "Starting XML Row Inflation ... ");
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.image_row, parent, false);
                Log.d(tag, "Successfully completed XML Row Inflation!");
            }

            imageIcon = (ImageView) row.findViewById(R.id.icon);
            imageIcon.setImageBitmap(allImages.get(position).getImagesource());

            return row;
        }
    }

    /**
     * The Class ImageAdapter.
     */
    public class ImageAdapter extends BaseAdapter {

        /**
         * The context.
         */
        private Context context;

        /**
         * The item background.
         */
        private int itemBackground;

        /**
         * Instantiates a new image adapter.
         *
         * @param c the context
         */
        public ImageAdapter(Context c) {

            // Gallery cells are built from this context.
            context = c; // Gets the context so it can be used later

            // Styling attributes
            TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);

            // Reads the theme's gallery item background, defaulting to 0 when none is set. The
            // TypedArray is recycled right after this single read.
            itemBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);
            a.recycle();
        }

        @Override
        public int getCount() {
            return allImages.size();
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself, so callers receive an Integer, not an ImageInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh ImageView on every call and ignores convertView.
            ImageView imageView = new ImageView(context);

            imageView.setImageBitmap(allImages.get(position).getImagesource());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A fixed 150x120 pixel cell; FIT_XY stretches the bitmap to fill it whatever its
            // aspect ratio.
            imageView.setLayoutParams(new Gallery.LayoutParams(150, 120));
            imageView.setBackgroundResource(itemBackground);
            return imageView;
        }
    }

    /**
     * Walks the parse events, remembering the name of the last start tag. Each imageName text
     * closes the previous entry and starts a new one, and the other known tags fill the current
     * entry. So an entry's imageName must come before its other fields, or the setters hit a null
     * entry. Always returns true; failures surface as exceptions.
     */
    private static boolean getGormeliYerlerFromAnXML(Activity act)
            throws XmlPullParserException, IOException {
        ImageInfo nextImage = null;
        XmlResourceParser xpp = act.getResources().getXml(R.xml.gormeli_yerler);
        // Advances past the start-of-document event before the loop reads the event type.
        xpp.next();
        int eventType = xpp.getEventType();
        String lastTag = "";

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                lastTag = xpp.getName();
            } else if (eventType == XmlPullParser.TEXT) {
                String txt = xpp.getText();
                if (lastTag.compareTo("imageName") == 0) {
                    if (nextImage != null)
                        allImages.add(nextImage);
                    nextImage = new ImageInfo();
                    nextImage.setImageName(txt);
                } else if (lastTag.compareTo("descriptionAze") == 0) {
                    nextImage.setDescriptionAze(txt);
                } else if (lastTag.compareTo("descriptionEng") == 0) {
                    nextImage.setDescriptionEng(txt);
                } else if (lastTag.compareTo("location") == 0) {
                    // Integer.valueOf throws NumberFormatException when the location text is not a
                    // plain integer.
                    int seherId = Integer.valueOf(txt);
                    // Loads the region data only when the list exists but is empty; a null list
                    // skips both the load and the lookup below.
                    if (XeriteUzerinde.allRegion != null && XeriteUzerinde.allRegion.size() == 0) {
                        try {
                            XeriteUzerinde.getRegionlarFromAnXML(new Activity());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (XeriteUzerinde.allRegion != null && XeriteUzerinde.allRegion.size() > 0) {
                        // Scans every city of every region, so when several cities share the id,
                        // the last match wins. With no match, the entry keeps a null city.
                        for (RegionInfo rg : XeriteUzerinde.allRegion) {
                            for (City ci : rg.seherler) {
                                if (seherId == ci.getId()) {
                                    nextImage.setLocationCity(ci);
                                }
                            }
                        }
                    }
                }
            }
            eventType = xpp.next();

        }
        // add last element
        if (nextImage != null)
            allImages.add(nextImage);

        // Releases the parser once the whole document has been read.
        xpp.close();
        return true;
    }
}

package melvemex.xerite_programi;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gallery of map images from the assets root. The next and previous buttons step one map at a time
 * and take the title from xeriteler.
 */
public class XeritelerSehifesi extends Activity{

	LinearLayout llOuter = null,
			llInner = null, llMiddle= null;
	TextView txtMap = null;
	/**
	 * Index of the map shown. It is static, so a recreated page opens on the same map. The buttons
	 * keep it within 0..10.
	 */
	static int xeriteIndeksi = 0;
	List<Bitmap> imgid = new ArrayList<Bitmap>();
	private ImageViewTouch mImageView;
	
	/**
	 * Titles by map index. Position k must describe the k-th file of the root asset listing,
	 * because images are loaded by that position.
	 */
	private Integer[] xeriteler = {
	         R.string.floraMap, //0
	         R.string.populationMap, //1
	         R.string.geographicMap, //2
	         R.string.geologicMap, //3
	         R.string.geomorphologicalMap,  //4
	         R.string.zoosMap, //5
	         R.string.climateMap, //6
	         R.string.landscapeMap, //7
	         R.string.industrialMap, //8
	         R.string.politicalMap, //9
	         R.string.landMap, //10
	         };
	
	@Override
	protected void onResume() {
		
		super.onResume();
	    if (Xerite_programiActivity.localeDeyeri == 1) {
		    Resources res = getResources();
	        // Change locale settings in the app.
	        Configuration newConfig = new Configuration(res.getConfiguration());
	        newConfig.locale = Locale.FRENCH;
	        res.updateConfiguration(newConfig, null);
	    }
	    
	    else {
		    Resources res = getResources();
	        // Change locale settings in the app.
	        Configuration newConfig = new Configuration(res.getConfiguration());
	        newConfig.locale = Locale.ENGLISH;
	        res.updateConfiguration(newConfig, null);
	    }
	  
		int orientation = this.getResources().getConfiguration().orientation;
		
			if(Configuration.ORIENTATION_LANDSCAPE == orientation){
		
				llOuter.setOrientation(LinearLayout.VERTICAL);
				llMiddle.setOrientation(LinearLayout.HORIZONTAL);
				llInner.setOrientation(LinearLayout.VERTICAL);
			}
			else{
				llOuter.setOrientation(LinearLayout.VERTICAL);
				llMiddle.setOrientation(LinearLayout.VERTICAL);
				llInner.setOrientation(LinearLayout.HORIZONTAL);
			}

			
		// Keeps the title lookup inside the array bounds.
		if ( xeriteIndeksi>=0 && xeriteIndeksi < xeriteler.length)
			txtMap.setText(getApplication().getResources().getString(xeriteler[xeriteIndeksi]));
	}	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xeriteler_sehifesi);
       
        llInner = (LinearLayout) findViewById(R.id.llBtns);
        llOuter = (LinearLayout) findViewById(R.id.llAll);
        llMiddle = (LinearLayout) findViewById(R.id.llImage);
        
        
        
        ImageView bNext = (ImageView) findViewById(R.id.nextBtn);
        ImageView bPrev = (ImageView) findViewById(R.id.prevBtn);
        mImageView = (ImageViewTouch) findViewById(R.id.rezoomableMap);
       
        txtMap = (TextView) findViewById(R.id.txtMap);
       
            bNext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BufferedInputStream buf;
					
					//Novbeti xeriteni asset siyahisindaki sirasina gore yukle
					 if (xeriteIndeksi < 10) {
						// Checked before incrementing, so xeriteIndeksi stops at 10, the last index of
						// xeriteler.
						xeriteIndeksi++;
						txtMap.setText(getApplication().getResources().getString(xeriteler[xeriteIndeksi]));
						AssetManager am = getResources().getAssets();
						String[] list = null;
						try {
							// Lists the assets root. The loop below stops at entry xeriteIndeksi, so the file
							// loaded is list[xeriteIndeksi].
							list = am.list("");
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						int count_files = list.length;
						
						//Iterate/loop on the entries of list
						for (int j = 0; j < count_files; j++) {
							
							 if (xeriteIndeksi==j) {
								 buf = null;
								 
								 try {

										buf = new BufferedInputStream(am.open(list[j]));
										Log.d("j degeri", String.valueOf(j));
								} catch (IOException e) {
									e.printStackTrace();
								}
									Bitmap bitmap = BitmapFactory.decodeStream(buf);
									mImageView.setImageBitmapReset(bitmap, 1, true);
									try {
										//You'll get a NullPointerException if you try to close your stream before you open it.
										if (buf != null)
											buf.close();
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								 }
							
							 if (xeriteIndeksi==j)
								break;
							 }
						}
					
					 
					}
					
				});
            
            bPrev.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BufferedInputStream buf;
					//Evvelki xeriteni asset siyahisindaki sirasina gore yukle
					 if (xeriteIndeksi > 0) {
							// Checked before decrementing, so xeriteIndeksi never goes below 0.
							xeriteIndeksi--;
							txtMap.setText(getApplication().getResources().getString(xeriteler[xeriteIndeksi]));
							AssetManager am = getResources().getAssets();
							String[] list = null;
							try {
								list = am.list("");
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							int count_files = list.length;
							//Iterate/loop on the entries of list
							for (int j = 0; j < count_files; j++) {					 
								 if (xeriteIndeksi==j) {
									 buf = null;
									 
									 try {
										 
											buf = new BufferedInputStream(am.open(list[j]));
											Log.d("j degeri", String.valueOf(j));
									} catch (IOException e) {
										e.printStackTrace();
									}
										Bitmap bitmap = BitmapFactory.decodeStream(buf);
										mImageView.setImageBitmapReset(bitmap, 0, true);
										try {
											//You'll get a NullPointerException if you try to close your stream before you open it.
											if (buf != null)
												buf.close();
										} catch (IOException e1) {
											e1.printStackTrace();
										}
									 }
								 if (xeriteIndeksi==j)
									 break;
								 }
							}
					}
				});
            
		//Cari indeksdeki xeriteni yukle
		AssetManager am = getResources().getAssets();
		// Loads the map for the current xeriteIndeksi on creation, the same way the buttons do.
		String[] list = null;
			try {
				list = am.list("");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		int count_files = list.length;
		//Iterate/loop on the entries of list
		for (int j = 0; j < count_files; j++) {
			 
			 if (xeriteIndeksi==j) {
				 BufferedInputStream buf = null;
				 
				 try {

						buf = new BufferedInputStream(am.open(list[j]));
						Log.d("j degeri", String.valueOf(j));
				} catch (IOException e) {
					e.printStackTrace();
				}
					Bitmap bitmap = BitmapFactory.decodeStream(buf);
					mImageView.setImageBitmapReset(bitmap, 1, true);
					try {
						//You'll get a NullPointerException if you try to close your stream before you open it.
						if (buf != null)
							buf.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				 }
			 if (xeriteIndeksi==j)
				break;
			 }
	}
}

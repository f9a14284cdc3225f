package melvemex.xerite_programi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Map screen. A touch reads the colour of the touched pixel from the colour-coded map bitmap. A
 * colour found in rayonRengleri names a region, and that region's overlay image is shown over the
 * faded map.
 */
public class XeriteUzerinde extends Activity {
	
	RelativeLayout.LayoutParams param1 = null;
	ImageView  xerite_clrList = null,	//Rayonlari rengli sekilde gosteren xerite
			secilen_rayon = null;		//Secilen rayonun siqnallandirilacag xerite(default-unsecilmish veziyyetde gozukmeyecek)
	Button etrafli_btn = null;
	ImageView evvelki_veziyyet = null;	//Evvelki veziyyete qaytaran duyme
	TextView rayon_adi = null;	//Secilen rayonun adini gosteren label
	double col_scale_x = 1.0, //Klik koordinatlarini bitmap piksel koordinatlarina cevirmek uchun olchu amilleri
			col_scale_y = 1.0;
	Bitmap colorMap = null;	//Rayonlari rengli sekilde gosteren xeritenin bitmap-i
	Display display = null;
	RelativeLayout main_frame = null; //Ekranda butun atributlari yerleshdiren Layout tipli konteyner
	/**
	 * Static, so the selection survives recreation of this activity. 0 means nothing is selected;
	 * onResume redraws the overlay only for a non-zero value.
	 */
	static int selected_color = 0; 	//Secilen rayona uyghun olan rengin kodu
	static boolean secilen_rayon_varmi = false, tamOxudumu = false;
	/**
	 * Filled by getRegionlarFromAnXML and only ever appended to in this class. Lookups below end with
	 * the last entry whose app name matches.
	 */
	public static List<RegionInfo> allRegion = new ArrayList<RegionInfo>();
	//rayonRengleri, Secilen rengi secilen rayonun adi-application terefinde istifade olunan-ile eslendiren HashMap
	HashMap<String, String> rayonRengleri = new HashMap<String, String>();
	Animation animationFadeIn = null, animationFadeOut = null;
	TranslateAnimation moveLefttoRight = null, moveRighttoLeft = null ;
	private RegionInfo secilenRegionObj = new RegionInfo();
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	   
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	    // Reapplied on every resume so that strings read below, such as R.string.selectRegion,
	    // come from the language chosen on the start screen. 1 gives Locale.FRENCH; any other
	    // value gives Locale.ENGLISH.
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
		
		if (!secilen_rayon_varmi){
			evvelki_veziyyet.setVisibility(View.GONE);
			etrafli_btn.setVisibility(View.GONE);
			rayon_adi.setText(getApplication().getResources().getString(R.string.selectRegion));
		}
			
		
		//Ekran istiqametine gore xeritelerin olchulerini teyin edir
		int orientation = this.getResources().getConfiguration().orientation;
		// Portrait sizes the map from the screen width. Landscape sizes it from the height left
		// after TablarSehifesi.tabHeight. Both keep the 800:683 width-to-height ratio.
		if(Configuration.ORIENTATION_PORTRAIT == orientation){
			
			display = getWindowManager().getDefaultDisplay();
			param1 = new RelativeLayout.LayoutParams(0,0);
			param1.width = display.getWidth()*5/6;
			// Integer math, left to right: a 480 px wide screen gives width 400 and height
			// 400*683/800 = 341.
			param1.height = display.getWidth()*5/6 * 683/800;
			param1.addRule(RelativeLayout.CENTER_IN_PARENT);
			//Buttun acarlar(rayonlari rengli gosteren canvas) eyni parametrli olmalidir
			xerite_clrList.setLayoutParams(param1);
			xerite_clrList.setImageResource(R.drawable.iqtisadi_xerite);
			xerite_clrList.setScaleType(ImageView.ScaleType.FIT_XY);
			// Both views share one LayoutParams and FIT_XY, so each overlay pixel lies exactly
			// over the colour-map pixel it belongs to.
			secilen_rayon.setLayoutParams(param1);
			secilen_rayon.setImageResource(R.drawable.nakhchivan_poi_n);
			secilen_rayon.setScaleType(ImageView.ScaleType.FIT_XY);
			//Define it after adjusting LayoutParam
			
			main_frame.removeView(xerite_clrList);
			// The view is removed first because onResume runs on every return to this screen, and
			// addView throws for a view that already has a parent. Adding the overlay second puts
			// it above the map.
			main_frame.addView(xerite_clrList);
			// Hidden until a selection exists; secilenRayonuGoster sets it back to 255.
			secilen_rayon.setAlpha(0);
			main_frame.removeView(secilen_rayon);
			main_frame.addView(secilen_rayon);
			if (selected_color != 0)
				secilenRayonuGoster();
			//To save PIXEL VALUE
			colorMap = ((BitmapDrawable)xerite_clrList.getDrawable()).getBitmap();
			// Bitmap pixels per view pixel. FIT_XY stretches the bitmap to exactly param1's size,
			// so the layout size stands in for the measured one. For example, an 800 px bitmap in
			// a 400 px view gives 2.0, and touch x = 100 reads pixel 200.
			col_scale_x = (double)colorMap.getWidth() / param1.width;
			col_scale_y = (double)colorMap.getHeight() / param1.height;	
		
		}
		else{
			display = getWindowManager().getDefaultDisplay();
			param1 = new RelativeLayout.LayoutParams(0,0);
			
			Log.d(String.valueOf(display.getWidth()), String.valueOf(display.getHeight()));
			//tabHeight is defined in TablarSehifesi.java
			
				
			param1.height = (display.getHeight() - TablarSehifesi.tabHeight)*5/6;
			// With a 480 px high screen and tabHeight 60: height (420*5/6) = 350, width
			// 350*800/683 = 409.
			param1.width = (display.getHeight() - TablarSehifesi.tabHeight)*5/6 * 800/683;
			param1.addRule(RelativeLayout.CENTER_IN_PARENT);
			Log.d("width", String.valueOf(display.getWidth()));
			Log.d("height", String.valueOf(display.getHeight()));
			//Buttun acarlar(rayonlari rengli gosteren canvas) eyni parametrli olmalidir
			xerite_clrList.setLayoutParams(param1);
			xerite_clrList.setImageResource(R.drawable.iqtisadi_xerite);
			xerite_clrList.setScaleType(ImageView.ScaleType.FIT_XY);
			secilen_rayon.setLayoutParams(param1);
			secilen_rayon.setImageResource(R.drawable.nakhchivan_poi_n);
			secilen_rayon.setScaleType(ImageView.ScaleType.FIT_XY);
			
			//Define it after adjusting LayoutParam			
			main_frame.removeView(xerite_clrList);
			main_frame.addView(xerite_clrList);
			secilen_rayon.setAlpha(0);
			main_frame.removeView(secilen_rayon);
			main_frame.addView(secilen_rayon);
			if (selected_color != 0)
				secilenRayonuGoster();
			//To save PIXEL VALUE
			colorMap = ((BitmapDrawable)xerite_clrList.getDrawable()).getBitmap();
			col_scale_x = (double)colorMap.getWidth() / param1.width;
			col_scale_y = (double)colorMap.getHeight() / param1.height;			
		}
	}
	
		//Secilen rayonu xeritede gosterir
		public void secilenRayonuGoster(){
			//Secilen Regionun shekli goz qabagina gelir
				int id = getResources().getIdentifier(rayonRengleri.get(String.valueOf(selected_color)) + "_poi_n", 
						"drawable", getPackageName());
				// Looks up the overlay drawable named "<region>_poi_n" for the selected colour. It
				// is then shown on top, the map is dimmed to alpha 35, and the back and more-info
				// buttons appear.
				secilen_rayon.setImageResource(id);
				
				//Secilen rayon gorunur olur
				secilen_rayon.setAlpha(255);
				//Esas xerite fon kimi solgun gorunur
				xerite_clrList.setAlpha(35);
				//Secilen rayonu xeritenin en uste gonderir
				secilen_rayon.bringToFront();
				//Evvelki veziyyet duymesi gorunsun
				evvelki_veziyyet.setVisibility(View.VISIBLE);
				//Etraflı duymesi gorunsun
				etrafli_btn.setVisibility(View.VISIBLE);
				etrafli_btn.setText(getApplication().getResources().getString(R.string.moreInfo));
				
				
				// The animations play only when the flag is already set on entry. On a touch it is
				// set just before the call; on resume it holds over from an earlier selection.
				// Setting it afterwards keeps the map from taking new touches.
				if (secilen_rayon_varmi) {
					secilen_rayon.startAnimation(animationFadeIn);
					etrafli_btn.startAnimation(moveRighttoLeft);
				}
				//Secilen rayon var indi
				secilen_rayon_varmi=true;
		}
	
		
    /**
     * Reads the region XML before any view is set up, so allRegion and tamOxudumu are ready when
     * the first touch or click arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xerite_uzerinde);
        try {
			// Keeps its previous value when parsing throws one of the two caught exceptions. A
			// NumberFormatException from a non-numeric cityID is not caught here.
			tamOxudumu = getRegionlarFromAnXML(this);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        rayon_adi = (TextView) findViewById(R.id.text_rayon_adi);
        if (!secilen_rayon_varmi)
        	rayon_adi.setText(getApplication().getResources().getString(R.string.selectRegion));
        
        //Butun parametrleri yerlesdirilen baza container
        main_frame = (RelativeLayout) findViewById(R.id.main_frame);
        //Bura atributu daxil edilmesi USHUN esas iki sekil yaradilir
         xerite_clrList = new ImageView(getBaseContext());
         secilen_rayon = new ImageView(getBaseContext());
        
        
        
        
        //RayonRengleri --> HashMap<rayon_rengi,rayon_adi> terkibi bura elave olunur
        rayonRengleri.put("-474368", "absheron");
	 	// Keys are String.valueOf of the packed colour int that Bitmap.getPixel returns, so a key
	 	// must equal the pixel colour exactly. A pixel of any other colour selects nothing.
	 	rayonRengleri.put("-4662677", "aran");	 
	 	rayonRengleri.put("-38294", "daghlig_shirvan");
		rayonRengleri.put("-10066279", "ganja_gazakh");
		rayonRengleri.put("-738945", "guba_khachmaz");
		rayonRengleri.put("-6710938", "kalbajar_lachin");
		rayonRengleri.put("-10053376", "lankaran");
		rayonRengleri.put("-6723943", "nakhchivan");
		rayonRengleri.put("-9058832", "shaki_zaqatala");
		rayonRengleri.put("-3368704", "yukhari_garabagh");
		
		
		moveLefttoRight = new TranslateAnimation(0, 100, 0, 0);
		moveLefttoRight.setDuration(1000);
		moveLefttoRight.setFillAfter(true);
		
		
		moveRighttoLeft = new TranslateAnimation(100, 0, 0, 0);
		moveRighttoLeft.setDuration(1000);
		moveRighttoLeft.setFillAfter(true);
		moveRighttoLeft.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//Etraflı butunu sola uchurur
				RelativeLayout.LayoutParams head_params = (RelativeLayout.LayoutParams) etrafli_btn.getLayoutParams();
				// Shifts the right margin by 100 px to hold the position the slide ended at.
				head_params.setMargins(0, 0, 100, 0);
				etrafli_btn.setLayoutParams(head_params);
			}
		});
		
		
		moveLefttoRight.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//Etraflı butunu yene yerine oturtsun
				RelativeLayout.LayoutParams head_params = (RelativeLayout.LayoutParams) etrafli_btn.getLayoutParams();
				head_params.setMargins(0, 0, -100, 0);
				etrafli_btn.setLayoutParams(head_params);
			}
		});
	
		
	    //Etraflı duymesi secilen rayonun etrafli sehifesini acir
	    etrafli_btn = (Button) findViewById(R.id.btn_etrafli);
	    etrafli_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("etraflibtn", "tiklandi");
				
				// Null when the stored colour has no region, including after evvelkiVeziyyet reset
				// selected_color to 0.
				String secilenRegionAdi_App = rayonRengleri.get(String.valueOf(selected_color));
				
				//Rengin Hashmap-de olmasi ve XML oxumasinin ugurlu alinmasi sertini yoxlayir
				if (secilenRegionAdi_App !=null && tamOxudumu) {
					
					//Secilen rengdeki regionu allRegion siyahisinda tap
					if (tamOxudumu) {
						// The last region with this app name wins. With no match, secilenRegionObj
						// keeps its previous value, which is an empty RegionInfo the first time.
						for (RegionInfo regNext : allRegion) {
							if (regNext.getRegionAdi_App().compareTo(secilenRegionAdi_App) == 0)
								secilenRegionObj = regNext;
						}
					}
					Intent i = new Intent(getBaseContext(), regional.class);
					i.putExtra("secilenRegion", secilenRegionObj);
					
				    // The region page runs inside FirstGroup.group's local activity manager. Its
				    // decor view is passed to replaceView, not shown as a separate activity.
				    View view = FirstGroup.group.getLocalActivityManager()
				    						.startActivity("regional", 
				    									   i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				    									   .getDecorView();
				        // Replace the view
				        FirstGroup.group.replaceView(view);
				}
				else {
					
					//Ekranin ortasinda Toast gosterilsin
					Toast t = Toast.makeText(getApplicationContext(), 
						getApplication().getResources().getString(R.string.notSelectedPoi), 
						Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
					// Hides the overlay only; the buttons and the flag are left as they are.
					secilen_rayon.setAlpha(0);
				}
				
			}
		});
	    
	    //Evvelki veziyyete esas veziyyete qaytaran duymeye click event-i handle edirik
	    evvelki_veziyyet = (ImageView) findViewById(R.id.btn_x);
	    evvelki_veziyyet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				evvelkiVeziyyet();				
			}
		});
	    
	    //Xerite sheklimize touch event-i handle edirik
	    xerite_clrList.setOnTouchListener(new View.OnTouchListener() {
			
			// Touches are ignored while a region is selected, and only evvelkiVeziyyet clears the
			// flag. Every path returns false, leaving the event unconsumed.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (secilen_rayon_varmi){
					return false;
				}
				// The touch point is scaled to bitmap pixels and rounded to the nearest pixel.
				// A colour that names no region sets selected_color back to 0.
				int x = (int) event.getX();
				int y = (int) event.getY();
				//Toxunulan noqtenin rengini bitmap-den oxu
				selected_color = colorMap.getPixel((int)(x*col_scale_x + 0.5),(int)(y*col_scale_y + 0.5));
				//Secilen rayon var ise hemin rayonun adini gost
				//Yoxdursa ona uyghun geydi elave olunsun
				String rayon_adi_app = rayonRengleri.get(String.valueOf(selected_color));
				if (rayon_adi_app != null) {
					//Tamam serte oturursa XML vasitesile setra yaz(DIL secimine gore)
					
					String dilSecimi = getApplication().getResources().getString(R.string.locale);
					// The label gets the last matching region's Aze or Eng name, depending on
					// R.string.locale.
					for (RegionInfo ri : allRegion) {
						if (rayon_adi_app.compareTo(ri.getRegionAdi_App()) == 0){
							rayon_adi.setText((dilSecimi.compareTo("") == 0) ? ri.getRegionAdi_Aze(): ri.getRegionAdi_Eng());
						}
					}
					
					
					//Rayon Hashmap-de yoxdursa davam etme
					if (rayonRengleri.get(String.valueOf(selected_color)) == null)
						return false;
					
					//Secilen rayon var indi
					secilen_rayon_varmi = true;  
					//Secilen rayonla elaqeli geydiyyati ekranda ishledir 
					secilenRayonuGoster();
				}
				
				else{
					selected_color = 0;
					rayon_adi.setText(getApplication().getResources().getString(R.string.selectRegion));
					
				}
				
				return false;
			}
		});
	    
    }
    
    /**
     * Returns the map to its unselected state. selected_color 0 is the "nothing selected" value
     * onResume checks. The more-info button is slid back, not hidden.
     */
    public void evvelkiVeziyyet(){
		xerite_clrList.setAlpha(255);
		secilen_rayon.setAlpha(0);
		evvelki_veziyyet.setVisibility(View.GONE);
		secilen_rayon_varmi = false;
		selected_color = 0;
		etrafli_btn.startAnimation(moveLefttoRight);
		rayon_adi.setText(getApplication().getResources().getString(R.string.selectRegion));
    }
    
    /**
     * Reads R.xml.regionlar into allRegion. Tag order must be regionApp, then its
     * regionAze/regionEng and its cities. Each city runs cityApp, cityAze, cityEng and ends with
     * cityID. Returns true whenever it finishes without throwing.
     */
    public static boolean getRegionlarFromAnXML(Activity act)
    throws XmlPullParserException, IOException 
{
			RegionInfo nextRegion = null;
			XmlResourceParser xpp = act.getResources().getXml(R.xml.regionlar);
			// Steps past START_DOCUMENT so the loop starts at the first real event.
			xpp.next();
			int eventType = xpp.getEventType();
			String lastTag = "";
			boolean listbosmu = true;
			City nextCity = null;
			while (eventType != XmlPullParser.END_DOCUMENT) { 
					if(eventType == XmlPullParser.START_TAG) {
							// Text is routed by the last start tag seen; end tags do not clear it.
							lastTag = xpp.getName();
					} 
					
					else if(eventType == XmlPullParser.TEXT) {
							String txt = xpp.getText();
							
							if (lastTag.compareTo("regionApp") == 0) {
								if (nextRegion != null)
									allRegion.add(nextRegion);
								// A new regionApp closes the previous region; the last one is
								// added after the loop. Region or city tags before the first
								// regionApp throw NullPointerException.
								nextRegion = new RegionInfo();
									nextRegion.setRegionAdi_App(txt);
								//Yeni regionda sheher listi yeniden yaradilmalidir
								listbosmu = true;
							} 
							else if (lastTag.compareTo("regionAze") == 0) {
									nextRegion.setRegionAdi_Aze(txt);
							} 
							else if (lastTag.compareTo("regionEng") == 0) {
									nextRegion.setRegionAdi_Eng(txt);
							} 
							else if (lastTag.compareTo("cityApp") == 0) {
								//Regionun ilk sheheri ise sheher listini yarat
								if (listbosmu) {
									// Each region gets a new city list at its first cityApp, so
									// cities never join the previous region's list.
									nextRegion.seherler = new ArrayList<City>();
									nextCity = new City();
									listbosmu = false;
								}
								
								else
									nextCity = new City();
								
									nextCity.setAd_App(txt);
							} 
							else if (lastTag.compareTo("cityAze") == 0) {
									nextCity.setAd_Aze(txt);
							} 
							else if (lastTag.compareTo("cityEng") == 0) {
									nextCity.setAd_Eng(txt);
							} 
							else if (lastTag.compareTo("cityID") == 0) {
									// Only cityID adds the city to the current region, so a city
									// without one is dropped.
									nextCity.setId( Integer.valueOf(txt));
									nextRegion.seherler.add(nextCity);	
									nextCity = new City();
									}
					
					} 
					eventType = xpp.next();
			}
			//En sonuncu regionu sahe yig
			if (nextRegion != null)
				allRegion.add(nextRegion);
			
			xpp.close();
			return true;
} 
}

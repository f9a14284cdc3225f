/*
 * Shows two language buttons. Each one applies a locale to the app's Resources, records the choice
 * in the static localeDeyeri and opens TablarSehifesi. onResume here, and in XeriteUzerinde and
 * XeritelerSehifesi, applies the locale again from localeDeyeri, so the choice holds on each
 * resume.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class Xerite_programiActivity extends Activity {
    
    /**
     * Static so the other activities can read it; any value other than 1 makes their onResume pick
     * English.
     */
    static int localeDeyeri = 0; // 0-->deyilib(default), 1-->Azerice
    
    @Override
	protected void onResume() {
		
		super.onResume();
	    // Runs after super.onResume, so the locale is set again each time this screen comes back
	    // to the foreground.
	    if (localeDeyeri == 1) {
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
		
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
     	//Azerice dil secimi duymesi
        Button btn1 = (Button) findViewById(R.id.btnAze);
     	btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Resources res = getResources();
				 // Change locale settings in the app.
				 Configuration newConfig = new Configuration(res.getConfiguration());
				 // The Azeri button applies Locale.FRENCH; the flag set next makes every onResume
				 // apply that same locale again.
				 newConfig.locale = Locale.FRENCH;
				 res.updateConfiguration(newConfig, null);
				// Set before TablarSehifesi starts, so its later onResume calls see the choice.
				localeDeyeri = 1;
				Intent i = new Intent(getBaseContext(), TablarSehifesi.class);
				startActivity(i);
				
			}
		});
     	
     	
     	       
        //Ingilisce dil secimi duymesi
     	Button btn2 = (Button) findViewById(R.id.btnEng);
     	btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Resources res = getResources();
				 // Change locale settings in the app.
				 Configuration newConfig = new Configuration(res.getConfiguration());
				 newConfig.locale = Locale.ENGLISH;
					// Reset to 0 so every onResume falls to the Locale.ENGLISH branch.
					localeDeyeri = 0;
				 res.updateConfiguration(newConfig, null);

				Intent i = new Intent(getBaseContext(), TablarSehifesi.class);
				startActivity(i);
			}
		});
     
    }
}

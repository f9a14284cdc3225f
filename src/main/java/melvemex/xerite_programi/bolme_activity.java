/*
 * Displays one Bolme received in the launching intent under the "bolme" extra. Its title goes into
 * the basliq view and its body into the abzas view, and both views scroll. Each onResume rewrites
 * the app resources' locale: French when Xerite_programiActivity.localeDeyeri is 1 and English for
 * any other value, so later resource lookups follow that flag.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.util.Locale;

public class bolme_activity extends Activity {
	/**
	 * The initial empty Bolme is replaced in onCreate by the one taken from the intent.
	 */
	Bolme gosterilecekBolme=new Bolme();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolme_info);
        gosterilecekBolme=(Bolme) getIntent().getSerializableExtra("bolme");
        TextView basliq=(TextView)findViewById(R.id.basliq);
        TextView abzas=(TextView)findViewById(R.id.abzas);
        // A scrolling movement method lets text longer than the view scroll instead of being
        // clipped.
        basliq.setMovementMethod(ScrollingMovementMethod.getInstance());
        abzas.setMovementMethod(ScrollingMovementMethod.getInstance());
        basliq.setText(gosterilecekBolme.getBasliq());
        abzas.setText(gosterilecekBolme.getAbzas());
	}
	@Override
	protected void onResume() {
	    super.onResume();

	    if(Xerite_programiActivity.localeDeyeri==1)
		{
		   Resources res = this.getResources();
		   // Change locale settings in the app.
		     Configuration conf = new Configuration(res.getConfiguration());
		     conf.locale = Locale.FRENCH;
		     res.updateConfiguration(conf, null);
		}
		else
		{
		   Resources res = this.getResources();
		   // Change locale settings in the app.
		     Configuration conf = new Configuration(res.getConfiguration());
		     conf.locale = Locale.ENGLISH;
		     res.updateConfiguration(conf, null);
		}
	}
}

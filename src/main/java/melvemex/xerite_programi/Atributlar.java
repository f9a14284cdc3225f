/*
 * Shows the symbols layout once in onCreate, then on every resume sets the locale of the
 * activity's Resources from the static Xerite_programiActivity.localeDeyeri.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * National symbols: the flag, the coat of arms and the anthem.
 */
public class Atributlar extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atributlar);
	}

    @Override
    protected void onResume()
	{
		super.onResume();

		// A value of 1 selects French resources; any other value selects English.
		if(Xerite_programiActivity.localeDeyeri == 1)
		{
			Resources res = getResources();
			// The current configuration is copied and only its locale is changed. Passing null
			// metrics to updateConfiguration keeps the present display metrics, and later string
			// lookups through these Resources use the new locale.
			Configuration conf = new Configuration(res.getConfiguration());
			conf.locale = Locale.FRENCH;
			res.updateConfiguration(conf, null);
		}
		else
		{
			Resources res = getResources();
			Configuration conf = new Configuration(res.getConfiguration());
			conf.locale = Locale.ENGLISH;
			res.updateConfiguration(conf, null);
		}
	}
}

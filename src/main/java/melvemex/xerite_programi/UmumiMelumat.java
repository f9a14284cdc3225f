/*
 * Menu screen shown inside the third tab's activity group. onCreate applies Theme_Blue, then wires
 * three buttons that each start a target activity through ThirdGroupActivity.group's
 * LocalActivityManager. Each button then swaps the group's visible view for that activity's decor
 * view. onResume sets the resource locale the same way as the other screens: French when
 * localeDeyeri is 1, English otherwise.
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

public class UmumiMelumat extends Activity
{
    @Override
	protected void onResume()
	{
		super.onResume();
		
		if(Xerite_programiActivity.localeDeyeri == 1)
		{
			Resources res = getResources();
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
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	// The theme has to be set before setContentView, because views that are already inflated
    	// keep the earlier theme.
    	setTheme(R.style.Theme_Blue);
		
        setContentView(R.layout.umumi_melumat);
        
    	Button mapsButton = (Button)findViewById(R.id.mapsBtn);
        mapsButton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(getBaseContext(), XeritelerSehifesi.class);
				// ThirdGroupActivity.group must be non-null when the button is clicked; the
				// started activity's decor view replaces this screen inside the tab rather than
				// opening a separate window.
				View view = ThirdGroupActivity.group.getLocalActivityManager().startActivity("XeritelerSehifesi", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				ThirdGroupActivity.group.replaceView(view);
			}
		});
        
        Button atributlarBtn = (Button)findViewById(R.id.attrBtn);
        atributlarBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(getBaseContext(), Atributlar.class);
				View view = ThirdGroupActivity.group.getLocalActivityManager().startActivity("Atributlar", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				ThirdGroupActivity.group.replaceView(view);
			}
		});
        
        Button umumiBaxisBtn = (Button)findViewById(R.id.umumiBaxisBtn);
        umumiBaxisBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// Only this button sets Theme_Blue on the base context before it starts its
				// target; the other two buttons start theirs without doing so.
				getBaseContext().setTheme(R.style.Theme_Blue);
				Intent i = new Intent(getBaseContext(), UmumiBaxis.class);
				View view = ThirdGroupActivity.group.getLocalActivityManager().startActivity("UmumiBaxis", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				ThirdGroupActivity.group.replaceView(view);
			}
		});
    }
    
    
}

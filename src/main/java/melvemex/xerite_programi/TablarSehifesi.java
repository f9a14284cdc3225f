/*
 * Builds a three-tab screen in which each tab hosts one activity group, started by an intent.
 * After adding the tabs, onCreate paints every tab indicator near-black and stores the first
 * indicator's layout height in the static tabHeight. It then switches the resource locale
 * according to Xerite_programiActivity.localeDeyeri. Only after that does it set the tab titles
 * from string resources, which replace the hard-coded indicator labels.
 */
package melvemex.xerite_programi;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Locale;

public class TablarSehifesi extends TabActivity
{
	/**
	 * Layout height of the first tab indicator, written on each onCreate; it is public and static
	 * so any class can read it, and it stays 0 until this activity has been created.
	 */
	public static  int tabHeight;
	public TabHost tabHost;
	TabHost.TabSpec spec1, spec2, spec3;
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
    @Override 
    public void onCreate(Bundle savedInstanceState) 
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.tabs);
      
      tabHost = getTabHost();
      
      Intent intent = new Intent().setClass(this, FirstGroup.class);
      spec1 = tabHost.newTabSpec("FirstGroup").setIndicator("Regionlar",getResources().getDrawable(R.drawable.region2)).setContent(intent);
      tabHost.addTab(spec1);
      
      intent = new Intent().setClass(this, SecondActivityGroup.class);
      spec2 = tabHost.newTabSpec("SecondActivityGroup").setIndicator("Mənzərələr",getResources().getDrawable(R.drawable.img_gallery_icon)).setContent(intent);
      tabHost.addTab(spec2);
      
      intent = new Intent().setClass(this, ThirdGroupActivity.class);
      spec3 = tabHost.newTabSpec("ThirdGroupActivity").setIndicator("Ümumi baxış",getResources().getDrawable(R.drawable.country_profile_icon)).setContent(intent);
      tabHost.addTab(spec3);
      
      tabHost.setCurrentTab(0);
      View tabView = tabHost.getTabWidget().getChildAt(0);
     // Uses the widget's actual child count, so every tab added above is covered; rgb(1, 1, 1) is
     // just above pure black.
     for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
     {
    	 tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.rgb(1, 1, 1));
     }
      tabHeight = tabView.getLayoutParams().height;
      
      // A localeDeyeri of 1 selects French and any other value selects English; the configuration
      // is copied before its locale is changed, then applied with null display metrics.
      if (Xerite_programiActivity.localeDeyeri == 1)
		{
			Resources res = getResources();
			Configuration conf = new Configuration(res.getConfiguration());
			conf.locale = Locale.FRENCH;
			res.updateConfiguration(conf, null);
		} else {
			Resources res = getResources();
			Configuration conf = new Configuration(res.getConfiguration());
			conf.locale = Locale.ENGLISH;
			res.updateConfiguration(conf, null);
		}
      
      // Indexes 0 to 2 match the three tabs added above; if a tab is removed, getChildAt returns
      // null here and the findViewById call fails.
      TextView tabText = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
      tabText.setText(getApplication().getResources().getString(R.string.tab1));
      
      tabText = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
      tabText.setText(getApplication().getResources().getString(R.string.tab2));
      
      tabText = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
      tabText.setText(getApplication().getResources().getString(R.string.tab3));
    }

   
}

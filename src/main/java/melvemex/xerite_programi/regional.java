/*
 * Lists the cities of the RegionInfo passed under "secilenRegion" in a spinner and opens
 * seher_info for the chosen one inside FirstGroup's activity group. The spinner listener stores
 * the chosen position in selectedIndex, and the button handler uses it to pick from
 * secilenRegion.seherler. onResume clears etrafliClicked and resets the resource locale from
 * Xerite_programiActivity.localeDeyeri: French for 1 and English otherwise.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class regional extends Activity {
	TextView selection;
	List<String> regionSeherleri=new ArrayList<String>();
	RegionInfo secilenRegion=null;
	int selectedIndex=0;
	boolean etrafliClicked=false;
    @Override
    protected void onResume() {
        super.onResume();
        etrafliClicked=false;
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
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with the parent activity's context, because this activity is
		// hosted inside the group.
		View viewToLoad = LayoutInflater.from(this.getParent())
	             .inflate(R.layout.regional, null);

		this.setContentView(viewToLoad);
		int dilindex=-1;
		secilenRegion=(RegionInfo) this.getIntent().getSerializableExtra("secilenRegion");
		Button etrafliBtn=(Button) findViewById(R.id.etrafliBtn);
		etrafliBtn.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View v) {
				etrafliClicked=true;
				City secilenSeher=secilenRegion.seherler.get(selectedIndex);
	       	 	Intent i = new Intent(regional.this.getBaseContext(), seher_info.class);
				// The City is passed under the key "secilenRegion", the same key seher_info reads
				// it from.
				i.putExtra("secilenRegion",secilenSeher);
				// The group's LocalActivityManager starts seher_info under the id "secilenRegion"
				// with FLAG_ACTIVITY_CLEAR_TOP. Its decor view then replaces the current content
				// of the group.
				View view=FirstGroup.group.getLocalActivityManager().startActivity("secilenRegion", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				FirstGroup.group.replaceView(view);
				
			}
			
		});
		// An empty locale string selects dilindex 1, which shows Azerbaijani names; any other
		// value shows English names.
		if(this.getApplication().getResources().getString(R.string.locale).compareTo("")==0)
			dilindex=1;
		else dilindex=0;

		for (City otherCity : secilenRegion.seherler)
		{  
			// Null cities get no spinner entry.
			if (otherCity != null) {
				if(dilindex==1)
				regionSeherleri.add(otherCity.getAd_Aze());
				else
				regionSeherleri.add(otherCity.getAd_Eng());
			}
		}
		selection = (TextView)findViewById(R.id.selection);
		  
		Spinner spin = (Spinner) findViewById(R.id.spinner1);
		  
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
		    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
		        selection.setText(regionSeherleri.get(position));
		        // This position is the index the button handler later reads.
		        selectedIndex=position;
		    }

			@Override
		    public void onNothingSelected(AdapterView<?> parent)
			{
		    }
		});

		ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,regionSeherleri);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(aa);
	
	}

}

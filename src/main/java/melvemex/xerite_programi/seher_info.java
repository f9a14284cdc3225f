/*
 * Shows the text sections of one City and opens a chosen section in bolme_activity inside
 * FirstGroup's activity group. onCreate first asks DBAdapter for sections stored under the city id
 * and language index. When none are found and a network is active, ProgressTask runs getData in
 * the background to download the city page and split it into Bolme objects; onPostExecute then
 * stores them in the database and fills the list. metnler holds the sections from either source
 * and bolmeBasliqlari holds their titles in the same order, so a list position indexes metnler
 * directly.
 */
package melvemex.xerite_programi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.safety.Whitelist;

public class seher_info extends Activity {
	TextView selection;
	int selectedBolmeIndeksi=-1;
	DBAdapter dba1=null;
	City secilenSeher=null;
	List<Bolme> metnler=new ArrayList<Bolme>();
	String dilSecimi="";
	int dilindex=-1;
	LinearLayout llProgress=null;
	ListView lv1=null;
	List<String> bolmeBasliqlari=new ArrayList<String>();
	String url="";
	/**
	 * Clears metnler and refills it from the cursor, taking column 3 as the title and column 4 as
	 * the body. Returns true only when the cursor has at least one row. A row that fails to read
	 * is logged and skipped without changing that result, while an exception outside the row loop
	 * returns false.
	 */
	boolean getFromDatabase(DBAdapter dba1,int inputCityId,int dilsecenegi)
	{
		dba1.open();
		
		Cursor c=null;
		boolean varmi=false;
		Log.d("admin_panel","insert geldi");
		try
		{
			c=dba1.getSelectedCityTitles(inputCityId, dilsecenegi);
			metnler.clear();
			if (c.moveToFirst()) {
				varmi=true;
	        do {          
					try
					{
						String descriptionTitle=c.getString(3);
						String descriptionText=c.getString(4);
						Bolme bolmeNext=new Bolme();
						bolmeNext.setBasliq(descriptionTitle);
						bolmeNext.setAbzas(descriptionText);
						metnler.add(bolmeNext);
					}
					catch(Exception ex)
					{
						Log.d("xxxxxxxx", ex.getMessage());
					}          
			 } while (c.moveToNext());
			}
			c.close();
		}
		catch(Exception ex)
		{
			varmi=false;
			Log.d("exception",ex.getMessage());
		}
		return varmi;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seher_info);
		secilenSeher=(City) this.getIntent().getSerializableExtra("secilenRegion");
		selection = (TextView)findViewById(R.id.secilenBolme);
		llProgress=(LinearLayout) findViewById(R.id.llProgress);
		lv1=(ListView) findViewById(R.id.bolmeSiyahisi);
		dilSecimi=this.getApplication().getResources().getString(R.string.locale);
		// An empty locale string maps to 1 and anything else to 0. onPostExecute stores rows under
		// the same dilindex.
		if(dilSecimi.compareTo("")==0)
			dilindex=1;
		else dilindex=0;
		dba1=new DBAdapter(getApplicationContext());
		dba1.open();
		// A false result, whether from no rows or a failed query, sends control to the network
		// branch below.
		boolean varmi=getFromDatabase(dba1,secilenSeher.getId(),dilindex);
		dba1.close();
		if(varmi)
		{
			llProgress.setVisibility(View.GONE);
			for(Bolme nextBolme:metnler)
				bolmeBasliqlari.add(nextBolme.getBasliq());
			ArrayAdapter<String> listadapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simplerow, bolmeBasliqlari);
			lv1.setAdapter(listadapter);
		}
		else
		{
			try{
					// The page address is the site root followed by the locale string and the
					// city's getAd_App name, so an empty locale string yields a path with no
					// language segment.
					url="http://discoverazerbaijan.az/"+this.getApplication().getResources().getString(R.string.locale)+secilenSeher.getAd_App()+"/";
					if(isOnline(getApplicationContext()))
					{
						// The progress area stays visible until ProgressTask.onPostExecute hides
						// it.
						llProgress.setVisibility(View.VISIBLE);
						ProgressTask pt=new ProgressTask();
						pt.execute(10);
					}
					else
					{
						Toast t=Toast.makeText(getApplicationContext(), this.getApplication().getResources().getString(R.string.notConnected), Toast.LENGTH_LONG);
						t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
						t.show();
						Log.d("isonline","offline");
					}
			} catch (Exception e) {
		        e.printStackTrace();
			}
		}
		
		if(metnler!=null)
			{
				Log.d("metnler","ok");
			}
			// Selection events only update the label and the index; only a click opens the
			// section.
			lv1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
			    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
				{
					Log.d("onitemselected","selected");
					Log.d("selecteditem index",String.valueOf(position));
					selectedBolmeIndeksi=position;
					selection.setText(lv1.getAdapter().getItem(position).toString());
			    }

				@Override
			    public void onNothingSelected(AdapterView<?> parent)
				{
					Log.d("onothingselected","selected");
			    }
			});
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
			        selection.setText(lv1.getAdapter().getItem(position).toString());
			        selectedBolmeIndeksi=position;
			        Intent i = new Intent(seher_info.this.getBaseContext(), bolme_activity.class);
					// bolmeBasliqlari was built from metnler in the same order, so the clicked
					// position picks the matching Bolme.
					i.putExtra("bolme",metnler.get(selectedBolmeIndeksi));
					View view=FirstGroup.group.getLocalActivityManager().startActivity("secilenbolme", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
					FirstGroup.group.replaceView(view);
				}
		});
	 }
	  /**
	   * Runs on the background thread. Loads the page with a 10 second timeout and takes the first
	   * table. Under its child path 1 then 1, it reads the children at indexes 1, 3 and 5, then
	   * turns their element nodes into Bolme objects appended to metnler. A missing table or child
	   * index throws, and doInBackground catches it.
	   */
	  protected String getData() throws Exception
	    {
		  String result="";
		  Document document=Jsoup.connect(url).timeout(10000).get();
		  Element tablo=document.select("table").get(0);
		  List<Node> nodes=new ArrayList<Node>();
		  List<Node> nodes1=new ArrayList<Node>();
		  List<Node> nodes2=new ArrayList<Node>();
		  List<Node> nodes3=new ArrayList<Node>();
		  nodes1.addAll(tablo.childNode(1).childNode(1).childNode(1).childNodes());
		  nodes2.addAll(tablo.childNode(1).childNode(1).childNode(3).childNodes());
		  nodes3.addAll(tablo.childNode(1).childNode(1).childNode(5).childNodes());
		  // Walking backwards keeps the indexes of unchecked nodes stable while text nodes are
		  // removed, leaving only element nodes.
		  for(int i=nodes1.size()-1; i>=0 ;i--)
		  {
			  if(nodes1.get(i)==null || nodes1.get(i) instanceof TextNode)
				  nodes1.remove(i);
		  }
		  for(int i=nodes2.size()-1; i>=0 ;i--)
		  {
			  if(nodes2.get(i)==null || nodes2.get(i) instanceof TextNode)
				  nodes2.remove(i);
		  }
		  for(int i=nodes3.size()-1; i>=0 ;i--)
		  {
			  if(nodes3.get(i)==null || nodes3.get(i) instanceof TextNode)
				  nodes3.remove(i);
		  }
		  // A node whose HTML starts with "<div>" and has more than five child nodes is flattened
		  // into its element children; any other element is kept whole. The next two loops do the
		  // same for the other two columns, so nodes holds the elements of all three in order.
		  for(int i=0;i<nodes1.size();i++)
		  {
			  if(nodes1.get(i)!=null && nodes1.get(i).toString().startsWith("<div>")  && nodes1.get(i).childNodes().size()>5)
			  {
				  for(int j=0;j<nodes1.get(i).childNodes().size();j++)
				  {
					  if(nodes1.get(i).childNodes().get(j) instanceof Element)
						  nodes.add(nodes1.get(i).childNodes().get(j));
				  }
			  }
			  else if(nodes1.get(i)!=null && nodes1.get(i) instanceof Element)
			  nodes.add(nodes1.get(i));
		  }
		  for(int i=0;i<nodes2.size();i++)
		  {
			  if(nodes2.get(i)!=null && nodes2.get(i).toString().startsWith("<div>")&& nodes2.get(i).childNodes().size()>5)
			  {
				  for(int j=0;j<nodes2.get(i).childNodes().size();j++)
				  {
					  if(nodes2.get(i).childNodes().get(j) instanceof Element)
						  nodes.add(nodes2.get(i).childNodes().get(j));
				  }
			  }
			  else if(nodes2.get(i)!=null && nodes2.get(i) instanceof Element)
				  nodes.add(nodes2.get(i));
		  }
		  for(int i=0;i<nodes3.size();i++)
		  {
			  if(nodes3.get(i)!=null && nodes3.get(i).toString().startsWith("<div>")&& nodes3.get(i).childNodes().size()>5)
			  {
				  for(int j=0;j<nodes3.get(i).childNodes().size();j++)
				  {
					  if(nodes3.get(i).childNodes().get(j) instanceof Element)
						  nodes.add(nodes3.get(i).childNodes().get(j));
				  }
			  }
			  else if(nodes3.get(i)!=null && nodes3.get(i) instanceof Element)
				  nodes.add(nodes3.get(i));
		  }
          // basliq holds the pending title and abzas the body gathered since it; each new title
          // closes the pending pair into a Bolme.
          String basliq="",abzas="";
          // nodes must not be empty. The first node always starts the first title.
          String nextNode0=nodes.get(0).toString();
          // Cleaning with an empty whitelist removes all tags and keeps only the text.
          String cleaned0=Jsoup.clean(nextNode0, Whitelist.none()); 
          basliq=temizle(cleaned0);
          for(int i=1;i<nodes.size();i++)
	          {
	        	  if(nodes.get(i)==null)
	        		  continue;
	        	  String nextNode=nodes.get(i).toString();
	        	  String cleaned=Jsoup.clean(nextNode, Whitelist.none());
	        	  // A node counts as a title when its HTML has "span" but not "left" and its text
	        	  // is not blank. All other nodes, blank ones included, go into the body.
	        	  if(!nextNode.contains("left") && nextNode.contains("span") && cleaned.trim().length()>0)
	        	  {
	        		  // Consecutive titles with no body between them are joined, so titles A then
	        		  // B give basliq "A B". A title that follows body text instead stores the
	        		  // pending Bolme and starts over with the new title.
	        		  if(abzas.compareTo("")==0 && basliq.compareTo("")!=0)
	        		  {
	          			basliq=basliq+" "+temizle(cleaned);
	        		}
	        		  else
	        		  {
	          			  Bolme nextBolme=new Bolme();
	          			  nextBolme.setBasliq(temizle(basliq));
	          			  nextBolme.setAbzas(temizle(abzas));
	          			  metnler.add(nextBolme);
	          			  abzas="";
	          			  basliq=temizle(cleaned);
	        		  }	
	        	  }
	        	  else{
	        		  // Body texts are concatenated with no separator.
	        		  abzas+=cleaned;
	        	  }
	          }
	          // The last pending title and body are stored after the loop, even when the body is
	          // empty.
	          Bolme nextBolme=new Bolme();
			  nextBolme.setBasliq(temizle(basliq));
			  nextBolme.setAbzas(temizle(abzas));
			  metnler.add(nextBolme);
		  // The returned string is always empty; the parsed sections reach callers only through
		  // metnler.
		  return result;
      }
	/**
	 * A network that is still connecting counts as online; no active network gives false.
	 */
	public boolean isOnline(Context context) {

	    ConnectivityManager cm =
	            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
  	 
      /**
       * Replaces only the listed entities; &shy; is dropped entirely.
       */
      public String temizle(String gelen)
   	  {
   	     // The patterns contain no regex metacharacters, so replaceAll matches them as literal
   	     // text.
   	     String sonuc=gelen.replaceAll("&nbsp;", " ");
   	     sonuc=sonuc.replaceAll("&uuml;", "ü");
   	     sonuc=sonuc.replaceAll("&ouml;", "ö");
   	     sonuc=sonuc.replaceAll("&ccedil;", "ç");
   	     sonuc=sonuc.replaceAll("&Uuml;", "Ü");
   	     sonuc=sonuc.replaceAll("&Ouml;", "Ö");
   	     sonuc=sonuc.replaceAll("&Ccedil;","Ç");
   	     sonuc=sonuc.replaceAll("&shy;","");
   	     return sonuc;
   	  }
      /**
       * Runs getData off the main thread. Then, in onPostExecute on the main thread, it caches and
       * shows the sections that getData parsed.
       */
      class ProgressTask extends AsyncTask<Integer, Integer, Void>
	    {
	    	private ProgressBar pb;
	    	private TextView tv;
	    	private LinearLayout llprogr;
			@Override
		    protected void onPostExecute(Void result) 
		    {
		    	llprogr.setVisibility(View.GONE);
		 		// Only a non-empty result is stored, each section under the city id and dilindex,
		 		// so the next onCreate finds it through getFromDatabase.
		 		if(metnler!=null && metnler.size()>0)
		 			{
		 		dba1.open();
		 		for(Bolme bolmeNext:metnler)
		 			dba1.insertTitle(secilenSeher.getId(),dilindex,bolmeNext.getBasliq(),bolmeNext.getAbzas());
		 		dba1.close();
		 			}
		 		for(Bolme nextBolme:metnler)
					bolmeBasliqlari.add(nextBolme.getBasliq());
		 		// No titles here means the download or parse produced nothing, so the user gets
		 		// the same not-connected message as when offline.
		 		if(bolmeBasliqlari.size()==0)
		 		{
		 			Toast t=Toast.makeText(getApplicationContext(), seher_info.this.getApplication().getResources().getString(R.string.notConnected), Toast.LENGTH_LONG);
					t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
					t.show();
					Log.d("isonline","offline");
		 		} else
		 		{
					ArrayAdapter<String> listadapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simplerow, bolmeBasliqlari);
					lv1.setAdapter(listadapter);
		 		}
		    }

			@Override
			protected Void doInBackground(Integer... params) {
				try
		    	{
					// Any failure in getData is printed and swallowed, so onPostExecute still runs
					// with whatever metnler holds.
					getData();
		    	} catch (Exception e) {
			        e.printStackTrace();
				}
				return null;
			}

			@Override
		    protected void onProgressUpdate(Integer... values) 
			{
		    	
			}

			@Override
		    protected void onPreExecute() 
			{
		    	// Looks up the same llProgress view that onCreate already made visible.
		    	llprogr=(LinearLayout) findViewById(R.id.llProgress);
		    	llprogr.setVisibility(View.VISIBLE);
		    }
	    }
}

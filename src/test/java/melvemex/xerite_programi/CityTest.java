package melvemex.xerite_programi;

import static melvemex.xerite_programi.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Spinner;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import sitestub.SiteServer;

/** The region page, a city's sections (stand-in site, then database) and a section's text. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
  private SiteServer site;

  @Before
  public void startSite() throws Exception {
    // Port 0 lets the system pick a free port; the relative path resolves against the working
    // folder the tests run in.
    site = new SiteServer(0, Paths.get("stubs/site"));
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
  }

  @After
  public void stopSite() {
    site.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  private static regional regionPage(int[] region) {
    XeriteUzerinde map = map();
    touch(map, region);
    map.etrafli_btn.performClick();
    // The region page is looked up under the id "regional" in FirstGroup's manager, which is where
    // the map's button starts it.
    return screen(FirstGroup.group, "regional");
  }

  /** The region page's button, then the city page once its loading is over. */
  private static seher_info cityPage(regional page) throws InterruptedException {
    page.findViewById(R.id.etrafliBtn).performClick();
    seher_info city = screen(FirstGroup.group, "secilenRegion");
    // Loading runs in the background, and llProgress turning GONE is taken as its end, whether
    // rows arrived or a toast was shown.
    idleUntil(() -> city.llProgress.getVisibility() == View.GONE);
    return city;
  }

  private static List<String> titles(seher_info city) {
    List<String> titles = new ArrayList<>();
    ListAdapter adapter = city.lv1.getAdapter();
    // A null adapter gives an empty list rather than an exception.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      titles.add(adapter.getItem(i).toString());
    return titles;
  }

  @Test
  public void regionPageListsTheRegionsCities() throws Exception {
    start(R.id.btnEng);
    regional page = regionPage(ARAN);
    assertSame(page.getWindow().getDecorView(), content(FirstGroup.group));
    Spinner spinner = (Spinner) page.findViewById(R.id.spinner1);
    // The selection text is filled only once the spinner reports its first selection on a later
    // looper pass, so the test waits for it to be non-empty.
    idleUntil(() -> text(page, R.id.selection).length() > 0);
    List<String> cities = new ArrayList<>();
    for (int i = 0; i < spinner.getCount(); i++)
      cities.add(spinner.getItemAtPosition(i).toString());
    assertEquals(Arrays.asList("Mingachevir", "Shirvan", "Yevlakh", "Barda"), cities);
    assertEquals("Mingachevir", text(page, R.id.selection));

    // Index 2 in the list checked above is Yevlakh.
    spinner.setSelection(2);
    idleUntil(() -> text(page, R.id.selection).equals("Yevlakh"));
    assertEquals("Yevlakh", text(page, R.id.selection));
    // The stand-in site has no page for it.
    seher_info city = cityPage(page);
    // The City handed to the city page carries the lowercase ad_App, and the test expects a
    // missing page on the site to end in the same toast as having no connection.
    assertEquals("yevlakh", city.secilenSeher.getAd_App());
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void citySectionsComeFromTheSiteThenFromTheDatabase() throws Exception {
    start(R.id.btnEng);
    regional page = regionPage(ABSHERON);
    List<String> expected = Arrays.asList("History", "Sights", "Seaside Boulevard");
    // Robolectric gives each test a fresh database, so this first load can only come from the
    // site.
    assertEquals(expected, titles(cityPage(page)));

    // With the site stopped, the second open can only show the rows stored by the first load, and
    // loading still ends.
    site.stop();
    seher_info again = cityPage(page);
    assertEquals(expected, titles(again));
    assertEquals(View.GONE, again.llProgress.getVisibility());
  }

  @Test
  public void aSectionTitleOpensItsText() throws Exception {
    start(R.id.btnAze);
    seher_info city = cityPage(regionPage(ABSHERON));
    // With btnAze, the same city gives the titles in Azerbaijani.
    assertEquals(Arrays.asList("Tarix", "Görməli yerlər", "Dənizkənarı bulvar"), titles(city));

    // Position 1 is the second title, Görməli yerlər.
    city.lv1.performItemClick(null, 1, 1);
    bolme_activity section = screen(FirstGroup.group, "secilenbolme");
    assertSame(section.getWindow().getDecorView(), content(FirstGroup.group));
    assertEquals("Görməli yerlər", text(section, R.id.basliq));
    assertTrue(text(section, R.id.abzas).startsWith("Qız qalası və Şirvanşahlar sarayı"));
  }

  @Test
  public void noNetworkAndNothingStoredShowsNotConnected() throws Exception {
    ConnectivityManager cm = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network stands for an offline device; with nothing stored yet, the list stays
    // empty.
    shadowOf(cm).setActiveNetworkInfo(null);
    start(R.id.btnEng);
    seher_info city = cityPage(regionPage(ABSHERON));
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    assertTrue(titles(city).isEmpty());
  }

  @Test
  public void databaseReadsOneCityAndLanguageInStoredOrder() {
    // open must come before insertTitle and the query, because both use the database it opens.
    DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    db.insertTitle(1, 0, "A", "a");
    db.insertTitle(2, 0, "X", "x");
    db.insertTitle(1, 1, "B", "b");
    db.insertTitle(1, 0, "C", "c");
    // Trace: rows 1 (city 1, dil 0, A), 2 (city 2), 3 (dil 1) and 4 (city 1, dil 0, C); only rows
    // 1 and 4 match, in _id order.
    Cursor c = db.getSelectedCityTitles(1, 0);
    List<String> rows = new ArrayList<>();
    while (c.moveToNext())
      rows.add(c.getInt(1) + " " + c.getInt(2) + " " + c.getString(3) + " " + c.getString(4));
    c.close();
    db.close();
    assertEquals(Arrays.asList("0 1 A a", "0 1 C c"), rows);
  }
}

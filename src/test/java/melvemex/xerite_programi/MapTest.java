/*
 * Robolectric tests of the start screen's language buttons, the tab titles they give, and the
 * region map in the first tab. A touch on a region names it and lays its overlay over a dimmed
 * map. A touch outside every region keeps the prompt, the close button clears a selection, and
 * more-info with nothing selected shows a toast. Touches go through App.touch at bitmap pixels, so
 * they hit the same regions whatever size the view has.
 */
package melvemex.xerite_programi;

import static melvemex.xerite_programi.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start screen, tab page and the region map (the first tab). */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

  private static String tabTitle(TablarSehifesi tabs, int i) {
    TabWidget widget = tabs.getTabHost().getTabWidget();
    // The label is the android.R.id.title child of tab i's indicator view.
    return ((TextView) widget.getChildAt(i).findViewById(android.R.id.title)).getText().toString();
  }

  @Test
  public void eachLanguageButtonOpensTheTabPageInThatLanguage() throws Exception {
    TablarSehifesi tabs = start(R.id.btnAze);
    assertEquals("Regionlar", tabTitle(tabs, 0));
    assertEquals("Mənzərələr", tabTitle(tabs, 1));
    assertEquals("Ümumi baxış", tabTitle(tabs, 2));
    assertEquals("Xəritədə region seçin", text(map(), R.id.text_rayon_adi));

    // start resets the static state again, so the English run also begins on an unselected map.
    tabs = start(R.id.btnEng);
    assertEquals("Regions", tabTitle(tabs, 0));
    assertEquals("Sights", tabTitle(tabs, 1));
    assertEquals("Overview", tabTitle(tabs, 2));
    assertEquals("Select a region on the map", text(map(), R.id.text_rayon_adi));
  }

  @Test
  public void touchOnARegionNamesItAndShowsItsOverlay() throws Exception {
    start(R.id.btnAze);
    XeriteUzerinde map = map();
    touch(map, SHAKI_ZAQATALA);

    assertEquals("Şəki-Zaqatala", text(map, R.id.text_rayon_adi));
    // getCreatedFromResId tells which drawable the overlay was built from, here Şəki-Zaqatala's.
    assertEquals(R.drawable.shaki_zaqatala_poi_n,
        shadowOf(map.secilen_rayon.getDrawable()).getCreatedFromResId());
    // While a region is selected, the overlay is fully opaque and the colour map is dimmed to 35
    // of 255.
    assertEquals(255, map.secilen_rayon.getImageAlpha());
    assertEquals(35, map.xerite_clrList.getImageAlpha());
    assertEquals(View.VISIBLE, map.etrafli_btn.getVisibility());
    assertEquals("Ətraflı", map.etrafli_btn.getText().toString());

    // While a region is selected the map takes no other touch.
    touch(map, ABSHERON);
    assertEquals("Şəki-Zaqatala", text(map, R.id.text_rayon_adi));
  }

  @Test
  public void touchOutsideEveryRegionAsksForARegion() throws Exception {
    start(R.id.btnEng);
    XeriteUzerinde map = map();
    touch(map, new int[] {5, 5});

    assertEquals("Select a region on the map", text(map, R.id.text_rayon_adi));
    // A miss leaves the static flag false, so the map still takes the next touch.
    assertFalse(XeriteUzerinde.secilen_rayon_varmi);
    assertEquals(0, map.secilen_rayon.getImageAlpha());

    // Back on the map later, nothing is selected and a region can be picked.
    again(R.id.btnEng);
    map = map();
    assertEquals(0, map.secilen_rayon.getImageAlpha());
    touch(map, ARAN);
    assertEquals("Aran", text(map, R.id.text_rayon_adi));
  }

  @Test
  public void closeReturnsToTheUnselectedMap() throws Exception {
    start(R.id.btnEng);
    XeriteUzerinde map = map();
    touch(map, ABSHERON);
    assertEquals("Absheron", text(map, R.id.text_rayon_adi));

    map.findViewById(R.id.btn_x).performClick();
    assertEquals("Select a region on the map", text(map, R.id.text_rayon_adi));
    assertEquals(0, map.secilen_rayon.getImageAlpha());
    assertEquals(255, map.xerite_clrList.getImageAlpha());
    assertEquals(View.GONE, map.evvelki_veziyyet.getVisibility());

    // After closing, the map takes a touch again, unlike while a region was selected.
    touch(map, ARAN);
    assertEquals("Aran", text(map, R.id.text_rayon_adi));
  }

  @Test
  public void moreInfoWithNoRegionShowsNotSelected() throws Exception {
    start(R.id.btnEng);
    // No touch came before this click, so the app has no region to open.
    map().etrafli_btn.performClick();
    assertEquals("No region is selected", ShadowToast.getTextOfLatestToast());
  }
}

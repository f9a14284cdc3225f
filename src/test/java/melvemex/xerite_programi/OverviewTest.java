/*
 * Robolectric tests of the third tab. They check the menu's button labels, that the pages its
 * buttons open replace the content inside ThirdGroupActivity, and the thematic maps page, whose
 * next and previous buttons step through eleven maps and stay put at both ends. Each map shown is
 * recognised by its title and by the colour of one bitmap pixel.
 */
package melvemex.xerite_programi;

import static melvemex.xerite_programi.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The overview tab: its menu, the thematic maps, the national symbols and the country profile. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

  private static UmumiMelumat menu(TablarSehifesi tabs) {
    // Tab 2, counting from 0, is the overview tab that ThirdGroupActivity hosts.
    tabs.getTabHost().setCurrentTab(2);
    return screen(ThirdGroupActivity.group, "UmumiMelumat");
  }

  /** A menu button, then the page it shows inside the tab. */
  private static <T extends Activity> T open(UmumiMelumat menu, int button, String id) {
    menu.findViewById(button).performClick();
    T page = screen(ThirdGroupActivity.group, id);
    // assertSame checks that the page became the group's content instead of opening as a separate
    // activity.
    assertSame(page.getWindow().getDecorView(), content(ThirdGroupActivity.group));
    return page;
  }

  private static int mapColour(XeritelerSehifesi maps) {
    ImageView map = (ImageView) maps.findViewById(R.id.rezoomableMap);
    // Only pixel 200,150 is read; the test expects a different colour there for each map it
    // checks.
    return ((BitmapDrawable) map.getDrawable()).getBitmap().getPixel(200, 150);
  }

  @Test
  public void symbolsAndProfileShowTheirTextInTheChosenLanguage() throws Exception {
    UmumiMelumat menu = menu(start(R.id.btnAze));
    assertEquals("Tematik xəritələr", text(menu, R.id.mapsBtn));
    assertEquals("Dövlət rəmzləri", text(menu, R.id.attrBtn));
    assertEquals("Ölkə bir baxışda", text(menu, R.id.umumiBaxisBtn));

    Atributlar symbols = open(menu, R.id.attrBtn, "Atributlar");
    assertTrue(shows(symbols, "Bayraq"));
    assertTrue(shows(symbols, "Azərbaycan marşı"));

    UmumiBaxis profile = open(menu, R.id.umumiBaxisBtn, "UmumiBaxis");
    assertTrue(shows(profile, "Paytaxt"));
    assertTrue(shows(profile, "İlham Əliyev"));
  }

  @Test
  public void nextAndPreviousStepThroughTheElevenMapsAndStopAtTheEnds() throws Exception {
    XeritelerSehifesi maps = open(menu(start(R.id.btnEng)), R.id.mapsBtn, "XeritelerSehifesi");
    assertEquals("Flora map", text(maps, R.id.txtMap));
    // start sets XeritelerSehifesi.xeriteIndeksi to 0, so the first map, Flora, shows.
    assertEquals(Color.parseColor("#2E7D32"), mapColour(maps));

    // Previous at the first map leaves it as it is.
    maps.findViewById(R.id.prevBtn).performClick();
    assertEquals("Flora map", text(maps, R.id.txtMap));

    // With maps at indices 0 to 10, eleven clicks from 0 would reach 11; the last map still shows,
    // so next stops at index 10.
    for (int n = 0; n < 11; n++)
      maps.findViewById(R.id.nextBtn).performClick();
    assertEquals("Land map", text(maps, R.id.txtMap));
    assertEquals(Color.parseColor("#9E9D24"), mapColour(maps));

    // One step back from index 10 gives index 9, the political map.
    maps.findViewById(R.id.prevBtn).performClick();
    assertEquals("Political map", text(maps, R.id.txtMap));
    assertEquals(Color.parseColor("#6A1B9A"), mapColour(maps));
  }
}

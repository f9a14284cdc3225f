/*
 * Lays out the tab page with Robolectric's native graphics and checks the theme's effect. The tab
 * widget sits at the top of the window, the region page's content starts right at the widget's
 * bottom with no title bar between them, each tab's icon sits above its label, and the label
 * colours are opaque and bright enough to read.
 */
package melvemex.xerite_programi;

import static melvemex.xerite_programi.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's theme, laid out as drawn: no title bar anywhere, and labels that read on the black tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {

  private static int top(View view) {
    int[] xy = new int[2];
    // getLocationInWindow gives window coordinates, so a top of 0 means nothing sits above the
    // view.
    view.getLocationInWindow(xy);
    return xy[1];
  }

  @Test
  public void aScreenStartsRightBelowTheTabsAndEveryLabelReadsClearly() throws Exception {
    TablarSehifesi tabs = start(R.id.btnAze);
    touch(map(), ARAN);
    map().etrafli_btn.performClick();
    // Runs the posted work so the region page is laid out before its position is read.
    shadowOf(Looper.getMainLooper()).idle();
    TabWidget widget = tabs.getTabWidget();
    regional page = screen(FirstGroup.group, "regional");
    assertEquals(0, top(widget));
    assertEquals(widget.getHeight(), top(page.findViewById(android.R.id.content)));

    for (int i = 0; i < 3; i++) {
      View icon = widget.getChildAt(i).findViewById(android.R.id.icon);
      TextView label = (TextView) widget.getChildAt(i).findViewById(android.R.id.title);
      assertTrue(top(icon) + icon.getHeight() <= top(label));
      // Selected or not, light on black.
      int colour = label.getCurrentTextColor();
      assertEquals(255, Color.alpha(colour));
      // Color.luminance runs from 0 to 1, and above 0.2 rules out black or dark grey text.
      assertTrue(Color.luminance(colour) > 0.2);
    }
  }
}

/*
 * Robolectric tests of the second tab's sights screen in both orientations. Upright, a gallery of
 * five sights shows each image with its reflection; sideways, under the land qualifier, a list
 * shows the plain image of the sight clicked. The sideways test also checks that an ImageInfo that
 * has been shown survives Java serialization, its City included.
 */
package melvemex.xerite_programi;

import static melvemex.xerite_programi.App.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sights tab: gallery upright, list sideways. */
@RunWith(RobolectricTestRunner.class)
public class SightsTest {

  private static GormeliYerler sights(TablarSehifesi tabs) {
    tabs.getTabHost().setCurrentTab(1);
    // The group is found in the tab page's own local activity manager under its tab id, and the
    // sights screen inside the group's manager.
    SecondActivityGroup group = screen(tabs, "SecondActivityGroup");
    GormeliYerler sights = screen(group, "GormeliYerler");
    assertSame(sights.getWindow().getDecorView(), content(group));
    return sights;
  }

  private static Bitmap shown(GormeliYerler sights) {
    // The shown image's bitmap is read so that its height can tell a reflected image from a plain
    // one.
    return ((BitmapDrawable) ((ImageView) sights.findViewById(R.id.image1)).getDrawable()).getBitmap();
  }

  @Test
  public void uprightTheGalleryShowsEverySightWithItsReflection() throws Exception {
    GormeliYerler sights = sights(start(R.id.btnEng));
    Gallery gallery = (Gallery) sights.findViewById(R.id.gallery1);
    assertEquals(View.VISIBLE, gallery.getVisibility());
    assertEquals(View.GONE, sights.findViewById(R.id.listView1).getVisibility());
    assertEquals(5, gallery.getAdapter().getCount());
    assertEquals("Maiden Tower-Baku", text(sights, R.id.textDescription));
    // 150 px high, with half of it mirrored below.
    assertEquals(225, shown(sights).getHeight());

    // Position 2 is the third sight, and its reflected image has the same 225 px height.
    gallery.performItemClick(null, 2, 2);
    assertEquals("Palace of the Shaki Khans-Shaki", text(sights, R.id.textDescription));
    assertEquals(225, shown(sights).getHeight());
  }

  /**
   * The land qualifier runs this test in landscape, where the list shows and the gallery is
   * hidden.
   */
  @Test
  @Config(qualifiers = "land")
  public void sidewaysTheListShowsAndAClickShowsThePlainImage() throws Exception {
    GormeliYerler sights = sights(start(R.id.btnAze));
    ListView list = (ListView) sights.findViewById(R.id.listView1);
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.GONE, sights.findViewById(R.id.gallery1).getVisibility());
    assertEquals("Qız qalası-Bakı", text(sights, R.id.textDescription));

    // Position 3 is the fourth sight; in the list it shows unreflected at its 150 px height.
    list.performItemClick(null, 3, 3);
    assertEquals("Nizami Gəncəvinin məqbərəsi-Gəncə", text(sights, R.id.textDescription));
    assertEquals(150, shown(sights).getHeight());

    // A shown sight, its bitmap set, can be written out as a serializable extra is.
    ImageInfo sight = (ImageInfo) list.getAdapter().getItem(3);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(sight);
    // Reading the bytes back checks that the whole object graph round-trips; a non-serializable
    // object reached from the sight would make writeObject throw NotSerializableException.
    ImageInfo copy = (ImageInfo) new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals(sight.getDescriptionAze(), copy.getDescriptionAze());
    assertEquals("Gəncə", copy.getLocationCity().getAd_Aze());
  }
}

/*
 * Test helpers shared by the Robolectric tests. They launch the app through its launcher intent
 * and a language button, reach the activities held inside the tab groups by their local ids, touch
 * the map at bitmap pixels and wait on background work. Because the app keeps state in static
 * fields, start resets those fields before each launch, while again keeps them to imitate a user
 * coming back.
 */
package melvemex.xerite_programi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, and reaches the screens that the tab groups hold. */
final class App {
  /** Region centres on the colour map's bitmap (R.drawable.iqtisadi_xerite). */
  static final int[] ABSHERON = {720, 170}, ARAN = {560, 511}, SHAKI_ZAQATALA = {240, 170};

  /** The launcher's activity, then a click on a language button: the tab page it opens. */
  static TablarSehifesi start(int languageButton) throws Exception {
    // Static fields outlive an activity and even a test method in the same JVM, so they are set
    // back here: selected_color to 0, no region selected and map index 0.
    XeriteUzerinde.selected_color = 0;
    XeriteUzerinde.secilen_rayon_varmi = false;
    XeritelerSehifesi.xeriteIndeksi = 0;
    return again(languageButton);
  }

  /** The start screen once more, with what the app kept from before: a user back on it. */
  static TablarSehifesi again(int languageButton) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // setup runs create, start, postCreate, resume and visible, so the launcher's buttons exist
    // and can be clicked.
    Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    launcher.findViewById(languageButton).performClick();
    // The click only records the started intent in the shadow; getNextStartedActivity takes it,
    // and the built activity is cast to TablarSehifesi, which throws ClassCastException if it is
    // another screen.
    return (TablarSehifesi) open(shadowOf(launcher).getNextStartedActivity());
  }

  static Activity open(Intent intent) throws Exception {
    // The activity class is loaded from the intent's explicit component, so an intent without a
    // component throws NullPointerException here.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  @SuppressWarnings("unchecked")
  static <T extends Activity> T screen(ActivityGroup group, String id) {
    // Unchecked cast: T must match the activity started under id, or a ClassCastException follows
    // at the caller. An id that was never started gives null.
    return (T) group.getLocalActivityManager().getActivity(id);
  }

  /** The screen that a group shows now. */
  static View content(Activity group) {
    // Child 0 of android.R.id.content is what setContentView put there, which for a group is the
    // embedded screen's decor view; the tests compare it with assertSame.
    return ((android.view.ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
  }

  static XeriteUzerinde map() {
    return screen(FirstGroup.group, "XeriteUzerinde");
  }

  /** A touch on the map, at the view point that shows the given bitmap pixel. */
  static void touch(XeriteUzerinde map, int[] pixel) {
    // View coordinates are the pixel divided by the map's col_scale_x and col_scale_y. For
    // example, Absheron's 720,170 at a scale of 2 lands at 360,85. Only ACTION_DOWN is sent, with
    // no matching up event.
    map.xerite_clrList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
        (float) (pixel[0] / map.col_scale_x), (float) (pixel[1] / map.col_scale_y), 0));
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static boolean shows(Activity activity, String text) {
    ArrayList<View> found = new ArrayList<>();
    // findViewsWithText matches any view whose text contains the string, ignoring case, so a part
    // of a longer label is enough.
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  /** Runs the main looper until done holds, while background work goes on. */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // Up to 200 rounds of 50 ms, about 10 s. It then returns without failing, and the caller's
    // next assert reports what is missing. Sleeping lets background threads progress; idling runs
    // what they posted to the main looper.
    for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private App() {}
}

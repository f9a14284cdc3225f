/*
 * Keeps one ActivityController per id in started, and getActivity reads the same map.
 * startActivity reuses the stored activity when the new intent filter-equals the old one's and
 * lacks FLAG_ACTIVITY_CLEAR_TOP; otherwise it pauses, stops and destroys the old activity and
 * builds a new one. FirstGroup, SecondActivityGroup and ThirdGroupActivity pass CLEAR_TOP, so each
 * of their starts builds a fresh screen.
 */
package melvemex.xerite_programi.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The real LocalActivityManager fails in ActivityThread.startActivityNow under Robolectric. This
 * one starts the embedded activity through Robolectric's ActivityController, with the manager's
 * parent as its parent, and returns its window, as the real one does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
  @RealObject LocalActivityManager realManager;
  private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();

  @Implementation
  protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
    // The entry is removed first, so a replaced activity never stays in the map.
    ActivityController<? extends Activity> old = started.remove(id);
    if (old != null) {
      if (old.get().getIntent().filterEquals(intent)
          && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
        started.put(id, old);
        return old.get().getWindow();
      }
      old.pause().stop().destroy();
    }
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    // mParent is the ActivityGroup that owns the real manager, read by reflection because it has
    // no getter; once set, the embedded screen's getParent returns that group.
    shadowOf(controller.get()).setParent(ReflectionHelpers.getField(realManager, "mParent"));
    // Not visible(): the group adds the window's decor view to its own content.
    controller.create().start().postCreate(null).resume();
    started.put(id, controller);
    return controller.get().getWindow();
  }

  @Implementation
  protected Activity getActivity(String id) {
    ActivityController<? extends Activity> controller = started.get(id);
    // Ids never started give null, and replaced activities are no longer in the map.
    return controller == null ? null : controller.get();
  }
}

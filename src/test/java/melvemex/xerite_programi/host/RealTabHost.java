package melvemex.xerite_programi.host;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Puts the real TabHost back in place of Robolectric's fake, so tab indicators are real views. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {}

/*
 * Starts UmumiMelumat under the id "UmumiMelumat" in this group's LocalActivityManager and shows
 * its decor view as the content. The menu's pages later take its place through replaceView on the
 * static group, which is set before the start and holds the most recently created instance.
 */
package melvemex.xerite_programi;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Third tab: hosts the overview menu and the pages it opens (maps, symbols, country profile) in
 * its own local activity manager. The screens reach it through the static group.
 */
public class ThirdGroupActivity extends ActivityGroup
{
	public static ThirdGroupActivity group;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		group = this;
		Intent i = new Intent(this, UmumiMelumat.class);
		View view = getLocalActivityManager().startActivity("UmumiMelumat", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		replaceView(view);
	}

	/** Shows the given screen as the group's content. */
	public void replaceView(View v)
	{
		setContentView(v);
	}
}

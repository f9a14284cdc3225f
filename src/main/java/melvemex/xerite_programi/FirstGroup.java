/*
 * Starts XeriteUzerinde under the id "XeriteUzerinde" in this group's LocalActivityManager and
 * shows that activity's decor view as the group's content; replaceView later swaps in another
 * screen's view. group is set before the start and holds the most recently created FirstGroup.
 */
package melvemex.xerite_programi;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * First tab: hosts the region map and the pages it opens (region, city, section) in its own
 * local activity manager. The screens reach it through the static group.
 */
public class FirstGroup extends ActivityGroup
{
	public static FirstGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		group = this;
		Intent i = new Intent(this, XeriteUzerinde.class);
		View view = getLocalActivityManager().startActivity("XeriteUzerinde", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		replaceView(view);
	}

	/** Shows the given screen as the group's content. */
	public void replaceView(View v)
	{
		setContentView(v);
	}
}

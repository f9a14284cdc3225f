/*
 * Starts GormeliYerler under the id "GormeliYerler" in this group's LocalActivityManager and shows
 * its decor view as the tab's content; unlike the other two groups it keeps no static reference
 * and has no replaceView.
 */
package melvemex.xerite_programi;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Second tab: hosts the sights screen in its own local activity manager.
 */
public class SecondActivityGroup extends ActivityGroup
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, GormeliYerler.class);
		View view = getLocalActivityManager().startActivity("GormeliYerler", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		setContentView(view);
	}
}

/*
 * Click handler that only shows the activity's information dialog with the alreadyBlackVIP text.
 * The tapped view is not inspected.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener22
    implements android.view.View.OnClickListener
{

    final OpenActivity activity;

    OpenClickListener22(OpenActivity openactivity)
    {
        super();
        activity = openactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showInfoDialog(activity.getString(R.string.alreadyBlackVIP));
    }
}

/*
 * Retry button handler. Each tap builds a new ConnectivityCheckTask, an inner class of the offline
 * activity, with the application context and runs it.
 */
package net.solvaria.wallet;

import android.view.View;

class OfflineRetryClickListener
    implements android.view.View.OnClickListener
{

    final OfflineActivity activity;

    OfflineRetryClickListener(OfflineActivity offlineactivity)
    {
        super();
        activity = offlineactivity;
    }

    @Override
    public void onClick(View view)
    {
        (activity.new ConnectivityCheckTask<>(activity.getApplicationContext())).execute();
    }
}

/*
 * Click handler that sends the user on to the add-value screen through goToAddValue, ignoring
 * which view was tapped.
 */
package net.solvaria.wallet;

import android.view.View;

class HowToAddValueClickListener
    implements android.view.View.OnClickListener
{

    final HowToAddValueActivity activity;

    HowToAddValueClickListener(HowToAddValueActivity howtoaddvalueactivity)
    {
        super();
        activity = howtoaddvalueactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.goToAddValue();
    }
}

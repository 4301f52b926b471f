/*
 * Handles the choice in the buy screen's delivery dialog. It writes the picked option into the
 * static BuyActivity.deliveryMethod and updates the activity's label, and for pickup it goes
 * straight on to the district dialog.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DeliveryOptionListener implements DialogInterface.OnClickListener
{
    final BuyActivity activity;

    DeliveryOptionListener(BuyActivity activity) { this.activity = activity; }

    /**
     * Handle when the user has clicked on an item in the dialog.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Based on which item was clicked, set the delivery method and show it to the user.
        switch(which)
        {
            // Index 0 is pickup, and only this branch opens the follow-up district dialog. Any
            // index other than 0 or 1 changes nothing.
            case 0:
                BuyActivity.deliveryMethod = 0;
                activity.deliveryMethodText.setText(activity.getString(R.string.SFExpressPickup));
                activity.showDistrictDialog();
                break;

            case 1:
                // User selected home delivery.  Update our state, changing the UI accordingly, as we go.
                BuyActivity.deliveryMethod = 1;
                activity.deliveryMethodText.setText(activity.getString(R.string.deliveryToHome));
                break;
        }
    }
}

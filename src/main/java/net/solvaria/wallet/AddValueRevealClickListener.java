/*
 * Swaps the single add-value button for the eight fixed-amount buttons on the activity's screen
 * when tapped.
 */
package net.solvaria.wallet;

import android.view.View;

class AddValueRevealClickListener implements View.OnClickListener {

    final AddValueActivity activity;

    AddValueRevealClickListener(AddValueActivity addValueActivity) {
        activity = addValueActivity;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE, not GONE, keeps the button's space in the layout while it is hidden.
        activity.addValueButton.setVisibility(View.INVISIBLE);
        // The amount buttons run from 100 to 3000, and all eight become visible in the same click.
        activity.oneHundredButton.setVisibility(View.VISIBLE);
        activity.twoHundredButton.setVisibility(View.VISIBLE);
        activity.threeHundredButton.setVisibility(View.VISIBLE);
        activity.fourHundredButton.setVisibility(View.VISIBLE);
        activity.fiveHundredButton.setVisibility(View.VISIBLE);
        activity.oneThousandButton.setVisibility(View.VISIBLE);
        activity.twoThousandButton.setVisibility(View.VISIBLE);
        activity.threeThousandButton.setVisibility(View.VISIBLE);
    }

}

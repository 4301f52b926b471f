package net.solvaria.wallet;

import android.view.View;

class AddValueRevealClickListener implements View.OnClickListener {

    final AddValueActivity activity;

    AddValueRevealClickListener(AddValueActivity addValueActivity) {
        activity = addValueActivity;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        activity.revealButton.setVisibility(View.INVISIBLE);
        // All eight value views are shown together, and none of them is conditional.
        activity.firstValueView.setVisibility(View.VISIBLE);
        activity.secondValueView.setVisibility(View.VISIBLE);
        activity.thirdValueView.setVisibility(View.VISIBLE);
        activity.fourthValueView.setVisibility(View.VISIBLE);
        activity.fifthValueView.setVisibility(View.VISIBLE);
        activity.sixthValueView.setVisibility(View.VISIBLE);
        activity.seventhValueView.setVisibility(View.VISIBLE);
        activity.eighthValueView.setVisibility(View.VISIBLE);
    }

}

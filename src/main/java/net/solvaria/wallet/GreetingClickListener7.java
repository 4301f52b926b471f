/*
 * Click handler that saves the text of one greeting view and a fixed greeting number into the
 * RedPocketPrefs store, then opens the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener7
  implements View.OnClickListener
{
  final GreetingsActivity activity;
  final TextView greetingView;
  
  GreetingClickListener7(GreetingsActivity greetingsActivity, TextView greetingView)
  {
    this.activity = greetingsActivity;
    this.greetingView = greetingView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.savePreference("greeting", this.greetingView.getText().toString(), "RedPocketPrefs");
    // Each listener of this kind stores its own fixed number; this one always writes "8" next to
    // the text saved above.
    this.activity.savePreference("greetingNumber", "8", "RedPocketPrefs");
    this.activity.showChargeDialog();
  }
}

package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener7
  implements View.OnClickListener
{
  final GreetingsActivity activity;
  final TextView greetingView;
  
  GreetingClickListener7(GreetingsActivity paramGreetingsActivity, TextView paramTextView)
  {
    this.activity = paramGreetingsActivity;
    this.greetingView = paramTextView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    GreetingsActivity localGreetingsActivity1 = this.activity;
    String str1 = this.greetingView.getText().toString();
    localGreetingsActivity1.savePreference("greeting", str1, "RedPocketPrefs");
    GreetingsActivity localGreetingsActivity2 = this.activity;
    String str2 = Integer.toString(8);
    localGreetingsActivity2.savePreference("greetingNumber", str2, "RedPocketPrefs");
    this.activity.showChargeDialog();
  }
}

/*
 * Volley error callback for the custom music payment. It hides progress and fills the completion
 * screen with the congratulation title, an unlock line, and the item's name and price. It then
 * shows a toast, the success tick and the home button.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomMusicPaymentErrorListener3
    implements Response.ErrorListener
{

    final CustomMusicPaymentCompleteActivity activity;
    final String name;
    final String price;

    CustomMusicPaymentErrorListener3(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity, String name, String price)
    {
        super();
        activity = customMusicPaymentCompleteActivity;
        this.name = name;
        this.price = price;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        StringBuilder unlocked = new StringBuilder();
        // The unlock line is youUnlock, a space, then customMusic. The same text goes into both
        // totalPriceView and the toast.
        unlocked.append(activity.getString(R.string.youUnlock));
        unlocked.append(" ");
        unlocked.append(activity.getString(R.string.customMusic));
        activity.totalPriceView.setText(unlocked.toString());
        // Name and price come from the constructor, not from the error. For example, Song and $2
        // give Song ($2).
        activity.timeView.setText((new StringBuilder()).append(name).append(" (").append(price).append(")").toString());
        activity.showToast(activity.getString(R.string.congratulation), unlocked.toString());
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}

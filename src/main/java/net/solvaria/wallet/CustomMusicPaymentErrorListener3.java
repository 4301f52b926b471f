package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.TextView;

class CustomMusicPaymentErrorListener3
    implements Response.ErrorListener
{

    final CustomMusicPaymentCompleteActivity activity;
    final String name;
    final String price;

    CustomMusicPaymentErrorListener3(CustomMusicPaymentCompleteActivity custommusicpaymentcompleteactivity, String s, String s1)
    {
        super();
        activity = custommusicpaymentcompleteactivity;
        name = s;
        price = s1;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        TextView textview = activity.totalPriceView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.youUnlock));
        stringbuilder.append(" ");
        stringbuilder.append(activity.getString(R.string.customMusic));
        textview.setText(stringbuilder.toString());
        activity.timeView.setText((new StringBuilder()).append(name).append(" (").append(price).append(")").toString());
        CustomMusicPaymentCompleteActivity custommusicpaymentcompleteactivity = activity;
        String s = custommusicpaymentcompleteactivity.getString(R.string.congratulation);
        StringBuilder stringbuilder1 = new StringBuilder();
        stringbuilder1.append(activity.getString(R.string.youUnlock));
        stringbuilder1.append(" ");
        stringbuilder1.append(activity.getString(R.string.customMusic));
        custommusicpaymentcompleteactivity.showToast(s, stringbuilder1.toString());
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}

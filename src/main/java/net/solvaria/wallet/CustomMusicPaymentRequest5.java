package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

class CustomMusicPaymentRequest5 extends p
{

    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicPaymentRequest5(CustomMusicPaymentCompleteActivity custommusicpaymentcompleteactivity, int i, String s, b_2 responselistener, a_2 errorlistener)
    {
        super(i, s, responselistener, errorlistener);
        activity = custommusicpaymentcompleteactivity;
    }

    @Override
    public Map<String, String> f()
    {
        HashMap hashmap = new HashMap();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.walletUsername));
        stringbuilder.append(":");
        stringbuilder.append(CustomMusicPaymentCompleteActivity.decryptedPassword);
        hashmap.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(stringbuilder.toString().getBytes(), 2)).toString());
        return hashmap;
    }

    @Override
    protected Map<String, String> h()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("customMusicIn", "400");
        return hashmap;
    }
}

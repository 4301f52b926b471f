package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeRequest4 extends StringRequest
{

    final HomeActivity activity;

    HomeRequest4(HomeActivity homeactivity, int i, String s, Response.Listener responselistener, Response.ErrorListener errorlistener)
    {
        super(i, s, responselistener, errorlistener);
        activity = homeactivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap hashmap = new HashMap();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.walletUsername));
        stringbuilder.append(":");
        stringbuilder.append(HomeActivity.passwordKey);
        hashmap.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(stringbuilder.toString().getBytes(), Base64.NO_WRAP)).toString());
        return hashmap;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("username", HomeActivity.username);
        return hashmap;
    }
}

package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest7 extends StringRequest
{

    final ProfileActivity activity;

    ProfileRequest7(ProfileActivity profileactivity, int i, String s, Response.Listener responselistener, Response.ErrorListener errorlistener)
    {
        super(i, s, responselistener, errorlistener);
        activity = profileactivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap hashmap = new HashMap();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.walletUsername));
        stringbuilder.append(":");
        stringbuilder.append(ProfileActivity.sessionKey);
        hashmap.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(stringbuilder.toString().getBytes(), Base64.NO_WRAP)).toString());
        return hashmap;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("username", activity.username);
        hashmap.put("customBackgroundByMission", "true");
        hashmap.put("payCount", activity.payValue);
        hashmap.put("receiveCount", activity.receiveValue);
        hashmap.put("transferCount", activity.transferValue);
        hashmap.put("redPocketCount", activity.redPocketValue);
        hashmap.put("addValueSum", activity.addValue);
        return hashmap;
    }
}

package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class ScheduledServiceRequest extends p {

    final ScheduledService service;

    ScheduledServiceRequest(ScheduledService service, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.service = service;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String key = ScheduledService.getCachedKey();
        String creds = String.format("%s:%s", service.getString(R.string.walletUsername), key);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", ScheduledService.username);
        return params;
    }
}

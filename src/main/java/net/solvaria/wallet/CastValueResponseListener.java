package net.solvaria.wallet;

class CastValueResponseListener implements c.a.a.s.b_2<String> {

    final CastValuePaymentActivity activity;

    CastValueResponseListener(CastValuePaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
        // Only 0 requests value by username. 1 and any other integer open fingerprint.
        if(Integer.parseInt(response)==1) {
            activity.openFingerprint();
        } else if(Integer.parseInt(response)==0) {
            activity.requestValueByUsername();
        } else {
            activity.openFingerprint();
        }
    }
}

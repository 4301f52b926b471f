package net.solvaria.wallet;

class VisionResponseListener implements c.a.a.s.b_2<String> {

    final VisionActivity visionActivity;

    VisionResponseListener(VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void a(String response) {

        // Only 0 leads to fingerprint. 1 and any other integer lead to pay. Non-integers throw
        // NumberFormatException.
        if(Integer.parseInt(response) == 1) {
            visionActivity.goToPay();
        } else if(Integer.parseInt(response) == 0) {
            visionActivity.goToFingerprint();
        } else {
            visionActivity.goToPay();
        }


    }

}

package net.solvaria.wallet;

/**
 * Shows the fingerprint error toast and rebuilds the screen from scratch.
 */
class VisionErrorListener2 implements c.a.a.s.a_2 {

    final VisionActivity visionActivity;

    VisionErrorListener2(VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        visionActivity.showToast(visionActivity.getString(R.string.fingerprintError), "");
        visionActivity.recreate();
    }
}

package net.solvaria.wallet;

class QRGenerateErrorListener implements c.a.a.s.a_2 {

    final QRGenerateActivity activity;

    QRGenerateErrorListener(QRGenerateActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // Any error only hides the progress view, and nothing is retried.
        activity.hideProgress();
    }
}

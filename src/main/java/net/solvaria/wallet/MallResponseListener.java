package net.solvaria.wallet;

class MallResponseListener implements c.a.a.s.b_2<String> {

    final MallActivity mallActivity;

    MallResponseListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void a(String response) {
        if (response.trim().equals("")) {
            MallActivity.isMember = false;
        } else {
            MallActivity.isMember = true;
        }
        MallActivity.settingsButton.setEnabled(true);
    }
}

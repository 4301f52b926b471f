package net.solvaria.wallet;

class ProfileResponseListener2 implements c.a.a.s.b_2<String> {

    final ProfileActivity activity;

    ProfileResponseListener2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
        // Surrounding whitespace is trimmed from the body before it is stored as the gender.
        activity.gender = s.trim();
        activity.updateGenderButton();
        activity.hideProgress();
    }
}

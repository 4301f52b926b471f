package net.solvaria.wallet;

class ProfileErrorListener4 implements c.a.a.s.a_2 {

    final ProfileActivity profileActivity;

    ProfileErrorListener4(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    // Handle error
    @Override
    public void a(c.a.a.x error) {
        // Only hides the progress bar. No message is shown.
        profileActivity.hideProgress();
    }
}

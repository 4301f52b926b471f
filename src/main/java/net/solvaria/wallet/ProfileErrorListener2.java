package net.solvaria.wallet;

class ProfileErrorListener2 implements c.a.a.s.a_2 {
    final ProfileActivity profileActivity;  // Reference to the parent activity.

    ProfileErrorListener2(ProfileActivity profileActivity) { // Constructor for the ProfileErrorListener2 class.
        this.profileActivity = profileActivity;
    }

    /**
     * This method is called when the request fails.
     *
     * @param error The error that occurred.
     */
    @Override
    public void a(c.a.a.x error) {
        // The only reaction to a failed request is hiding the progress indicator; the error object
        // is never read.
        profileActivity.hideProgress();
    }
}

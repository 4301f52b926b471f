package net.solvaria.wallet;

class ProfileErrorListener3 implements c.a.a.s.a_2 {

    final ProfileActivity activity;

    ProfileErrorListener3(ProfileActivity activity){
        this.activity = activity;
    }

    /**
     * Any request error only hides the progress and is not reported.
     */
    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
    }
}

package net.solvaria.wallet;

class HomeGameFunctionListener implements c.a.a.s.b_2<String> {

    final HomeActivity activity;

    HomeGameFunctionListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
        // 1 enables and 0 disables. Any other integer makes no call.
        if(Integer.parseInt(response)==1) {
            activity.setTvButtonListener(true);
        } else if (Integer.parseInt(response)==0) {
            activity.setTvButtonListener(false);
        }
    }
}

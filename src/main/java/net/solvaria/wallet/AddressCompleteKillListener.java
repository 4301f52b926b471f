package net.solvaria.wallet;

/**
 * Error Response Listener
 */
class AddressCompleteKillListener implements c.a.a.s.a_2 {

    final AddressCompleteActivity activity;

    /**
     * Instantiates a new error response listener
     *
     * @param activity the address complete activity
     */
    AddressCompleteKillListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Exits the app when the request fails
     */
    @Override
    public void a(c.a.a.x error) {
        activity.killApp();
    }
}

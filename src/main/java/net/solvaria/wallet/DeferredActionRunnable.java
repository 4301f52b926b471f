/*
 * Runnable that re-enables the save buttons on the activity reached through the stored
 * SaveContactClickListener2 when it runs.
 */
package net.solvaria.wallet;

class DeferredActionRunnable implements Runnable {

    private final SaveContactClickListener2 deferredAction;

    DeferredActionRunnable(SaveContactClickListener2 deferredAction) {

        this.deferredAction = deferredAction;
    }

    @Override
    public void run() {
        deferredAction.activity.enableSaveButtons();
    }
}

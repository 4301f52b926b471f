package net.solvaria.wallet;

class RefreshRunnable3 implements Runnable {

    final TransferContactClickListener holder;

    RefreshRunnable3(TransferContactClickListener holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.enableSaveButtons();
    }
}

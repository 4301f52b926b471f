package net.solvaria.wallet;

class TransferErrorListener implements c.a.a.s.a_2 {

    final TransferActivity activity;

    TransferErrorListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}

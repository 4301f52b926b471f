package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferResponseListener5
    implements b_2<String>
{

    final TransferActivity activity;

    TransferResponseListener5(TransferActivity transferactivity)
    {
        super();
        activity = transferactivity;
    }

    @Override
    public void a(String s)
    {
        if (s.contains("Data too long"))
        {
            TransferActivity transferactivity = activity;
            transferactivity.showInvalidDataAlert(transferactivity.getString(R.string.receiverTransactionsFull));
        } else
        {
            activity.hideProgress();
        }
        activity.setIncomeHistory();
    }
}

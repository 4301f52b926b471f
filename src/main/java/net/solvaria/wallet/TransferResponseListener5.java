package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Handles the transfer response. A body containing Data too long shows the
 * receiverTransactionsFull alert, and any other body hides progress. setIncomeHistory runs in both
 * cases.
 */
class TransferResponseListener5
    implements Response.Listener<String>
{

    final TransferActivity activity;

    TransferResponseListener5(TransferActivity transferactivity)
    {
        super();
        activity = transferactivity;
    }

    @Override
    public void onResponse(String s)
    {
        // A substring match, so the marker can appear anywhere in the body. On this path this
        // class does not hide progress.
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

package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Stores the chosen list index as BuyActivity.lastQuantity.
 */
class BuyActivityDialogClickListener implements DialogInterface.OnClickListener {

    final BuyActivity buyActivity;

    BuyActivityDialogClickListener(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
            // Cases 0 and 1 store the index itself and stop.
            case 0:
                BuyActivity.lastQuantity = 0;
                break;
            case 1:
                BuyActivity.lastQuantity = 1;
                break;
            case 2:
                BuyActivity.lastQuantity = 2;
            case 3:
                BuyActivity.lastQuantity = 3;
            case 4:
                BuyActivity.lastQuantity = 4;
            case 5:
                BuyActivity.lastQuantity = 5;
            case 6:
                BuyActivity.lastQuantity = 6;
            case 7:
                BuyActivity.lastQuantity = 7;
            case 8:
                BuyActivity.lastQuantity = 8;
            case 9:
                BuyActivity.lastQuantity = 9;
            case 10:
                BuyActivity.lastQuantity = 10;
            case 11:
                BuyActivity.lastQuantity = 11;
            case 12:
                BuyActivity.lastQuantity = 12;
            case 13:
                BuyActivity.lastQuantity = 13;
            case 14:
                BuyActivity.lastQuantity = 14;
            case 15:
                BuyActivity.lastQuantity = 15;
            case 16:
                BuyActivity.lastQuantity = 16;
            case 17:
                BuyActivity.lastQuantity = 17;
            case 18:
                BuyActivity.lastQuantity = 18;
            case 19:
                BuyActivity.lastQuantity = 19;
            case 20:
                BuyActivity.lastQuantity = 20;
            case 21:
                BuyActivity.lastQuantity = 21;
            case 22:
                BuyActivity.lastQuantity = 22;
            case 23:
                BuyActivity.lastQuantity = 23;
            case 24:
                BuyActivity.lastQuantity = 24;
            case 25:
                BuyActivity.lastQuantity = 25;
            case 26:
                BuyActivity.lastQuantity = 26;
            case 27:
                BuyActivity.lastQuantity = 27;
            case 28:
                BuyActivity.lastQuantity = 28;
            case 29:
                BuyActivity.lastQuantity = 29;
            case 30:
                BuyActivity.lastQuantity = 30;
            case 31:
                BuyActivity.lastQuantity = 31;
            case 32:
                BuyActivity.lastQuantity = 32;
            case 33:
                BuyActivity.lastQuantity = 33;
            case 34:
                BuyActivity.lastQuantity = 34;
            case 35:
                BuyActivity.lastQuantity = 35;
            case 36:
                BuyActivity.lastQuantity = 36;
            case 37:
                BuyActivity.lastQuantity = 37;
            case 38:
                BuyActivity.lastQuantity = 38;
            case 39:
                BuyActivity.lastQuantity = 39;
            case 40:
                BuyActivity.lastQuantity = 40;
            case 41:
                BuyActivity.lastQuantity = 41;
                break;
        }
    }

}

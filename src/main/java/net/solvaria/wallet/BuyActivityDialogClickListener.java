/*
 * Records which entry the user picked in a BuyActivity choice dialog by writing a quantity into
 * the static BuyActivity.lastQuantity field. Because that field is static, every BuyActivity
 * instance shares it, and the value outlives both the dialog and any single activity instance.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class BuyActivityDialogClickListener implements DialogInterface.OnClickListener {

    final BuyActivity buyActivity;

    BuyActivityDialogClickListener(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    /**
     * The dialog calls this with the index of the tapped entry in which. For list items this is
     * the zero-based position; button presses arrive as negative constants, such as -1 for the
     * positive button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Each case assigns the same number as its label, so the stored quantity equals the item
        // position: which = 3 stores 3, and which = 41 stores 41. Any value outside 0 to 41,
        // including the negative button codes, matches no case and leaves the previous
        // lastQuantity in place.
        switch(which)
        {
            // Position 0 yields a quantity of 0, not 1, so the first dialog entry corresponds to
            // zero.
            case 0:
                BuyActivity.lastQuantity = 0;
                break;
            case 1:
                BuyActivity.lastQuantity = 1;
                break;
            case 2:
                BuyActivity.lastQuantity = 2;
                break;
            case 3:
                BuyActivity.lastQuantity = 3;
                break;
            case 4:
                BuyActivity.lastQuantity = 4;
                break;
            case 5:
                BuyActivity.lastQuantity = 5;
                break;
            case 6:
                BuyActivity.lastQuantity = 6;
                break;
            case 7:
                BuyActivity.lastQuantity = 7;
                break;
            case 8:
                BuyActivity.lastQuantity = 8;
                break;
            case 9:
                BuyActivity.lastQuantity = 9;
                break;
            case 10:
                BuyActivity.lastQuantity = 10;
                break;
            case 11:
                BuyActivity.lastQuantity = 11;
                break;
            case 12:
                BuyActivity.lastQuantity = 12;
                break;
            case 13:
                BuyActivity.lastQuantity = 13;
                break;
            case 14:
                BuyActivity.lastQuantity = 14;
                break;
            case 15:
                BuyActivity.lastQuantity = 15;
                break;
            case 16:
                BuyActivity.lastQuantity = 16;
                break;
            case 17:
                BuyActivity.lastQuantity = 17;
                break;
            case 18:
                BuyActivity.lastQuantity = 18;
                break;
            case 19:
                BuyActivity.lastQuantity = 19;
                break;
            case 20:
                BuyActivity.lastQuantity = 20;
                break;
            case 21:
                BuyActivity.lastQuantity = 21;
                break;
            case 22:
                BuyActivity.lastQuantity = 22;
                break;
            case 23:
                BuyActivity.lastQuantity = 23;
                break;
            case 24:
                BuyActivity.lastQuantity = 24;
                break;
            case 25:
                BuyActivity.lastQuantity = 25;
                break;
            case 26:
                BuyActivity.lastQuantity = 26;
                break;
            case 27:
                BuyActivity.lastQuantity = 27;
                break;
            case 28:
                BuyActivity.lastQuantity = 28;
                break;
            case 29:
                BuyActivity.lastQuantity = 29;
                break;
            case 30:
                BuyActivity.lastQuantity = 30;
                break;
            case 31:
                BuyActivity.lastQuantity = 31;
                break;
            case 32:
                BuyActivity.lastQuantity = 32;
                break;
            case 33:
                BuyActivity.lastQuantity = 33;
                break;
            case 34:
                BuyActivity.lastQuantity = 34;
                break;
            case 35:
                BuyActivity.lastQuantity = 35;
                break;
            case 36:
                BuyActivity.lastQuantity = 36;
                break;
            case 37:
                BuyActivity.lastQuantity = 37;
                break;
            case 38:
                BuyActivity.lastQuantity = 38;
                break;
            case 39:
                BuyActivity.lastQuantity = 39;
                break;
            case 40:
                BuyActivity.lastQuantity = 40;
                break;
            case 41:
                // 41 is the highest position handled. If the dialog gains entries beyond it,
                // matching cases are needed here; otherwise selecting those entries keeps the old
                // quantity.
                BuyActivity.lastQuantity = 41;
                break;
        }
    }

}

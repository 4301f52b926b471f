/*
 * Parses the profile statistics response into five activity fields and resets the title display to
 * the beginner rank. It then lets updateWalletRank work from those values and hides the progress
 * indicator.
 */
package net.solvaria.wallet;

import android.view.View;
import android.graphics.Color;

import com.android.volley.Response;

class ProfileStringListener2 implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileStringListener2(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String str) {
        // Response is a sequence of "payCount:", "receiveCount:", "transferCount:", "redPocketCount:" and "addValueSum:" fields
        this.activity.payValue = str.substring(str.indexOf("payCount:") + 9, str.indexOf("receiveCount:"));
        // Like payValue, each field runs from just after its marker up to the next marker, and
        // each offset is its marker's length. For
        // "payCount:3receiveCount:1transferCount:0redPocketCount:2addValueSum:50" the fields come
        // out as "3", "1", "0", "2" and "50". A missing or reordered marker makes substring throw
        // or take the wrong span.
        this.activity.receiveValue = str.substring(str.indexOf("receiveCount:") + 13, str.indexOf("transferCount:"));
        this.activity.transferValue = str.substring(str.indexOf("transferCount:") + 14, str.indexOf("redPocketCount:"));
        this.activity.redPocketValue = str.substring(str.indexOf("redPocketCount:") + 15, str.indexOf("addValueSum:"));
        this.activity.addValue = str.substring(str.indexOf("addValueSum:") + 12, str.length());
        // The beginner rank and the white styling are set before updateWalletRank runs, so they
        // stand unless it changes them.
        this.activity.walletRank = "Wallet Beginner";
        this.activity.titleView.setVisibility(View.INVISIBLE);
        this.activity.fullNameView.setVisibility(View.INVISIBLE);
        this.activity.titleView.setTextSize(20.0f);
        this.activity.titleView.setTextColor(Color.parseColor("#FFFFFF"));
        this.activity.fullNameView.setTextColor(Color.parseColor("#FFFFFF"));
        this.activity.titleView.setText(this.activity.getString(R.string.walletBeginner));
        // Only fullNameView is shown again here; titleView stays invisible.
        this.activity.fullNameView.setVisibility(View.VISIBLE);
        this.activity.updateWalletRank();
        this.activity.hideProgress();
    }
}

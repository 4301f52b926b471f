/*
 * Shows four locale-specific instruction images for using devices and returns to SettingsActivity
 * on back, carrying the user id and username along. The ids come from the launch extras or, after
 * re-creation, from the bundle that onSaveInstanceState writes under the same USER_ID and USERNAME
 * keys.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Locale;

public class HowToUseDevicesActivity extends androidx.appcompat.app.AppCompatActivity {
    private String userId;
    private String username;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then goToSettings starts SettingsActivity.
        super.onBackPressed();
        goToSettings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these keys back on re-creation and casts them to String.
        outState.putString("USER_ID", userId);
        outState.putString("USERNAME", username);
    }

    private void goToSettings() {
        // Both ids are forwarded so the settings screen keeps the same user, and this screen is
        // finished.
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        settingsIntent.putExtra("USER_ID", userId);
        settingsIntent.putExtra("USERNAME", username);
        startActivity(settingsIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_devices);
        // A fresh launch reads the ids from the extras, or sets them to null if there are none; a
        // re-created activity uses the saved bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                userId= null;
                username = null;
            } else {
                userId= extras.getString("USER_ID");
                username = extras.getString("USERNAME");
            }
        } else {
            userId= (String) savedInstanceState.getSerializable("USER_ID");
            username = (String) savedInstanceState.getSerializable("USERNAME");
        }

        ImageView howtoUseDevicesView1 = (ImageView)findViewById(R.id.howtoUseDevicesView1);
        ImageView howtoUseDevicesView2 = (ImageView)findViewById(R.id.howtoUseDevicesView2);
        ImageView howtoUseDevicesView3 = (ImageView)findViewById(R.id.howtoUseDevicesView3);
        ImageView howtoUseDevicesView4 = (ImageView)findViewById(R.id.howtoUseDevicesView4);
        Drawable photo;
        Drawable photo1;
        Drawable photo2;
        Drawable photo3;

        Locale locale = Locale.getDefault();
        // Traditional Chinese images for zh_HK and zh_TW, simplified for zh_CN, English otherwise;
        // contains also matches locale strings such as zh_TW_#Hant. Each case loads and sets the
        // four images in the same order.
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW")) {
            photo = getResources().getDrawable(R.drawable.how_to_use_devices_1_tc);
            photo1 = getResources().getDrawable(R.drawable.how_to_use_devices_2_tc);
            photo2 = getResources().getDrawable(R.drawable.how_to_use_devices_3_tc);
            photo3 = getResources().getDrawable(R.drawable.how_to_use_devices_4_tc);
            howtoUseDevicesView1.setImageDrawable(photo);
            howtoUseDevicesView2.setImageDrawable(photo1);
            howtoUseDevicesView3.setImageDrawable(photo2);
            howtoUseDevicesView4.setImageDrawable(photo3);
        } else if (locale.toString().contains("zh_CN")) {
            photo = getResources().getDrawable(R.drawable.how_to_use_devices_1_sc);
            photo1 = getResources().getDrawable(R.drawable.how_to_use_devices_2_sc);
            photo2 = getResources().getDrawable(R.drawable.how_to_use_devices_3_sc);
            photo3 = getResources().getDrawable(R.drawable.how_to_use_devices_4_sc);
            howtoUseDevicesView1.setImageDrawable(photo);
            howtoUseDevicesView2.setImageDrawable(photo1);
            howtoUseDevicesView3.setImageDrawable(photo2);
            howtoUseDevicesView4.setImageDrawable(photo3);
        } else {
            photo = getResources().getDrawable(R.drawable.how_to_use_devices_1_en);
            photo1 = getResources().getDrawable(R.drawable.how_to_use_devices_2_en);
            photo2 = getResources().getDrawable(R.drawable.how_to_use_devices_3_en);
            photo3 = getResources().getDrawable(R.drawable.how_to_use_devices_4_en);
            howtoUseDevicesView1.setImageDrawable(photo);
            howtoUseDevicesView2.setImageDrawable(photo1);
            howtoUseDevicesView3.setImageDrawable(photo2);
            howtoUseDevicesView4.setImageDrawable(photo3);
        }
    }
}

/*
 * First-run terms screen with an animated GIF, a terms checkbox, a register button and an exit
 * button, each wired to its own listener class. When the physical screen height is under 1440
 * pixels, a warning dialog opens during onCreate. acceptTerms records acceptance in the default
 * preferences, opens SecurityActivity and finishes this screen. showExitDialog, acceptTerms and
 * forceQuit are non-private, and the dialog listeners sit in fields built at construction, so the
 * listener classes can reach them.
 */
package net.solvaria.wallet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OnboardingActivity extends AppCompatActivity {

    // Variable declaration
    private CheckBox termsCheckBox;
    Button registerButton;
    private Button exitButton;
    private int attempts = 0;

    /**
     * Styling is applied after show(), because getButton returns null until the dialog is created,
     * and the title view exists only after that too.
     */
    final void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("")
                .setTitle(getString(R.string.confirmExitApplication))
                .setIcon(getResources().getDrawable(R.drawable.sad))
                .setPositiveButton(getString(R.string.yes), exitDialogListener)
                .setNegativeButton(getString(R.string.no), exitDialogListener)
                .setCancelable(false);
        AlertDialog alert = dialog.show();
        // Lighting multiplies each channel by 0xFF and then adds 0xFF, clamped at 255, so every
        // background pixel turns white whatever the theme.
        alert.getWindow().getDecorView().getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
        // The dialog title has no public ID, so it is looked up by the name "alertTitle" in the
        // "android" package. getIdentifier returns 0 when no such ID exists.
        int alertTitle = getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTv = alert.findViewById(alertTitle);
        alertTv.setTextColor(Color.BLACK);
        alertTv.setTypeface(Typeface.DEFAULT_BOLD);
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setTextSize(13);
        messageText.setTextColor(Color.BLACK);
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setTextColor(Color.parseColor("#2E8B57"));
        Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setTextColor(Color.parseColor("#ED2939"));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
        Button btnPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextSize(20);
        Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextSize(20);
    }
    /**
     * A field initializer runs at construction, before onCreate, so the listener exists before any
     * dialog is built. One instance serves both buttons and gets the pressed button through its
     * which argument.
     */
    DialogInterface.OnClickListener exitDialogListener = new OnboardingExitDialogListener(this);

    final void forceQuit() {
        // Killing its own process ends the app at once; System.exit is a second stop after that.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    DialogInterface.OnClickListener firstDialogListener = new OnboardingDialogListener(this);
    DialogInterface.OnClickListener secondDialogListener = new OnboardingDialogClickListener(this);
    /**
     * One listener serves both buttons of the low-resolution dialog, and only the which argument
     * tells them apart.
     */
    DialogInterface.OnClickListener lowResolutionDialogListener = new OnboardingCancelListener(this);
    private void showLowResolutionDialog() {

        // BadTokenException is thrown if the window is gone by the time show() runs. It is caught
        // and the warning is dropped, and isFinishing covers the common case beforehand.
        try {
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // setCancelable(false) is applied to the dialog after it is shown, so back presses
                // and outside touches still cannot dismiss it.
                builder.setMessage(getString(R.string.tooLowResolution))
                        .setTitle(getString(R.string.screenLowResolution))
                        .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                        .setPositiveButton(getString(R.string.yes), lowResolutionDialogListener)
                        .setNegativeButton(getString(R.string.no), lowResolutionDialogListener).show().setCancelable(false);
            }
        } catch (WindowManager.BadTokenException e){
        }
    }

     final void acceptTerms() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // apply() writes asynchronously, so openSecurityScreen runs without waiting for the disk
        // write.
        editor.putBoolean("OnboardingPrefsName", true);
        editor.apply();
        openSecurityScreen();
    }

    private boolean isLowResolution(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize includes the system bars and follows the current orientation. For example, a
        // 1080x2340 screen in portrait gives 2340 and passes, but in landscape it gives 1080 and
        // triggers the warning.
        wm.getDefaultDisplay().getRealSize(size);
        int height = size.y;
        int screenSmallerThan = 1440;
        return height < screenSmallerThan;
    }

    private void openSecurityScreen() {
        Intent intent = new Intent(this, SecurityActivity.class);
        startActivity(intent);
        // Finishing removes onboarding from the back stack, so pressing back in SecurityActivity
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ImageView openView = findViewById(R.id.imageView);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.load(R.drawable.ic);
        requestBuilder.into(openView);
        termsCheckBox = findViewById(R.id.checkBox);
        registerButton = findViewById(R.id.registerButton);
        exitButton = findViewById(R.id.exitButton);
        termsCheckBox.setOnCheckedChangeListener(new OnboardingCheckedListener(this));
        registerButton.setOnClickListener(new OnboardingClickListener(this));
        exitButton.setOnClickListener(new OnboardingClickListener2(this));
        // Check for low resolution screen
        if (isLowResolution()) {
            // Show warning dialog
            showLowResolutionDialog();
        }
    }
}

/*
 * Shows a signed-in wallet user's profile: name, rank title, star badge, gender, and five progress
 * bars for pay, receive, transfer, red-pocket and add-value counts. On the first creation in a
 * process it derives a static session key from string resources through CryptoUtil; any failure
 * there ends in a dialog that finishes the activity. Each onResume posts two requests through
 * RequestManager: a mission count, whose true answer leads to loadIncome and then
 * updateWalletRank, and the stored gender. Ranking can start a mission check that chains through
 * congratulation dialogs to a claim request, which records completion in SharedPreferences, resets
 * the gift button and offers to go back to SignInActivity. The requests, listeners and dialogs all
 * share the fields username, walletRank, gender, the five count strings and one reusable alert
 * builder.
 */
package net.solvaria.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Volley delivers every listener call on the main thread, so the callbacks below touch views
 * directly. Every network error and every reply that cannot be parsed ends in
 * showDiscontinueDialog, whose only button finishes the activity.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Set only when the first derivation in onCreate succeeds. It is static, so it outlives this
     * activity instance and is seen by later instances in the same process.
     */
    private static CryptoUtil.CryptoKey secretCipherKey;
    /**
     * Built from R.string.passwordKeyString. The same key encrypts the combined password and
     * decrypts it again to produce sessionKey, so that round trip needs no second key.
     */
    private static CryptoUtil.CryptoKey passwordCipherKey;

    /**
     * Static, and fetched again from R.id.pb by showProgress and hideProgress on every call, so it
     * points at the spinner of whichever activity toggled it last. All requests share this one
     * spinner: the first reply that hides it clears it even while other requests are still
     * pending.
     */
    static private ProgressBar progressBar;
    private ProgressBar payProgressBar;
    private ProgressBar receiveProgressBar;
    private ProgressBar transferProgressBar;
    private ProgressBar redPocketProgressBar;
    private ProgressBar addValueProgressBar;

    /**
     * updateGiftButton takes its open-gift branch only when its opened argument is true and this
     * field is false.
     */
    Boolean giftOpened = true;

    private TextView payProgressView;
    private TextView receiveProgressView;
    private TextView transferProgressView;
    private TextView redPocketProgressView;
    private TextView addValueProgressView;

    String extraText;

    /**
     * One builder shared by showSecurityAlert, showConfirmDialog and the two gender-choice
     * dialogs. Each call resets message, title, icon, both buttons and cancelable, so nothing from
     * an earlier dialog carries over. alertDialog keeps the dialog last shown from it, so the next
     * call can dismiss it first.
     */
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;

    private ImageButton genderButton;
    private ImageButton maleButton;
    private ImageButton femaleButton;

    /**
     * Rank text such as "Wallet Brave", set by updateWalletRank. updateGiftButton and every
     * calculate and format switch compare it by exact text, so any change of spelling has to be
     * made in all of them.
     */
    String walletRank;
    TextView titleView;
    /**
     * Static. It is derived once per process in onCreate and stays null when derivation fails, so
     * the next onCreate tries again.
     */
    static String sessionKey;

    /**
     * The five counts are kept as the text loadIncome received and are parsed with
     * Integer.parseInt wherever they are compared. A non-numeric value therefore throws
     * NumberFormatException at the point of use, not when it is stored.
     */
    String addValue;

    String payValue;
    String receiveValue;
    String transferValue;
    String redPocketValue;

    private ImageView starView;
    TextView fullNameView;
    /**
     * Set in onCreate from the intent or the saved state, then overwritten in onResume from the
     * current intent. It is sent as the username parameter of every request, and null means no
     * user is signed in to every click handler.
     */
    String username;
    /**
     * Value from the server, filled by getGender.php or setGender.php. updateGenderButton
     * recognises only the exact texts "male" and "female".
     */
    String gender;

    /**
     * Written by encryptAndStore with the raw cipher bytes read as UTF-8 text.
     */
    private String decryptedText;

    /**
     * Inflates the layout, derives the session key if needed, reads the username and wires the
     * title, name, progress labels and buttons. No data is loaded here; onResume runs after this
     * returns and starts the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        /* The session key is derived only once per process. */
        if (sessionKey == null) {
            // Every failure in this chain lands in one of the catches below: key parsing,
            // decryption, base-36 parsing (NumberFormatException is an IllegalArgumentException)
            // or Base64 decoding. Each catch shows the invalid-user dialog and returns before any
            // view is bound.
            try {
                // The key-of-key string is parsed into a key first and is used only to decrypt
                // encryptedKeyString into the text of the secret cipher key.
                String encryptedKeyString = getString(R.string.encryptedKeyString);
                String keyOfKeyString = getString(R.string.keyofKeyString);

                /* The secret cipher key is stored encrypted with the key of key. */
                secretCipherKey = CryptoUtil.keyFromString(decryptWithKey(encryptedKeyString,
                        CryptoUtil.keyFromString(keyOfKeyString)));

                // This string is parsed directly; unlike the secret cipher key, it is not stored
                // encrypted.
                String keyString = getString(R.string.passwordKeyString);
                passwordCipherKey = CryptoUtil.keyFromString(keyString);

                /* The password is split into two base-36 parts combined by XOR;
                it is run through an encrypt / Base64 round trip and decrypted again. */
                String combinedPassword = xorBase36(getString(R.string.passwordPartA),
                        getString(R.string.passwordPartB));
                // encryptAndStore also writes the cipher bytes into decryptedText as a side
                // effect.
                String encryptedPassword = encryptAndStore(combinedPassword, passwordCipherKey);
                // Base64-encoding the ciphertext string and decoding it again gives back the same
                // characters when they are ASCII, so decryptWithKey receives what encryptAndStore
                // returned. sessionKey is assigned only after every earlier step succeeded.
                sessionKey = decryptWithKey(decodeBase64(encodeBase64(encryptedPassword)),
                        passwordCipherKey);
            } catch (InvalidKeyException e) {
                // InvalidKeyException is a subclass of GeneralSecurityException, so Java requires
                // it to be caught before the broader clause. All five clauses behave the same way.
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (GeneralSecurityException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // get username passed in the intent or the saved state
        String extraUsername = null;
        // A fresh start reads USERNAME from the launching intent's extras; a re-creation reads the
        // same key from the saved bundle. A missing key leaves username null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                extraUsername = extras.getString("USERNAME");
            }
        } else {
            extraUsername = (String) savedInstanceState.getSerializable("USERNAME");
        }
        this.username = extraUsername;

        // Created once here and reused by every dialog that goes through alertBuilder, so it must
        // exist before any of them can run.
        alertBuilder = new AlertDialog.Builder(this);

        titleView = findViewById(R.id.titleView);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);
        // The title reads disconnected until updateWalletRank replaces it with a rank title. That
        // only happens after a true mission count and a parsed income reply.
        titleView.setText(getString(R.string.disconnected));

        fullNameView = findViewById(R.id.fullNameView);

        // Names longer than 25 characters get size 20 instead of 25 so they fit. With no username
        // the view shows the disconnected text instead.
        if (username != null) {
            if (username.length() > 25) {
                fullNameView.setTextSize(20);
            } else {
                fullNameView.setTextSize(25);
            }
        } else {
            fullNameView.setText(getString(R.string.disconnected));
            fullNameView.setTextSize(25);
        }
        fullNameView.setTextColor(Color.WHITE);
        // The name is set after the colour and size, so a null username keeps the disconnected
        // text set above.
        if (username != null) {
            fullNameView.setText(username);
        }

        // The five label views are kept in fields because updateProgressBars rewrites them after
        // every income reply.
        payProgressView = (TextView) findViewById(R.id.payProgressView);
        receiveProgressView = (TextView) findViewById(R.id.receiveProgressView);
        transferProgressView = (TextView) findViewById(R.id.transferProgressView);
        redPocketProgressView = (TextView) findViewById(R.id.redPocketProgressView);
        addValueProgressView = (TextView) findViewById(R.id.addValueProgressView);
        starView = (ImageView) findViewById(R.id.star);

        // Passing false installs the closed-gift listener, which opens GiftDescriptionActivity.
        // walletRank is still null here; only the open-gift branch would use it.
        updateGiftButton(false, walletRank);

        maleButton = (ImageButton) findViewById(R.id.maleButton);
        maleButton.setClickable(false);
        // Gender choice is offered only to a signed-in user. A null username shows the
        // invalid-user dialog, whose button finishes the activity.
        maleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                /* is user registered and logged in? */
                if (username == null) {
                    showDiscontinueDialog(getString(R.string.invalidUser));
                    return;
                }
                // The male dialog puts iAmMale on the positive button, and its listener saves
                // "male" for that button.
                showMaleChoiceDialog(getString(R.string.maleIdentity));
            }
        });

        femaleButton = (ImageButton) findViewById(R.id.femaleButton);
        femaleButton.setClickable(false);
        femaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                /* is user registered and logged in? */
                if (username == null) {
                    showDiscontinueDialog(getString(R.string.invalidUser));
                    return;
                }
                // The female dialog mirrors the male one with the button order swapped, and its
                // positive button saves "female".
                showFemaleChoiceDialog(getString(R.string.femaleIdentity));
            }
        });

        // genderButton shows the stored gender; updateGenderButton switches between it and the two
        // choice buttons.
        genderButton = (ImageButton) findViewById(R.id.genderButton);
    }

    /**
     * Posts username to getGender.php, stores theGender from the JSON reply, then hides the
     * spinner and refreshes the gender buttons. A reply without theGender, or any other exception
     * while handling it, shows the invalid-user dialog. A network or HTTP error shows the
     * server-error dialog. On all failure paths the spinner stays visible under the dialog.
     */
    final void loadGender() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getGender.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // gender is assigned before the username check, so it holds the reply
                            // even when the session then ends.
                            gender = obj.getString("theGender");

                            // A username that is null when the reply arrives ends the session
                            // here, before the spinner is hidden or the buttons are touched.
                            if(username == null){
                                showDiscontinueDialog(getString(R.string.invalidUser));
                                return;
                            }

                            hideProgress();
                            updateGenderButton();

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        // The request is handed to RequestManager and this method returns at once; the listeners
        // above run later, when the request completes.
        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Shows the stored gender icon only for exactly "male" or "female" (case-sensitive) and hides
     * the choice buttons. null or any other text, such as "Male", brings the choice buttons back
     * so the user can pick again.
     */
    final void updateGenderButton() {
        if(gender == null){
            showGenderButtons();
            return;
        }

        if(gender.equals("male")){
            genderButton.setImageDrawable(getResources().getDrawable(R.drawable.male_48));
        } else if (gender.equals("female")){
            genderButton.setImageDrawable(getResources().getDrawable(R.drawable.female_48));
        } else {
            showGenderButtons();
            return;
        }

        // Reached only for a recognised gender; the early returns above leave genderButton hidden.
        maleButton.setVisibility(View.INVISIBLE);
        femaleButton.setVisibility(View.INVISIBLE);
        genderButton.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the gift button on each call and installs one of two listeners. The open branch
     * shows the pointer and the open gift; its click closes the gift and opens the rank-up dialog
     * that matches rank. A rank other than Expert, Brave, Hero or Master only closes the gift.
     * Otherwise the listener opens GiftDescriptionActivity for a signed-in user.
     */
    void updateGiftButton(Boolean opened, final String rank) {
        final ImageButton giftButton = (ImageButton) findViewById(R.id.giftButton);
        View.OnClickListener listener;
        if (opened && !giftOpened) {
            ((ImageView) findViewById(R.id.pointRightView)).setVisibility(View.VISIBLE);
            giftButton.setImageDrawable(getResources().getDrawable(R.drawable.gift_open));
            // rank is a captured final parameter, so the listener uses the rank from install time
            // even if walletRank changes later.
            listener = new View.OnClickListener() {
                public void onClick(View v) {
                    giftButton.setImageDrawable(getResources().getDrawable(R.drawable.gift));
                    // Each rank text leads to the dialog for reaching that rank, for example
                    // "Wallet Brave" to notifyExpertToBrave. Keeping the literal on the left means
                    // a null rank simply matches nothing.
                    if ("Wallet Expert".equals(rank)) {
                        notifyNoviceToExpert();
                    } else if ("Wallet Brave".equals(rank)) {
                        notifyExpertToBrave();
                    } else if ("Wallet Hero".equals(rank)) {
                        notifyBraveToHero();
                    } else if ("Wallet Master".equals(rank)) {
                        notifyHeroToMaster();
                    }
                }
            };
        } else {
            listener = new View.OnClickListener() {
                public void onClick(View v) {
                    /* is user registered and logged in? */
                    if (username == null) {
                        showDiscontinueDialog(getString(R.string.invalidUser));
                        return;
                    }
                    showGiftDescription();
                }
            };
        }
        // Setting a listener replaces the previous one, so each call fully switches the button's
        // behaviour.
        giftButton.setOnClickListener(listener);
    }

    /**
     * Terminal error dialog. It uses its own builder, so it never touches alertDialog. Back
     * presses and outside touches cannot dismiss it; its only button finishes this activity. Each
     * call creates a new dialog, so two failing requests stack two dialogs.
     */
    void showDiscontinueDialog(String message) {
        AlertDialog.Builder discontinueBuilder = new AlertDialog.Builder(this);
        discontinueBuilder.setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProfileActivity.this.finish();
                    }
                });
        AlertDialog alert = discontinueBuilder.create();
        alert.show();
    }

    /**
     * Asks a yes/no question through the shared builder with yesNoListener. The claim requests use
     * it to show their prize message, so a completed claim always ends with a choice between the
     * two ways back to SignInActivity.
     */
    private void showSecurityAlert(String message) {
        /* Dialogs are not shown while the activity is finishing. */
        if (isFinishing())
            return;

        alertBuilder.setMessage(message)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton(getString(R.string.yes), yesNoListener)
                .setNegativeButton(getString(R.string.no), yesNoListener)
                .setCancelable(false);

        // On the main thread dismiss() clears isShowing, so the loop normally runs once. It makes
        // sure the earlier dialog is gone before alertDialog is overwritten and the reference to
        // it is lost.
        if (alertDialog != null)
            while (alertDialog.isShowing())
                alertDialog.dismiss();

        // show() creates and displays the dialog in one step; keeping the result lets the next
        // call dismiss it.
        alertDialog = alertBuilder.show();
    }

    /**
     * Same shared-builder pattern as showSecurityAlert, but both buttons go to yesListener. There,
     * yes opens ConfirmationActivity with the five counts and no only closes the dialog.
     */
    final void showConfirmDialog(String message) {
        /* Dialogs are not shown while the activity is finishing. */
        if (isFinishing())
            return;

        alertBuilder.setMessage(message)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton(getString(R.string.yes), yesListener)
                .setNegativeButton(getString(R.string.no), yesListener)
                .setCancelable(false);

        if (alertDialog != null)
            while (alertDialog.isShowing())
                alertDialog.dismiss();

        alertDialog = alertBuilder.show();
    }

    /**
     * Offers the two gender options with iAmMale on the positive button. genderMaleListener saves
     * "male" for positive and "female" for negative, so each saved value matches its button label.
     */
    final void showMaleChoiceDialog(String message) {
        /* Dialogs are not shown while the activity is finishing. */
        if (isFinishing())
            return;

        alertBuilder.setMessage(message)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton(getString(R.string.iAmMale), genderMaleListener)
                .setNegativeButton(getString(R.string.iAmFemale), genderMaleListener)
                .setCancelable(false);

        if (alertDialog != null)
            while (alertDialog.isShowing())
                alertDialog.dismiss();

        alertDialog = alertBuilder.show();
    }

    /**
     * Mirror of showMaleChoiceDialog: iAmFemale is on the positive button, and
     * genderFemaleListener saves "female" for it, so labels and saved values stay paired after the
     * swap.
     */
    final void showFemaleChoiceDialog(String message) {
        /* Dialogs are not shown while the activity is finishing. */
        if (isFinishing())
            return;

        alertBuilder.setMessage(message)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton(getString(R.string.iAmFemale), genderFemaleListener)
                .setNegativeButton(getString(R.string.iAmMale), genderFemaleListener)
                .setCancelable(false);

        if (alertDialog != null)
            while (alertDialog.isShowing())
                alertDialog.dismiss();

        alertDialog = alertBuilder.show();
    }

    /**
     * Non-cancellable congratulation whose OK button calls claimCustomBackgroundMission. It is
     * reached when loadCustomBackgroundMission reports the mission achieved, and the spinner that
     * request showed is not hidden on this path. The ordinal in these four method names does not
     * follow rank order: first is Brave's background, second Hero's music, third Expert's prize,
     * fourth Master's cast value.
     */
    final void showFirstCongratulation(String message) {
        // post dialog congratulation to claim custom background
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        claimCustomBackgroundMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * OK calls claimCustomMusicMission. It is reached from loadCustomMusicMission when the
     * Hero-level mission is reported achieved.
     */
    final void showSecondCongratulation(String message) {
        // post dialog congratulation to claim custom music
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        claimCustomMusicMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * OK calls claimHkdPrizeMission. It is reached from loadHkdPrizeByMission when the
     * Expert-level mission is reported achieved.
     */
    final void showThirdCongratulation(String message) {
        // post dialog congratulation to claim HKD prize mission
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        claimHkdPrizeMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * OK calls claimCastValueMission. It is reached from loadCastValueMission when the
     * Master-level mission is reported achieved.
     */
    final void showFourthCongratulation(String message) {
        // post dialog congratulation to claim cast value mission prize
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        claimCastValueMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * Rank-up dialog opened from the open gift when the rank is "Wallet Master". Its continue
     * button checks the cast-value mission again, which leads to showFourthCongratulation if the
     * server says it is achieved.
     */
    private void showHeroToMasterDialog(String message) {
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadCastValueMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * Rank-up dialog for "Wallet Brave". Continue runs loadCustomBackgroundMission, which leads to
     * showFirstCongratulation on a true answer.
     */
    private void showExpertToBraveDialog(String message) {
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadCustomBackgroundMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * Rank-up dialog for "Wallet Hero". Continue runs loadCustomMusicMission, which leads to
     * showSecondCongratulation on a true answer.
     */
    private void showBraveToHeroDialog(String message) {
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadCustomMusicMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * Rank-up dialog for "Wallet Expert". Continue runs loadHkdPrizeByMission, which leads to
     * showThirdCongratulation on a true answer.
     */
    private void showNoviceToExpertDialog(String message) {
        AlertDialog.Builder congrats = new AlertDialog.Builder(this);
        congrats.setTitle(getString(R.string.congratulation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadHkdPrizeByMission();
                    }
                });
        AlertDialog alert = congrats.create();
        alert.show();
    }

    /**
     * The four notify methods only choose the message resource for each rank step and pass it to
     * the matching dialog. updateGiftButton picks one of them by rank text.
     */
    final void notifyNoviceToExpert() {
        showNoviceToExpertDialog(getString(R.string.noviceToExpert));
    }

    final void notifyBraveToHero() {
        showBraveToHeroDialog(getString(R.string.braveToHero));
    }

    final void notifyExpertToBrave() {
        showExpertToBraveDialog(getString(R.string.expertToBrave));
    }

    final void notifyHeroToMaster() {
        showHeroToMasterDialog(getString(R.string.heroToMaster));
    }

    /**
     * Posts username, and walletRank as walletTitle, to setWalletTitle.php. This is the last
     * request in the income chain, so its reply is what hides the spinner after a re-rank. A reply
     * without theWalletRank shows the invalid-user dialog and leaves the spinner on.
     */
    private void saveWalletTitle() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/setWalletTitle.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Called only for its exception: getString throws JSONException when
                            // the key is missing, which is how a bad reply is caught. The returned
                            // value is not kept.
                            obj.getString("theWalletRank");
                            hideProgress();

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Both values are read when Volley builds the body, so the walletRank current at
                // send time is what goes to the server.
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("walletTitle", walletRank);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Asks getHKDPrizeByMission.php whether this user's mission is achieved, via boolean_value.
     * True shows the third congratulation, which leads to claimHkdPrizeMission, and keeps the
     * spinner on; false only hides the spinner. Called by updateWalletRank on reaching Wallet
     * Expert and by the novice-to-expert dialog.
     */
    private void loadHkdPrizeByMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getHKDPrizeByMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            // org.json's getBoolean accepts a JSON boolean or the strings
                            // "true"/"false" in any case. Anything else, or a missing key, throws
                            // JSONException and shows the invalid-user dialog.
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.noviceMission);
                                showThirdCongratulation(congratulationMessage);
                            } else {
                                hideProgress();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Asks getCastValueByMission.php whether the cast-value mission is achieved. True shows the
     * fourth congratulation, which leads to claimCastValueMission; false hides the spinner. Called
     * on reaching Wallet Master and by the hero-to-master dialog.
     */
    private void loadCastValueMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getCastValueByMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            // Same boolean rule as the other mission checks: a missing or
                            // non-boolean value ends in the invalid-user dialog.
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.castValueMission);
                                showFourthCongratulation(congratulationMessage);
                            } else {
                                hideProgress();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Asks getCustomBackgroundByMission.php whether the background mission is achieved. True shows
     * the first congratulation, which leads to claimCustomBackgroundMission; false hides the
     * spinner. Called on reaching Wallet Brave and by the expert-to-brave dialog.
     */
    private void loadCustomBackgroundMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getCustomBackgroundByMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.backgroundMission);
                                showFirstCongratulation(congratulationMessage);
                            } else {
                                hideProgress();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Asks getCustomMusicByMission.php whether the music mission is achieved. True shows the
     * second congratulation, which leads to claimCustomMusicMission; false hides the spinner.
     * Called on reaching Wallet Hero and by the brave-to-hero dialog.
     */
    private void loadCustomMusicMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getCustomMusicByMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.musicMission);
                                showSecondCongratulation(congratulationMessage);
                            } else {
                                hideProgress();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Button handler for showSecurityAlert. Positive opens SignInActivity and finishes this
     * activity. Negative opens SignInActivity with isFromVerifyPassword=true and does not finish,
     * so this activity stays on the back stack.
     */
    DialogInterface.OnClickListener yesNoListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int choice) {
            switch (choice) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent signIn = new Intent(ProfileActivity.this, SignInActivity.class);
                    startActivity(signIn);
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // getApplicationContext() only gives the Intent its package name;
                    // startActivity is still called on this activity, so no new-task flag is
                    // needed.
                    Intent resume = new Intent(getApplicationContext(), SignInActivity.class);
                    resume.putExtra("isFromVerifyPassword", true);
                    overridePendingTransition(R.anim.slide_down,
                            R.anim.slide_down_half);
                    startActivity(resume);
            }
        }
    };

    /**
     * Button mapping for the male dialog: positive saves "male" and negative saves "female". Any
     * other button code is ignored.
     */
    DialogInterface.OnClickListener genderMaleListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int choice) {
            switch (choice) {
                case DialogInterface.BUTTON_POSITIVE:
                    saveGender("male");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    saveGender("female");
                    break;
            }
        }
    };

    /**
     * Reverse mapping for the female dialog: positive saves "female" and negative saves "male".
     */
    DialogInterface.OnClickListener genderFemaleListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int choice) {
            switch (choice) {
                case DialogInterface.BUTTON_POSITIVE:
                    saveGender("female");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    saveGender("male");
                    break;
            }
        }
    };

    /**
     * Positive opens ConfirmationActivity with USERNAME, isFromProfile=true and MISSION_VALUES;
     * negative does nothing beyond closing the dialog.
     */
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int choice) {
            switch (choice) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent results = new Intent(getApplicationContext(), ConfirmationActivity.class);
                    results.putExtra("USERNAME", username);
                    results.putExtra("isFromProfile", true);
                    StringBuilder pvBuilder = new StringBuilder();
                    // Joins the five counts with "+" in the order pay, receive, transfer, red
                    // pocket, add value, for example "25+40+20+12+310". parseInt normalises each
                    // one, so "007" becomes "7", and throws NumberFormatException for null or
                    // non-numeric text before anything is started. The counts must already have
                    // been loaded by loadIncome.
                    String missionValues = pvBuilder.append(Integer.parseInt(payValue))
                            .append("+").append(Integer.parseInt(receiveValue))
                            .append("+").append(Integer.parseInt(transferValue))
                            .append("+").append(Integer.parseInt(redPocketValue))
                            .append("+").append(Integer.parseInt(addValue)).toString();
                    results.putExtra("MISSION_VALUES", missionValues);
                    overridePendingTransition(R.anim.slide_up,
                            R.anim.slide_up_half);
                    startActivity(results);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * By default super.onBackPressed() finishes this activity; returnToSignIn then opens
     * SignInActivity flagged as coming from a back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToSignIn();
    }

    /**
     * Starts SignInActivity with IS_FROM_BACK_PRESSED and isFromVerifyPassword set, then finishes
     * this activity so back from sign-in does not return here.
     */
    final void returnToSignIn() {
        Intent signInIntent = new Intent(this, SignInActivity.class);
        signInIntent.putExtra("IS_FROM_BACK_PRESSED", true);
        signInIntent.putExtra("isFromVerifyPassword", true);
        startActivity(signInIntent);
        finish();
    }

    /**
     * When this activity is reused with a new intent, setIntent makes getIntent() return it.
     * onResume runs next and reads the new USERNAME from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Runs after onCreate and on every return to this screen, so counts, rank and gender are
     * fetched again each time. The two requests are independent and their replies can arrive in
     * either order.
     */
    @Override
    public void onResume() {
        super.onResume();

        // get username passed in the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            username = extras.getString("USERNAME");
        }

        loadMissionCount();
        loadGender();
    }

    /**
     * Posts username to income.php and copies theAddValue, thePayValue, theReceiveValue,
     * theRedPocketValue and theTransferValue into the count fields, then re-ranks. All five keys
     * are read into locals before any field is assigned, so a missing key throws before the fields
     * change and they never mix old and new values. The spinner is left on here; it is hidden when
     * saveWalletTitle's reply arrives.
     */
    final void loadIncome() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/income.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            String addValueVar = obj.getString("theAddValue");
                            String payValueVar = obj.getString("thePayValue");
                            String receiveValueVar = obj.getString("theReceiveValue");
                            String redPocketValueVar = obj.getString("theRedPocketValue");
                            String transferValueVar = obj.getString("theTransferValue");

                            addValue = addValueVar;
                            payValue = payValueVar;
                            receiveValue = receiveValueVar;
                            redPocketValue = redPocketValueVar;
                            transferValue = transferValueVar;

                            // updateWalletRank runs inside this try and parses all five counts. A
                            // reply value such as "null" or "12.5" throws NumberFormatException
                            // there and is caught below as a server error.
                            if (payValueVar != null) {
                                updateWalletRank();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Picks the highest rank whose five thresholds are all met, checking from Legend downward. One
     * count below its threshold drops the whole rank: pay 160, receive 600, transfer 160, red
     * pocket 250, add 2500 fails Hero (pay < 400) and becomes Wallet Brave. It then styles the
     * title and name, sets the star, starts the matching mission check for Expert through Master,
     * and refreshes the bars.
     */
    @SuppressLint("ResourceAsColor")
    final void updateWalletRank() {
        // Legend needs pay ≥ 1500, receive ≥ 6000, transfer ≥ 1500, red pocket ≥ 1200 and add ≥
        // 18000. Every condition parses the five counts again.
        if (Integer.parseInt(payValue) >= 1500 && Integer.parseInt(receiveValue) >= 6000
                && Integer.parseInt(transferValue) >= 1500 && Integer.parseInt(redPocketValue) >= 1200 &&
                Integer.parseInt(addValue) >= 18000) {

            walletRank = "Wallet Legend";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.BLACK);
            // A seven-stop left-to-right gradient that starts and ends in red becomes the title
            // background. Only this branch sets a background.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED});
            @SuppressLint("WrongConstant") GradientDrawable drawable = gd;
            titleView.setBackground(drawable);

            fullNameView.setTextColor(Color.parseColor("#FFFFFF"));
            titleView.setText(getString(R.string.walletLegend));
            starView.setImageDrawable(getResources().getDrawable(R.drawable.six_star));
            starView.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(payValue) >= 800 && Integer.parseInt(receiveValue) >= 3000
                && Integer.parseInt(transferValue) >= 800 && Integer.parseInt(redPocketValue) >= 700 &&
                Integer.parseInt(addValue) >= 9000) {

            // Master needs pay ≥ 800, receive ≥ 3000, transfer ≥ 800, red pocket ≥ 700 and add ≥
            // 9000.
            walletRank = "Wallet Master";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#ED2939"));
            fullNameView.setTextColor(Color.parseColor("#ED2939"));
            titleView.setText(getString(R.string.walletMaster));
            // Only queues the check; its reply arrives after this method has finished and the bars
            // are already drawn.
            loadCastValueMission(); // completed wallet hero and reached wallet master
            starView.setImageDrawable(getResources().getDrawable(R.drawable.five_star));
            starView.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(payValue) >= 400 && Integer.parseInt(receiveValue) >= 1400
                && Integer.parseInt(transferValue) >= 400 && Integer.parseInt(redPocketValue) >= 400 &&
                Integer.parseInt(addValue) >= 5000) {

            // Hero needs pay ≥ 400, receive ≥ 1400, transfer ≥ 400, red pocket ≥ 400 and add ≥
            // 5000.
            walletRank = "Wallet Hero";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#FFC80C"));
            fullNameView.setTextColor(Color.parseColor("#FFC80C"));
            titleView.setText(getString(R.string.walletHero));
            loadCustomMusicMission(); // completed wallet brave and reached wallet hero
            starView.setImageDrawable(getResources().getDrawable(R.drawable.four_star));
            starView.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(payValue) >= 150 && Integer.parseInt(receiveValue) >= 500
                && Integer.parseInt(transferValue) >= 150 && Integer.parseInt(redPocketValue) >= 200 &&
                Integer.parseInt(addValue) >= 2000) {

            // Brave needs pay ≥ 150, receive ≥ 500, transfer ≥ 150, red pocket ≥ 200 and add ≥
            // 2000.
            walletRank = "Wallet Brave";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#6B3FA0"));
            fullNameView.setTextColor(Color.parseColor("#6B3FA0"));
            titleView.setText(getString(R.string.walletBrave));
            loadCustomBackgroundMission(); // completed wallet expert and reached wallet brave
            starView.setImageDrawable(getResources().getDrawable(R.drawable.three_star));
            starView.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(payValue) >= 50 && Integer.parseInt(receiveValue) >= 100
                && Integer.parseInt(transferValue) >= 50 && Integer.parseInt(redPocketValue) >= 80 &&
                Integer.parseInt(addValue) >= 900) {

            // Expert needs pay ≥ 50, receive ≥ 100, transfer ≥ 50, red pocket ≥ 80 and add ≥ 900.
            walletRank = "Wallet Expert";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#0BB5FF"));
            fullNameView.setTextColor(Color.parseColor("#0BB5FF"));
            titleView.setText(getString(R.string.walletExpert));
            loadHkdPrizeByMission(); // completed wallet novice and reached wallet expert
            starView.setImageDrawable(getResources().getDrawable(R.drawable.two_star));
            starView.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(payValue) >= 20 && Integer.parseInt(receiveValue) >= 30
                && Integer.parseInt(transferValue) >= 20 && Integer.parseInt(redPocketValue) >= 10 &&
                Integer.parseInt(addValue) >= 300) {

            // Novice needs pay ≥ 20, receive ≥ 30, transfer ≥ 20, red pocket ≥ 10 and add ≥ 300.
            // No mission check is started at this rank.
            walletRank = "Wallet Novice";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#0BBC0B"));
            fullNameView.setTextColor(Color.parseColor("#0BBC0B"));
            titleView.setText(getString(R.string.walletNovice));
            starView.setImageDrawable(getResources().getDrawable(R.drawable.one_star));
            starView.setVisibility(View.VISIBLE);

        } else {

            // Any count below its Novice threshold lands here, including zero; the star is hidden.
            walletRank = "Wallet Beginner";
            titleView.setTextSize(20);
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            fullNameView.setTextColor(Color.parseColor("#FFFFFF"));
            titleView.setText(getString(R.string.walletBeginner));
            starView.setVisibility(View.INVISIBLE);
        }

        // walletRank must be set before this point because updateProgressBars switches on it and
        // posts it to the server.
        titleView.setVisibility(View.VISIBLE);
        updateProgressBars();
    }

    /**
     * Records in the default SharedPreferences that the HKD prize claim got a reply. apply()
     * updates memory at once and writes to disk in the background. The claim calls it before
     * parsing, so the flag is set even when the server answers false.
     */
    final void markHkdPrizeMissionComplete() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("CompleteHKDPrizeMissionPrefsName", true);
        edit.apply();
    }

    /**
     * Same pattern for the cast-value claim, under its own preference key.
     */
    final void markCastValueMissionComplete() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("CompleteCastValueMissionPrefsName", true);
        edit.apply();
    }

    /**
     * Same pattern for the custom background claim.
     */
    final void markBackgroundMissionComplete() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("CompleteBackgroundMissionPrefsName", true);
        edit.apply();
    }

    /**
     * Same pattern for the custom music claim.
     */
    final void markMusicMissionComplete() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("CompleteMusicMissionPrefsName", true);
        edit.apply();
    }

    /**
     * Puts the gift button back into its closed state after a claim: closed gift image, pointer
     * hidden, and a listener that opens the gift description for a signed-in user. This matches
     * the non-open branch of updateGiftButton.
     */
    final void setupGiftButton() {
        // Capture our button from layout
        ImageButton discloseView = (ImageButton) findViewById(R.id.giftButton);
        ImageView pointRightView = (ImageView) findViewById(R.id.pointRightView);
        discloseView.setImageDrawable(getResources().getDrawable(R.drawable.gift));
        discloseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                /* is user registered and logged in? */
                if (username == null) {
                    showDiscontinueDialog(getString(R.string.invalidUser));
                    return;
                }
                showGiftDescription();
            }
        });
        pointRightView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens GiftDescriptionActivity on top of this one without finishing it, so back returns here.
     */
    final void showGiftDescription() {
        Intent gdIntent = new Intent(this, GiftDescriptionActivity.class);
        startActivity(gdIntent);
    }

    /**
     * Posts username to HKDPrizeMission.php. When any reply arrives it first marks the mission
     * complete and resets the gift button. Then a true boolean_value shows messageHKDPrize through
     * showSecurityAlert, and false only hides the spinner. Reached only from
     * showThirdCongratulation's OK button.
     */
    final void claimHkdPrizeMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/HKDPrizeMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        // These run before the try, so a malformed reply still marks completion
                        // and resets the gift before the invalid-user dialog appears.
                        markHkdPrizeMissionComplete();
                        setupGiftButton();
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.messageHKDPrize);
                                showSecurityAlert(congratulationMessage);

                            } else {
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);

    }

    /**
     * Posts username to castValueMission.php. Same flow as claimHkdPrizeMission: mark and reset on
     * any reply, then messageCastValue on true. Reached from showFourthCongratulation.
     */
    final void claimCastValueMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/castValueMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        markCastValueMissionComplete();
                        setupGiftButton();
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.messageCastValue);
                                showSecurityAlert(congratulationMessage);

                            } else {
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);

    }

    /**
     * Posts username to customBackgroundMission.php. Same flow: mark and reset first, then
     * messageBackgroundMission on true. Reached from showFirstCongratulation.
     */
    final void claimCustomBackgroundMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/customBackgroundMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        markBackgroundMissionComplete();
                        setupGiftButton();
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.messageBackgroundMission);
                                showSecurityAlert(congratulationMessage);

                            } else {
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);

    }

    /**
     * Posts username to customMusicMission.php. Same flow: mark and reset first, then
     * messageMusicMission on true. Reached from showSecondCongratulation.
     */
    final void claimCustomMusicMission() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/customMusicMission.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        markMusicMissionComplete();
                        setupGiftButton();
                        try {

                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                String congratulationMessage = getString(R.string.messageMusicMission);
                                showSecurityAlert(congratulationMessage);

                            } else {
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.invalidUser));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);

    }

    /**
     * Posts username and selection, "male" or "female" from the dialog listeners, to
     * setGender.php. The new gender is taken from theGender in the reply, so the button shows what
     * the server stored, not the local choice. Parse failures here use the server-error message,
     * unlike loadGender.
     */
    final void saveGender(final String selection) {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/setGender.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            gender = obj.getString("theGender");

                            hideProgress();
                            updateGenderButton();

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                        return;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                // selection is a final parameter captured by this anonymous class, so it is still
                // available when Volley builds the body later.
                params.put("gender", selection);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Hides the stored-gender icon and makes both choice buttons visible and clickable. Used
     * whenever gender is null or not recognised.
     */
    private void showGenderButtons() {
        genderButton.setVisibility(View.INVISIBLE);
        maleButton.setClickable(true);
        maleButton.setVisibility(View.VISIBLE);
        femaleButton.setClickable(true);
        femaleButton.setVisibility(View.VISIBLE);
    }

    /**
     * First step of the chain started in onResume. It posts username to getMissionCount.php; a
     * true boolean_value calls loadIncome with the spinner still on. False only hides the spinner,
     * leaving the title as set in onCreate and the bars untouched.
     */
    private void loadMissionCount() {
        showProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.serverIP) + "/getMissionCount.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            boolean missionAchieved = obj.getBoolean("boolean_value");

                            if (missionAchieved) {
                                loadIncome();
                            } else {
                                hideProgress();
                            }

                        } catch (JSONException e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        } catch (Exception e) {
                            showDiscontinueDialog(getString(R.string.serverError));
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDiscontinueDialog(getString(R.string.serverError));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                return params;
            }
        };

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    /**
     * Turns a count into a bar value in steps of 10 from 0 to 100. The count is integer-divided by
     * one tenth of the current rank's pay goal, and a quotient of 10 or more gives 100. In Wallet
     * Brave (step 40): 160 gives 40, 399 gives 90, 400 gives 100. A negative count reaches default
     * and gives 100; an unlisted rank gives 0; a null rank makes the switch throw
     * NullPointerException.
     */
    private int calculatePayProgress(String valueString, String rank) {
        int value = Integer.parseInt(valueString);
        int progressValue = 0;

        switch (rank) {
            case "Wallet Beginner":
                // Beginner step 2: 20 fills the bar, which is the Novice pay threshold.
                switch (value / 2) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Novice":
                // Novice step 5: 50 fills the bar, the Expert threshold.
                switch (value / 5) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Expert":
                // Expert step 15: 150 fills the bar, the Brave threshold.
                switch (value / 15) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Brave":
                // Brave step 40: 400 fills the bar, the Hero threshold.
                switch (value / 40) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Hero":
                // Hero step 80: 800 fills the bar, the Master threshold.
                switch (value / 80) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Master":
                // Master step 150: 1500 fills the bar, the Legend threshold.
                switch (value / 150) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Legend":
                // Legend has no next goal, so its bar is always full.
                progressValue = 100;
                break;
        }
        return progressValue;
    }

    /**
     * Builds the " (count/goal)" suffix for the pay and transfer labels; Wallet Hero with 250
     * gives " (250/800)". The goals are ten times the steps in calculatePayProgress. Legend shows
     * the count over itself, and an unlisted rank keeps the " (count/?)" default.
     */
    private String formatPayLabel(String valueString, String rank) {

        // rejects a non-numeric value
        Integer.parseInt(valueString);
        String label = " (" + valueString + "/?)";

        switch (rank) {
            case "Wallet Beginner":
                label = " (" + valueString + "/20)";
                break;
            case "Wallet Novice":
                label = " (" + valueString + "/50)";
                break;
            case "Wallet Expert":
                label = " (" + valueString + "/150)";
                break;
            case "Wallet Brave":
                label = " (" + valueString + "/400)";
                break;
            case "Wallet Hero":
                label = " (" + valueString + "/800)";
                break;
            case "Wallet Master":
                label = " (" + valueString + "/1500)";
                break;
            case "Wallet Legend":
                label = " (" + valueString + "/" + valueString + ")";
                break;
        }
        return label;
    }

    /**
     * Same step scheme as calculatePayProgress, using receive steps 3, 10, 40, 120, 250 and 500,
     * so the bar fills at 30, 100, 400, 1200, 2500 and 5000. In Wallet Novice, 57 / 10 = 5 gives
     * 50.
     */
    private int calculateReceiveProgress(String valueString, String rank) {
        int value = Integer.parseInt(valueString);
        int progressValue = 0;

        switch (rank) {
            case "Wallet Beginner":
                switch (value / 3) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Novice":
                switch (value / 10) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Expert":
                switch (value / 40) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Brave":
                switch (value / 120) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Hero":
                switch (value / 250) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Master":
                switch (value / 500) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Legend":
                progressValue = 100;
                break;
        }

        return progressValue;
    }

    /**
     * Receive suffix with goals 30, 100, 400, 1200, 2500 and 5000, each ten times the step that
     * calculateReceiveProgress uses for the same rank, so label and bar reach full together.
     */
    private String formatReceiveLabel(String valueString, String rank) {

        // rejects a non-numeric value
        Integer.parseInt(valueString);
        String label = " (" + valueString + "/?)";

        switch (rank) {
            case "Wallet Beginner":
                label = " (" + valueString + "/30)";
                break;
            case "Wallet Novice":
                label = " (" + valueString + "/100)";
                break;
            case "Wallet Expert":
                label = " (" + valueString + "/400)";
                break;
            case "Wallet Brave":
                label = " (" + valueString + "/1200)";
                break;
            case "Wallet Hero":
                label = " (" + valueString + "/2500)";
                break;
            case "Wallet Master":
                label = " (" + valueString + "/5000)";
                break;
            case "Wallet Legend":
                label = " (" + valueString + "/" + valueString + ")";
                break;
        }
        return label;
    }

    /**
     * Red-pocket steps are 1, 8, 20, 40, 70 and 120, so the bar fills at 10, 80, 200, 400, 700 and
     * 1200, the next rank's red-pocket threshold. In Wallet Expert, 130 / 20 = 6 gives 60.
     */
    private int calculateRedPocketProgress(String valueString, String rank) {
        int value = Integer.parseInt(valueString);
        int progressValue = 0;

        switch (rank) {
            case "Wallet Beginner":
                // Dividing by 1 keeps the scheme uniform: each red pocket adds 10 and ten fill the
                // bar.
                switch (value / 1) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Novice":
                switch (value / 8) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Expert":
                switch (value / 20) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Brave":
                switch (value / 40) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Hero":
                switch (value / 70) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Master":
                switch (value / 120) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Legend":
                progressValue = 100;
                break;
        }

        return progressValue;
    }

    /**
     * Red-pocket suffix with goals 10, 80, 200, 400, 700 and 1200, matching
     * calculateRedPocketProgress.
     */
    private String formatRedPocketLabel(String valueString, String rank) {

        // rejects a non-numeric value
        Integer.parseInt(valueString);
        String label = " (" + valueString + "/?)";

        switch (rank) {
            case "Wallet Beginner":
                label = " (" + valueString + "/10)";
                break;
            case "Wallet Novice":
                label = " (" + valueString + "/80)";
                break;
            case "Wallet Expert":
                label = " (" + valueString + "/200)";
                break;
            case "Wallet Brave":
                label = " (" + valueString + "/400)";
                break;
            case "Wallet Hero":
                label = " (" + valueString + "/700)";
                break;
            case "Wallet Master":
                label = " (" + valueString + "/1200)";
                break;
            case "Wallet Legend":
                label = " (" + valueString + "/" + valueString + ")";
                break;
        }
        return label;
    }

    /**
     * Add-value steps are 30, 90, 200, 500, 900 and 1800, so the bar fills at 300, 900, 2000,
     * 5000, 9000 and 18000, the next rank's add-value threshold. In Wallet Hero, 4600 / 900 = 5
     * gives 50.
     */
    private int calculateAddValueProgress(String valueString, String rank) {
        int value = Integer.parseInt(valueString);
        int progressValue = 0;

        switch (rank) {
            case "Wallet Beginner":
                switch (value / 30) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Novice":
                switch (value / 90) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Expert":
                switch (value / 200) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Brave":
                switch (value / 500) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Hero":
                switch (value / 900) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Master":
                switch (value / 1800) {
                    case 0:
                        progressValue = 0;
                        break;
                    case 1:
                        progressValue = 10;
                        break;
                    case 2:
                        progressValue = 20;
                        break;
                    case 3:
                        progressValue = 30;
                        break;
                    case 4:
                        progressValue = 40;
                        break;
                    case 5:
                        progressValue = 50;
                        break;
                    case 6:
                        progressValue = 60;
                        break;
                    case 7:
                        progressValue = 70;
                        break;
                    case 8:
                        progressValue = 80;
                        break;
                    case 9:
                        progressValue = 90;
                        break;
                    default:
                        progressValue = 100;
                        break;
                }
                break;
            case "Wallet Legend":
                progressValue = 100;
                break;
        }
        return progressValue;
    }

    /**
     * Add-value suffix with goals 300, 900, 2000, 5000, 9000 and 18000, matching
     * calculateAddValueProgress.
     */
    private String formatAddValueLabel(String valueString, String rank) {

        // rejects a non-numeric value
        Integer.parseInt(valueString);
        String label = " (" + valueString + "/?)";

        switch (rank) {
            case "Wallet Beginner":
                label = " (" + valueString + "/300)";
                break;
            case "Wallet Novice":
                label = " (" + valueString + "/900)";
                break;
            case "Wallet Expert":
                label = " (" + valueString + "/2000)";
                break;
            case "Wallet Brave":
                label = " (" + valueString + "/5000)";
                break;
            case "Wallet Hero":
                label = " (" + valueString + "/9000)";
                break;
            case "Wallet Master":
                label = " (" + valueString + "/18000)";
                break;
            case "Wallet Legend":
                label = " (" + valueString + "/" + valueString + ")";
                break;
        }
        return label;
    }

    /**
     * Fills the five bars and labels from the current counts and walletRank, then posts the rank
     * to the server. Transfer reuses the pay calculators because its rank thresholds equal pay's
     * at every level. The counts and walletRank must already be set, as updateWalletRank ensures;
     * otherwise parseInt or the rank switches throw.
     */
    private void updateProgressBars() {

        // Bars are looked up on every call and kept in fields.
        payProgressBar = (ProgressBar) findViewById(R.id.payProgressBar);
        payProgressBar.setProgress(calculatePayProgress(payValue, walletRank));
        receiveProgressBar = (ProgressBar) findViewById(R.id.receiveProgressBar);
        receiveProgressBar.setProgress(calculateReceiveProgress(receiveValue, walletRank));
        transferProgressBar = (ProgressBar) findViewById(R.id.transferProgressBar);
        transferProgressBar.setProgress(calculatePayProgress(transferValue, walletRank));
        redPocketProgressBar = (ProgressBar) findViewById(R.id.redPocketProgressBar);
        redPocketProgressBar.setProgress(calculateRedPocketProgress(redPocketValue, walletRank));
        addValueProgressBar = (ProgressBar) findViewById(R.id.addValueProgressBar);
        addValueProgressBar.setProgress(calculateAddValueProgress(addValue, walletRank));

        // Each label is its string resource followed by the suffix, for example payValueCount + "
        // (160/400)" in Wallet Brave.
        payProgressView.setText(getString(R.string.payValueCount) +
                formatPayLabel(payValue, walletRank));
        receiveProgressView.setText(getString(R.string.receiveValueCount) +
                formatReceiveLabel(receiveValue, walletRank));
        transferProgressView.setText(getString(R.string.transferValueCount) +
                formatPayLabel(transferValue, walletRank));
        redPocketProgressView.setText(getString(R.string.redPocketCount) +
                formatRedPocketLabel(redPocketValue, walletRank));
        addValueProgressView.setText(getString(R.string.addValueSum) +
                formatAddValueLabel(addValue, walletRank));

        // Every branch of updateWalletRank sets walletRank before this runs, so the title is
        // posted on every refresh and its reply hides the spinner.
        if (walletRank != null) {
            saveWalletTitle();
        }
    }

    /**
     * Hides the shared spinner; it is fetched again from the current layout so the static field
     * follows this instance.
     */
    final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Each request calls this first. There is no counter, so the spinner shows only the result of
     * the most recent show or hide call.
     */
    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes Base64 text and reads the bytes in the platform default charset. Base64.DEFAULT
     * accepts the line breaks that encodeBase64 adds, and malformed input throws
     * IllegalArgumentException, which onCreate catches.
     */
    public static String decodeBase64(final String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    /**
     * Encodes the text's default-charset bytes. DEFAULT output wraps lines every 76 characters and
     * ends with a newline, which decodeBase64 accepts back.
     */
    public static String encodeBase64(final String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    /**
     * Parses both strings as base-36 integers (letters in either case), XORs them and returns the
     * result's bytes as Base64 text. For example "z" (35) XOR "1" (1) is 34, which is the single
     * byte 0x22 and encodes to "Ig==". A character outside base 36 throws NumberFormatException.
     */
    private String xorBase36(final String base36String,
                             final String xorer) {
        BigInteger bi1 = new BigInteger(base36String, 36);
        BigInteger bi2 = new BigInteger(xorer, 36);
        BigInteger bi = bi1.xor(bi2);

        StringBuilder builder = new StringBuilder();
        // encodeInteger drops the extra sign byte that BigInteger adds and returns unchunked
        // Base64. The output is plain ASCII, so casting each byte to char rebuilds the string.
        for (byte theByte : org.apache.commons.codec.binary.Base64.encodeInteger(bi))
            builder.append((char) theByte);

        return builder.toString();
    }

    /**
     * Wraps base64Data in a CryptoUtil.CipherText and returns CryptoUtil.decryptString's result
     * for inputKey. Any parsing or decryption failure propagates to onCreate's catches as one of
     * the declared exceptions or an IllegalArgumentException.
     */
    private String decryptWithKey(final String base64Data,
                                  final CryptoUtil.CryptoKey inputKey)
            throws UnsupportedEncodingException, GeneralSecurityException {

        CryptoUtil.CipherText ic = new CryptoUtil.CipherText(base64Data);
        String uic = CryptoUtil.decryptString(ic, inputKey);

        return uic;
    }

    /**
     * Encrypts plainText with inputKey and returns the CipherText in string form; onCreate relies
     * on decryptWithKey accepting that form. As a side effect it stores the raw cipher bytes, read
     * as UTF-8, in decryptedText; byte sequences that are not valid UTF-8 become replacement
     * characters there.
     */
    private String encryptAndStore(final String plainText,
                                   final CryptoUtil.CryptoKey inputKey)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        CryptoUtil.CipherText ic = CryptoUtil.encrypt(plainText, inputKey);
        String uic = ic.toString();

        byte[] data = ic.getCipherBytes();
        decryptedText = new String(data, "UTF-8");
        return uic;
    }

}

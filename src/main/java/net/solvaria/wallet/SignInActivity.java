/*
 * Drives the sign-in screen. It derives a wallet password once per process, tries a silent Google
 * sign-in in onStart, and falls back to the interactive flow through startGoogleSignIn and
 * onActivityResult. The returned ID token is checked off the main thread by TokenVerifyTask, which
 * leads either to validateGoogleAccount, deriving the username from a Gmail address, or to a
 * server token-info check. Static fields carry the token, user id, email, username and flags
 * across instances, and openNextScreen hands them to the next activity.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SignInActivity extends AppCompatActivity {

    /**
     * Request code that ties startGoogleSignIn to the matching branch in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * fromBackPressed chooses between the returning-user path (HomeActivity, no blocked-account
     * check) and the first-sign-in path (fingerprint setup and server checks).
     */
    private static Boolean fromBackPressed = false, fromVerifyPassword = false;
    private static final GsonFactory jsonFactory = new GsonFactory();
    private static final HttpTransport transport = new c.d.c.a.b.b.e_2();
    private Handler handler;
    /**
     * Static, so a later instance in the same process reuses them; onStart skips sign-in entirely
     * when idToken, username and the private userId and email are all non-null.
     */
    static String idToken, username, password;
    private static String userId, email;
    @SuppressLint("StaticFieldLeak")
    private static ImageView googleView, fingerView;
    private GoogleSignInClient signInClient;
    /**
     * Parsed in onCreate only while password is still null.
     */
    private static CryptoUtil.CryptoKey encryptionKey, passwordKey;
    @SuppressLint("StaticFieldLeak")
    static ImageButton loginButton;
    private String decryptedText;
    private TokenVerifyTask tokenTask;

    // XOR two base-36 numbers and read the resulting bytes as characters
    private String xorBase36(String a, String b){
        // For example "a" and "b" in base 36 are 10 and 11, and their XOR is 1.
        BigInteger xor = new BigInteger(a, 36).xor(new BigInteger(b, 36));
        StringBuilder base36String = new StringBuilder();
        byte[] bigIntBytes = h.a.a.a.a.a_2.a(xor);
        for (byte aByteArray : bigIntBytes) {
            // Widening the byte sign-extends it, so a byte of -1 becomes the char U+FFFF rather
            // than U+00FF; only bytes 0 to 127 map to their own code points.
            int c = aByteArray;
            base36String.append((char) c);
        }
        return base36String.toString();
    }

    private String decryptString(String initialValue, CryptoUtil.CryptoKey key) throws
            UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(initialValue), key);
    }

    public static String base64Decode(final String str){
        // Uses the platform default charset; malformed Base64 makes decode throw
        // IllegalArgumentException, which onCreate catches.
        return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT));
    }

    private String encryptAndStore(String initialValue, CryptoUtil.CryptoKey key) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(initialValue, key);
        // The returned string form is what onCreate later decrypts; as a side effect decryptedText
        // receives the raw cipher bytes read as UTF-8.
        String base64 = cipherText.toString();
        byte[] decodedBytes = cipherText.getCipherBytes();
        decryptedText = new String(decodedBytes, "UTF-8");
        return base64;
    }

    /**
     * DEFAULT wraps the output in lines, and the DEFAULT decode in base64Decode ignores those
     * breaks, so base64Decode(base64Encode(s)) gives s back.
     */
    public static String base64Encode(final String str){
        // Encode a string to base64
        return android.util.Base64.encodeToString(str.getBytes(), android.util.Base64.DEFAULT);
    }

    /**
     * Verifies the ID token on a background thread, then routes on the main thread to
     * validateGoogleAccount or checkTokenInfo. As an inner class it uses the activity's getString
     * and methods.
     */
    private class TokenVerifyTask<T> extends AsyncTask<Object, Void, Boolean> {

        @SuppressLint("StaticFieldLeak")
        private Context context;
        private GoogleIdToken googleIdToken;

        public TokenVerifyTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Verify Google Token
            GoogleIdTokenVerifier verifier = new GoogleIdTokenVerifier.Builder(transport, jsonFactory)
                    .setAudience(Collections.singletonList(getString(R.string.server_client_id)))
                    .build();
            try {
                // Reads the static idToken set in handleSignInResult, so the task must run only
                // after that assignment.
                googleIdToken = verifier.verify(idToken);
                // verify() answers null for a token that fails the checks.
                return googleIdToken != null;
            } catch (GeneralSecurityException | IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // If verifier verify token successfully
            if (result) {
                // Get userId
                userId = googleIdToken.getPayload().getSubject();
                // Accepts only a subject of exactly 21 digits; "123456789012345678901" passes,
                // while a 20-digit or alphanumeric subject shows cannotLogin.
                if (userId != null && TextUtils.isDigitsOnly(userId) && userId.length() == 21) {
                    // A null flag is treated like true here, sending the user to the local account
                    // checks instead of the server token-info call.
                    if (fromBackPressed == null || fromBackPressed){
                        validateGoogleAccount();
                    } else {
                        checkTokenInfo();
                    }
                } else {
                    showErrorMessage(getString(R.string.cannotLogin));
                }
            } else {
                showErrorMessage(getString(R.string.cannotLogin));
            }
        }

    }

    private void checkTokenInfo(){
        // The token travels as a query parameter on a POST to tokenInfoUrl; SignInSuccessListener
        // gets the reply and SignInErrorCallback the failures.
        String userIdUrl = getString(R.string.tokenInfoUrl) + "?id_token=" + idToken;
        SignInRequest userInfoRequest = new SignInRequest(this, Request.Method.POST, userIdUrl,
                new SignInSuccessListener(this), new SignInErrorCallback(this));
        // Goes through the pinned queue, so only the bundled certificates are accepted.
        RequestManager.getInstance(this).addRequestSafely(userInfoRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        // password is static, so this derivation runs once per process and later instances skip
        // it.
        if (password == null) {
        try {
            // encryptionKey is the key stored in encryptedKeyString, decrypted with the key parsed
            // from keyofKeyString.
            encryptionKey = CryptoUtil.keyFromString(decryptString(
                    getString(R.string.encryptedKeyString), CryptoUtil.keyFromString
                            (getString(R.string.keyofKeyString))));

            passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));

            // The plain value is the XOR of the two base-36 resource strings; it is encrypted with
            // passwordKey and the ciphertext's string form comes back.
            String rawPassword = encryptAndStore(xorBase36(getString(R.string.passwordPartA),
                    getString(R.string.passwordPartB)), passwordKey);
            // The encode and decode pair returns rawPassword unchanged, so this decrypts exactly
            // the ciphertext encryptAndStore returned.
            password = decryptString(base64Decode(base64Encode(rawPassword)), passwordKey);
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // Any failure shows a non-cancelable alert and returns before the views, the sign-in
            // client and the listeners below are set up.
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        }
        }

        // A fresh launch reads the flags from the intent extras, or sets both to false when there
        // are none; a recreated activity restores them from onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                fromBackPressed = false;
                fromVerifyPassword = false;
            } else {
                // getBoolean answers false for a missing key.
                fromBackPressed = extras.getBoolean("IS_FROM_BACK_PRESSED");
                fromVerifyPassword = extras.getBoolean("isFromVerifyPassword");
            }
        } else {
            fromBackPressed = (Boolean) savedInstanceState.getSerializable("IS_FROM_BACK_PRESSED");
            fromVerifyPassword = (Boolean) savedInstanceState.getSerializable("isFromVerifyPassword");
        }

        handler = new Handler();
        googleView = findViewById(R.id.googleView);
        fingerView = findViewById(R.id.fingerView);
        loginButton = findViewById(R.id.performLoginButton);

        // Locale strings such as "zh_HK", "zh_TW" or "zh_CN" select the google_signin_tc image,
        // and every other locale gets google_signin.
        if (Locale.getDefault().toString().contains("zh_HK") ||
                Locale.getDefault().toString().contains("zh_TW") ||
                Locale.getDefault().toString().contains("zh_CN")) {
            loginButton.setImageDrawable(getResources().getDrawable(R.drawable.google_signin_tc));
        } else {
            loginButton.setImageDrawable(getResources().getDrawable(R.drawable.google_signin));
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SignInActivity.this);

        // A returning user sees a loading animation in the login button.
        if (fromBackPressed != null && fromBackPressed){
            googleView.setVisibility(View.INVISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.drawable.loading));
            requestBuilder.into(loginButton);
        }

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f).
                a(getString(R.string.server_client_id)).
                b().a();
        signInClient = GoogleSignIn.getClient(this, gso);

        // Set Login Button to Disable First
        loginButton.setEnabled(false);
        loginButton.setClickable(false);

        // Login Button Clicks Listener
        loginButton.setOnClickListener(new SignInClickListener
                (SignInActivity.this));

        // Try to Login automatically
        if (sharedPref.getBoolean("SignInPrefsName", false) == false) {
            // When the SignInPrefsName flag is false or absent, the logo animation plays and
            // performClick runs SignInClickListener without a tap; otherwise only the loading
            // animation is shown.
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.drawable.google_logo));
            requestBuilder.into(googleView);
            loginButton.performClick();
        } else {
            googleView.setVisibility(View.INVISIBLE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.drawable.loading));
            requestBuilder.into(loginButton);
        }
    }

    /**
     * Called from onActivityResult with the task for the interactive sign-in.
     */
    final void handleSignInResult
            (c.d.b.a.k.c_2
                     <com.google.android.gms.auth.api.signin.GoogleSignInAccount> completedTask) {

        try {
            com.google.android.gms.auth.api.signin.GoogleSignInAccount account = completedTask.a(ApiException.class);

            // Retrieve Token from GoogleSignInAccount
            idToken = account.h();
            // A null token stops here with cannotLogin, since TokenVerifyTask would have nothing
            // to check.
            if (idToken == null){
                showErrorMessage(getString(R.string.cannotLogin));
                return;
            }
            fingerView.setVisibility(View.INVISIBLE);

            // The task reads idToken, so it is started only after idToken is assigned above.
            tokenTask = new SignInActivity.TokenVerifyTask(SignInActivity.this);
            tokenTask.execute();

        } catch (ApiException e) {
            // On an ApiException fingerView is shown again and no verification starts.
            fingerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title and content go on separate lines of one long toast.
     */
    final void showToast(String title, String content){
        String combined = title + "\n" + content;
        Toast.makeText(SignInActivity.this, combined, Toast.LENGTH_LONG).show();
    }

    /**
     * Non-cancelable, so the user can leave only through the discontinue button and
     * CannotLoginDialogListener.
     */
    private void showDiscontinueAlert(String content){
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue), new CannotLoginDialogListener(this)).create().show();
    }

    /**
     * Same alert style, but acknowledged with an OK button handled by SignInDismissListener.
     */
    final void showSecurityAlert(String content){
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("OK", new SignInDismissListener(this)).create().show();

    }

    @Override
    public void onBackPressed() {
        // The back key is ignored, so the user cannot leave this screen with it.
        return;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate, so the flags survive recreation.
        outState.putSerializable("IS_FROM_BACK_PRESSED", fromBackPressed);
        outState.putSerializable("isFromVerifyPassword", fromVerifyPassword);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from the sign-in intent started in startGoogleSignIn()
        if (requestCode == RC_SIGN_IN) {
            c.d.b.a.k.c_2<com.google.android.gms.auth.api.signin.GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When all four values are already known from an earlier pass in this process, sign-in is
        // skipped and the next screen opens at once.
        if (idToken != null && userId != null && email != null && username != null) {
            openNextScreen();
        } else {
            // signInClient is null when onCreate returned early after a failed password
            // derivation, so no silent sign-in is tried then.
            if (signInClient != null) {
                c.d.b.a.k.c_2<com.google.android.gms.auth.api.signin.GoogleSignInAccount>
                        account = signInClient.j();
                account.a(SignInActivity.this, new SignInCompleteListener
                        (SignInActivity.this));
            }
        }
    }

    final void openNextScreen(){

        Intent intent;

        // Unboxes fromBackPressed: HomeActivity for a returning user,
        // InitializeFingerprintActivity otherwise.
        if (fromBackPressed) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, InitializeFingerprintActivity.class);
        }

        // The next activity receives the static identity values and the verify-password flag.
        intent.putExtra("USER_ID", userId);
        intent.putExtra("EMAIL", email);
        intent.putExtra("USERNAME", username);
        intent.putExtra("isFromVerifyPassword", fromVerifyPassword);

        startActivity(intent);
        // Close Current Screen
        finish();
    }

    final void startGoogleSignIn(){

        // Starts the interactive flow; the outcome arrives in onActivityResult under RC_SIGN_IN.
        Intent signInIntent = signInClient.i();
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    private void checkAccountBlocked() {

        // Posts to getIsAccountBlocked.php on serverIP through the pinned queue;
        // SignInResponseListener handles the answer.
        SignInRequest2 signInRequest2 = new SignInRequest2(this, Request.Method.POST, getString(R.string.serverIP)+ "/getIsAccountBlocked.php",
                new SignInResponseListener(this), new SignInErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(signInRequest2);

    }

    final void showErrorMessage(String message) {

        // Posting defers the dialog to the handler's thread, which is the main thread that created
        // it in onCreate.
        handler.post(new SignInErrorDialogRunnable(this, message));
    }

    final void restartApplication(){
        // MainActivity is started before the process is killed; System.exit runs only if
        // killProcess has not already ended it.
        startActivity(new Intent(this, MainActivity.class));
        Process.killProcess(Process.myPid());
        System.exit(-1);
    }

    final void validateGoogleAccount(){

        // Get Google Account User Info
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);

        if (acct != null) {
            email = acct.d();
        } else {
            showErrorMessage(getString(R.string.cannotLogin));
            return;
        }

        if (email != null && email.length() >= 10) {
            username = email.substring(0, email.indexOf("@")).toLowerCase();
            String gmailChecking = email.substring(email.length() - 10, email.length());
            if (!gmailChecking.equals("@gmail.com")) {
                showToast(getString(R.string.cannotRegister),
                        getString(R.string.pleaseUseGmail));
                return;
            }
            // Rejects reserved usernames: exactly "wallet", or any name containing "wallet"
            // together with one of the listed words, such as "mywallethk".
            if (username.equals("wallet")
                    || (username.contains("wallet") && username.contains("hk"))
                    || (username.contains("wallet") && username.contains("hong") && username.contains("kong"))
                    || (username.contains("wallet") && username.contains("com"))
                    || (username.contains("wallet") && username.contains("net"))
                    || (username.contains("wallet") && username.contains("app"))
                    || (username.contains("wallet") && username.contains("fuck"))) {
                showToast(getString(R.string.cannotRegister),
                        getString(R.string.createUsernameFailed));
                return;
            }
        } else {
            showToast(getString(R.string.cannotRegister),
                    getString(R.string.getUserInformationFailed));
            return;
        }

        // The address "@gmail.com" passes the checks above but gives an empty username, which ends
        // here with getUserInformationFailed.
        if (!email.equals("") && !username.equals("")) {
            // A first-time sign-in asks the server whether the account is blocked; a returning
            // user or a null flag goes straight to openNextScreen.
            if (fromBackPressed != null && !fromBackPressed){
                checkAccountBlocked();
            } else {
                openNextScreen();
            }

        } else {
            showToast(getString(R.string.cannotRegister),
                    getString(R.string.getUserInformationFailed));
        }
    }

}

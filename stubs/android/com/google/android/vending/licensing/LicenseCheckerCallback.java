// Stand-in for Play Licensing's LicenseCheckerCallback (the licensing library is not served), with the member
// names the app implements: a(int) is allow, b(int) applicationError, c(int) dontAllow.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void a(int reason);

    void b(int errorCode);

    void c(int reason);
}

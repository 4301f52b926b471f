// Stand-in for Play Licensing's ServerManagedPolicy (n; not served). The stand-in LicenseChecker refuses
// whatever the policy, so it holds nothing.
package com.google.android.vending.licensing;

import android.content.Context;

public class n {
    public n(Context context, AESObfuscator obfuscator) {
    }
}

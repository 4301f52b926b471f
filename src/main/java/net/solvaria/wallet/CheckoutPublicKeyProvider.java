/*
 * Supplies the public key string for the checkout library by lazily filling the static
 * CheckoutApplication.password. On the first call it decrypts a fixed cipher text with a fixed key
 * through the application and caches the result statically; later calls return the cached value.
 * Any decryption failure returns null and leaves the cache empty.
 */
package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class CheckoutPublicKeyProvider
  extends h.b.a.a.n.c_2
{
  final CheckoutApplication application;
  
  CheckoutPublicKeyProvider(CheckoutApplication paramCheckoutApplication)
  {
    this.application = paramCheckoutApplication;
  }
  
  @Override
  public String getPublicKey()
  {
    // The null check makes decryption run once per process once it has succeeded, because the
    // decrypted value is kept in the static field.
    if (CheckoutApplication.getPassword() == null) {
      try
      {
        CheckoutApplication.password = this.application.decryptWithKey("WT9wvyL3mDDM2bBEgTAJXQ==:GIFX3AmPlANrGYYvYA27CBD7nN19pAhC+iwduws5T2s=:xpXNdl9BUPLIZMN7qEN4GsK53HNVwmyOi5afRigSPWbrWzWd0hJkDG3D9LHcRj0EQ2LXQv9El/XpH8V8K+QWq2Wsz7bFXx5RLxWSuCiAtBGvuL44mBXrSvA/NdTLpKwpjZvgtO6Pe7vc4FB7kfvpDAB2V+6cF6V/if7qk8wF2dUDxriMR1Wc+RZOzJT1SbGX8Yenz/OxCrA4rq0x35ALPBwzjhJOcc4wFH8sD7iwxa8v+4ntEoAaZ2QJ39q9ZNXHt/wzagkE9M5uPoAdqCVy7WyueuN1W0C7uzmMY6jpVRNAxYXPvQ08z0yy76d5GDvAW5jXLSgK7BIPXrU/oPmbbegd4jba/7Ra7kRGMMY44vpcfP2CLLkLg4N6DDuU5sljzk4tUcqzVx+LFx3TE0T2477ccAkrjPsm3HP6I2LrVkCCCfU6gsA8F+ewCx/7FGXnxxQGyhwPcKaTt8i1Q5SlH0K+QBk6VCoan/J2Rlw2oAyO9Sp93yQ+dd9fUuIqEHuJt8arLttEImAqIDJo5d/STQ==", CryptoUtil.parseKey("u0UBHKxRF9TaSyPW1EwYJA==:YAVIGuByyVrNorMGp0mfXGY2BBUB73kOh3myusbGM98="));
      }
      catch (UnsupportedEncodingException|GeneralSecurityException|IllegalArgumentException|NullPointerException localException)
      {
        // Returning null here leaves the password unset, so the next call tries the decryption
        // again.
        return null;
      }
    }
    return CheckoutApplication.getPassword();
  }
}

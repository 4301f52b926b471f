/*
 * Periodic job for the background service. It loads keys once, then reads the user's name and id
 * from encrypted preferences. After that it fetches transactions and reschedules itself every 60
 * seconds.
 */
package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class ScheduledServiceTask implements Runnable {
    final ScheduledService service;

    ScheduledServiceTask(ScheduledService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // The keys are built only while the cached key is null; later runs reuse the static
            // fields.
            if (ScheduledService.getCachedKey() == null) {
                ScheduledService.secretKey = CryptoUtil.keyFromString(service.decryptValue(service.getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(service.getString(R.string.keyofKeyString))));
                ScheduledService.secondaryKey = CryptoUtil.keyFromString(service.getString(R.string.passwordKeyString));
                ScheduledService.cachedKey = service.decryptValue(ScheduledService.decodeBase64(ScheduledService.encodeBase64(service.encryptAndCache(service.xorDecode(service.getString(R.string.passwordPartA), service.getString(R.string.passwordPartB)), ScheduledService.secondaryKey))), ScheduledService.secondaryKey);
            }
            // This needs the secretKey set above: each stored value is decrypted and then
            // Base64-decoded. The name and id are read again on every run.
            ScheduledService.username = ScheduledService.decodeBase64(service.decryptValue(service.getPreference(ScheduledService.encodeBase64("USERNAME")), ScheduledService.secretKey));
            ScheduledService.userId = ScheduledService.decodeBase64(service.decryptValue(service.getPreference(ScheduledService.encodeBase64("USER_ID")), ScheduledService.secretKey));
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // Returning here skips both the fetch and the repost, so polling stops until the task
            // is posted again.
            return;
        }
        service.fetchTransactions();
        service.handler.postDelayed(this, 60000);
    }
}

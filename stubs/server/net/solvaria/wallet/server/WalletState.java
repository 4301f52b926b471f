package net.solvaria.wallet.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the local wallet server stand-in (see WalletServer). All public methods
 * lock on this object, as the server does while it answers a request. Unknown usernames throw
 * IllegalArgumentException. Amounts are plain decimal strings such as "100" or "0.5".
 */
public final class WalletState {
    /** VIP colours in order; index i costs 500*i HKD and allows a balance of LIMITS[i]. */
    static final List<String> VIP = Arrays.asList("white", "green", "blue", "purple", "yellow", "red", "black");
    static final int[] LIMITS = {5000, 10000, 20000, 40000, 60000, 80000, 100000};
    static final String[] COUNTS = {"payCount", "receiveCount", "transferCount", "redPocketCount", "addValueSum"};

    static final class User {
        String username, userId, pin, vip = "white", gender = "", walletTitle = "", paidVip, addValuePassword, qrCode;
        BigDecimal value = BigDecimal.ZERO;
        boolean fingerprint, searchable = true, blocked, locked, info;
        int adPrizes;
        Map<String, String> homeStat = new HashMap<>();
        final Map<String, BigDecimal> counts = new HashMap<>();
        final Set<String> features = new HashSet<>();
        final Map<String, LocalDate> adDates = new HashMap<>();
        final List<Map<String, String>> pending = new ArrayList<>(), income = new ArrayList<>(), expense = new ArrayList<>();

        User(String username, String userId) {
            this.username = username;
            this.userId = userId;
        }

        void add(String count, BigDecimal by) {
            counts.merge(count, by, BigDecimal::add);
        }

        int count(String name) {
            return counts.getOrDefault(name, BigDecimal.ZERO).intValue();
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, String> adLinks = new HashMap<>();
    final Map<String, Integer> adDurations = new HashMap<>(), adViews = new HashMap<>();
    final Map<String, BigDecimal> stats = new HashMap<>();
    final List<Map<String, String>> incomes = new ArrayList<>(), reports = new ArrayList<>(), orders = new ArrayList<>();
    final Set<String> addValueOrders = new HashSet<>();
    String announcement, address = "", lastDate;
    int versionNumber = 1;
    boolean gameFunction = true, overCapacity;
    PublicKey purchaseKey;

    User byName(String username) {
        for (User u : users) {
            if (username == null || username.isEmpty()) break;
            if (u.username.equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    User byId(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) return u;
        }
        return null;
    }

    private User named(String username) {
        User u = byName(username);
        if (u == null) throw new IllegalArgumentException("No user " + username);
        return u;
    }

    /** Now as 19 characters. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Marks now as the last transaction time and returns it. */
    String stamp() {
        return lastDate = now();
    }

    boolean verified(String data, String signature) {
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(purchaseKey);
            s.update(data.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) { // no key set, or a malformed signature
            return false;
        }
    }

    static String fmt(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    // ---- public API for tests and for the operator ----

    /** Adds a signed-up user (user information created); pin is the 6-digit PIN or null. */
    public synchronized void addUser(String username, String userId, String balance, String pin) {
        if (byName(username) != null || byId(userId) != null) throw new IllegalArgumentException("Duplicate user");
        User u = new User(username, userId);
        u.value = new BigDecimal(balance);
        u.pin = pin;
        u.info = true;
        users.add(u);
    }

    public synchronized boolean hasUser(String username) {
        return byName(username) != null;
    }

    public synchronized String getBalance(String username) {
        return fmt(named(username).value);
    }

    public synchronized void setBalance(String username, String balance) {
        named(username).value = new BigDecimal(balance);
    }

    /** Credits value as the operator and queues a "Manual Add Value" transaction for the user. */
    public synchronized void manualAddValue(String username, String value) {
        User u = named(username);
        u.value = u.value.add(new BigDecimal(value));
        Map<String, String> t = new LinkedHashMap<>();
        t.put("username", "Wallet");
        t.put("value", value);
        t.put("date", stamp());
        t.put("type", "Manual Add Value");
        u.pending.add(t);
    }

    public synchronized String getPin(String username) {
        return named(username).pin;
    }

    public synchronized void setPin(String username, String pin) {
        named(username).pin = pin;
    }

    public synchronized boolean getFingerprint(String username) {
        return named(username).fingerprint;
    }

    public synchronized void setFingerprint(String username, boolean on) {
        named(username).fingerprint = on;
    }

    public synchronized boolean isSearchable(String username) {
        return named(username).searchable;
    }

    public synchronized void setSearchable(String username, boolean on) {
        named(username).searchable = on;
    }

    public synchronized void setBlocked(String username, boolean blocked) {
        named(username).blocked = blocked;
    }

    /** A locked user's payments, transfers and purchases answer "Transaction is locked". */
    public synchronized void setLocked(String username, boolean locked) {
        named(username).locked = locked;
    }

    public synchronized String getVipLevel(String username) {
        return named(username).vip;
    }

    public synchronized void setVipLevel(String username, String colour) {
        if (!VIP.contains(colour)) throw new IllegalArgumentException(colour);
        named(username).vip = colour;
    }

    public synchronized String getGender(String username) {
        return named(username).gender;
    }

    public synchronized String getWalletTitle(String username) {
        return named(username).walletTitle;
    }

    /**
     * Counts: payCount, receiveCount, transferCount, redPocketCount, addValueSum (the five
     * missions), addValueCount, donationCount, donationSum, transactionsCount, transactionsSum,
     * advertisementCount.
     */
    public synchronized int getCount(String username, String count) {
        return named(username).count(count);
    }

    public synchronized void setCount(String username, String count, int value) {
        named(username).counts.put(count, BigDecimal.valueOf(value));
    }

    /**
     * Features: CastValueByPayment, CustomBackgroundByPayment, CustomMusicByPayment (bought),
     * CastValueByMission, CustomBackgroundByMission, CustomMusicByMission, HKDPrizeByMission
     * (mission prizes claimed).
     */
    public synchronized boolean hasFeature(String username, String feature) {
        return named(username).features.contains(feature);
    }

    public synchronized void setFeature(String username, String feature, boolean on) {
        if (on) named(username).features.add(feature); else named(username).features.remove(feature);
    }

    /** Incoming transactions not yet cleared by the app: maps of username, value, date, type. */
    public synchronized List<Map<String, String>> getTransactions(String username) {
        return new ArrayList<>(named(username).pending);
    }

    /** History rows as sent (incomeUsername, expenseUsername, value, date, type). */
    public synchronized List<Map<String, String>> getIncomeHistory(String username) {
        return new ArrayList<>(named(username).income);
    }

    public synchronized List<Map<String, String>> getExpenseHistory(String username) {
        return new ArrayList<>(named(username).expense);
    }

    public synchronized String getQRCode(String username) {
        return named(username).qrCode;
    }

    /** "fullName@phoneNumber#address", or "" when none is set. */
    public synchronized String getAddress() {
        return address;
    }

    /** Text shown by the app's announcement screen; null or "" means none. */
    public synchronized void setAnnouncement(String text) {
        announcement = text;
    }

    public synchronized void setVersionNumber(int version) {
        versionNumber = version;
    }

    public synchronized void setGameFunction(boolean on) {
        gameFunction = on;
    }

    /** While true every .php request answers 503. */
    public synchronized void setOverCapacity(boolean on) {
        overCapacity = on;
    }

    /** Advertisement id "1".."10": its video link ("" = slot for lease) and its duration in milliseconds (the player counts it down in ms). */
    public synchronized void setAdvertisement(String id, String link, int durationMillis) {
        adLinks.put(id, link);
        adDurations.put(id, durationMillis);
    }

    public synchronized int getAdvertisementViews(String advertisement) {
        return adViews.getOrDefault(advertisement, 0);
    }

    /** Key that Play purchase data must be signed with (SHA1withRSA); none is set by default. */
    public synchronized void setPurchaseKey(PublicKey key) {
        purchaseKey = key;
    }

    /** Sums recorded by setStat.php: count and sum. */
    public synchronized String getStat(String name) {
        return fmt(stats.getOrDefault(name, BigDecimal.ZERO));
    }

    /** The wallet's own income rows (income.php), failure reports, and shop orders, as sent. */
    public synchronized List<Map<String, String>> getIncomes() {
        return new ArrayList<>(incomes);
    }

    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Map<String, String>> getOrders() {
        return new ArrayList<>(orders);
    }

    public synchronized String getLastTransactionDate() {
        return lastDate;
    }
}

/*
 * The single instance is created eagerly, and its getter always returns the same Boolean.TRUE
 * constant.
 */
package net.solvaria.wallet;

public class TrueFlag {

    // singleton instance
    private static TrueFlag INSTANCE = new TrueFlag();

    // flags
    private static final Boolean TRUE_VALUE = Boolean.TRUE;

    // retrieve singleton instance
    public static TrueFlag getInstance() {
        return INSTANCE;
    }

    public Boolean getTrueValue() {
        return TRUE_VALUE;
    }
}

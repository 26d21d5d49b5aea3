/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves:
 * only the flag that says whether fragments are adapted too.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean isCustomFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Stored but never read here, unlike AndroidAutoSize.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        isCustomFragment = customFragment;
        return this;
    }
}

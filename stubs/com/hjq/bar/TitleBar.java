/*
 * Stand-in for getActivity's TitleBar library (com.hjq.bar), which no registry here serves:
 * only the default style that new title bars take.
 */
package com.hjq.bar;

public class TitleBar {
    private static ITitleBarStyle sDefaultStyle;

    /**
     * Never read here, unlike the library.
     */
    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }
}

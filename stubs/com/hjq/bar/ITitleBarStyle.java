/*
 * Stand-in for getActivity's TitleBar library (com.hjq.bar), which no registry here serves:
 * the style type that TitleBar takes as its default.
 */
package com.hjq.bar;

/**
 * Empty here, unlike the library's style interface.
 */
public interface ITitleBarStyle {
}

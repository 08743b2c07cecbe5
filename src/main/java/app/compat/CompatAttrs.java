/*
 * Exposes the AppCompat theme attribute id as one constant.
 */
package app.compat;

/**
 * The AppCompat theme attribute that ThemeOverlayHelper reads beside android:theme.
 */
public abstract class CompatAttrs {
    public static final int THEME = androidx.appcompat.R.attr.theme;
}

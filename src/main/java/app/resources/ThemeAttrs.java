/*
 * Exposes the Material theme overlay attribute id as a single constant for overlay lookups.
 */
package app.resources;

/**
 * The theme attribute that names the default overlay style ThemeOverlayHelper applies.
 */
public abstract class ThemeAttrs {
    public static final int STYLE_ATTR = com.google.android.material.R.attr.materialThemeOverlay;
}

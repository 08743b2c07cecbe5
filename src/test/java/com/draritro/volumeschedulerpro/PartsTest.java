/*
 * Checks standalone components directly rather than through screens: LineHeightTextView line
 * heights, the overlay order of ThemeOverlayHelper.wrap, ExtendableSavedState parceling and two
 * activity-result contracts. They all share one created MainActivity as their context, so theme
 * lookups resolve against the app theme. attrs() builds single-attribute AttributeSets for the
 * constructors and for wrap.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.activity.result.ActivityResult;
import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.contract.PermissionsResultContract;
import app.contract.StartActivityContract;
import app.theme.ThemeOverlayHelper;
import state.ExtendableSavedState;
import textview.LineHeightTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The parts that offer public calls. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A created MainActivity supplies a themed context, so styles and attributes resolve against
     * the app theme.
     */
    private final Context context = Robolectric.buildActivity(MainActivity.class).create().get();

    private static AttributeSet attrs(int attr, String value) {
        // Builds an AttributeSet carrying one attribute, as if it had been read from a layout.
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    @Test
    public void lineHeightComesFromTheTextAppearanceUnlessTheViewSetsItsOwn() {
        LineHeightTextView fromAppearance = new LineHeightTextView(context,
                attrs(android.R.attr.textAppearance, "@style/TestLineHeightAppearance"));
        // With only a text appearance set, the line height is the appearance's 40.
        assertEquals(40, fromAppearance.getLineHeight());

        AttributeSet both = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TestLineHeightAppearance")
                .addAttribute(android.R.attr.lineHeight, "25px").build();
        // An explicit lineHeight of 25px overrides the appearance's 40.
        assertEquals(25, new LineHeightTextView(context, both).getLineHeight());

        LineHeightTextView later = new LineHeightTextView(context, null);
        // Applying the appearance after construction still yields 40.
        later.setTextAppearance(context, R.style.TestLineHeightAppearance);
        assertEquals(40, later.getLineHeight());
    }

    private static int accent(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        // data holds the resolved color as ARGB.
        return value.data;
    }

    @Test
    public void themeOverlayWrapsInTheDefaultOverlayStyleThenAndroidTheme() {
        // With no attributes and no default style, wrap returns the very same context.
        assertSame(context, ThemeOverlayHelper.wrap(context, null, 0, 0));
        // The default style's overlay gives an accent of 0xFF123456.
        Context wrapped = ThemeOverlayHelper.wrap(context, null, 0, R.style.TestDefaultStyleWithOverlay);
        assertEquals(0xFF123456, accent(wrapped));
        // android:theme is applied after the overlay style, so its 0xFF654321 wins.
        Context themed = ThemeOverlayHelper.wrap(context,
                attrs(android.R.attr.theme, "@style/TestAndroidThemeOverlay"), 0, R.style.TestDefaultStyleWithOverlay);
        assertEquals(0xFF654321, accent(themed));
        // wrap leaves the base context's theme unchanged.
        assertNotEquals(0xFF123456, accent(context));
    }

    @Test
    public void extendableSavedStateCarriesNamedBundlesThroughAParcel() {
        // EMPTY_STATE serves as the superstate, and the named bundles live in the states map.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle sheet = new Bundle();
        sheet.putInt("expanded", 3);
        state.states.put("sheet", sheet);
        state.states.put("empty", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end, where reading
        // would otherwise start.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        // Both entries survive with their contents intact, including the empty bundle.
        assertEquals(2, read.states.size());
        assertEquals(3, read.states.get("sheet").getInt("expanded"));
        assertTrue(read.states.get("empty").isEmpty());
    }

    @Test
    public void contractsTurnResultCodesAndIntentsIntoResults() {
        PermissionsResultContract permissions = new PermissionsResultContract();
        Intent granted = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"CAMERA", "SMS"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        // Grant codes 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so CAMERA maps to
        // true and SMS to false.
        Map result = permissions.parseResult(Activity.RESULT_OK, granted);
        assertEquals(Map.of("CAMERA", true, "SMS", false), result);
        // A cancelled result, a null intent or an intent without the extras each yields an empty
        // map.
        assertTrue(permissions.parseResult(Activity.RESULT_CANCELED, granted).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, null).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());

        Intent data = new Intent("picked");
        // StartActivityContract passes through the result code and the very same Intent, even for
        // a cancelled result.
        ActivityResult started = new StartActivityContract().parseResult(Activity.RESULT_CANCELED, data);
        assertEquals(Activity.RESULT_CANCELED, started.getResultCode());
        assertSame(data, started.getData());
    }
}

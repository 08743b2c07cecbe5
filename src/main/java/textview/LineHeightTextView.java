/*
 * Text view that, at construction, copies a line height from its text appearance when the theme
 * allows it and the view's own attributes set none. applyLineHeightFromAttrs first checks the
 * theme flag. It then asks hasLineHeightAttrs whether ATTRS_45 index 1 or 2 resolves. If neither
 * does, it reads the appearance reference at ATTRS_45 index 0 and hands it to applyLineHeight,
 * which tries ATTRS_44 index 2 and then index 4. setTextAppearance calls applyLineHeight directly.
 */
package textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import app.resources.ResourceIds;
import app.theme.ThemeOverlayHelper;

/**
 * Text view that applies the line height from its text appearance.
 */
public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Delegates with the platform textViewStyle as the default style attribute and no default
        // style resource.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlayHelper.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);

        applyLineHeightFromAttrs(attrs, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, @StyleRes int resourceId) {
        TypedArray a = theme.obtainStyledAttributes(
                resourceId,
                ResourceIds.ATTRS_44);

        int resolvedLineHeight = getFirstAttrValue(
                getContext(),
                a,
                ResourceIds.ATTRS_44_INDEX_2,
                ResourceIds.ATTRS_44_INDEX_4);

        a.recycle();

        // getFirstAttrValue returns -1 when neither attribute resolves, so a line height of 0 is
        // still applied.
        if (resolvedLineHeight >= 0) {
            //Value >= 0 = success
            setLineHeight(resolvedLineHeight);

        }

    }

    private static boolean isLineHeightEnabled(Context context) {
        // A theme that lacks this attribute counts as enabled.
        return MaterialAttributes.resolveBoolean(
                context,
                com.google.android.material.R.attr.textAppearanceLineHeightEnabled,
                true);
    }

    private static int getLineHeightAttr(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attributeSet,
                ResourceIds.ATTRS_45,
                defStyleAttr,
                defStyleRes);

        // -1 marks that no text appearance reference is set.
        @StyleRes
        int res = a.getResourceId(ResourceIds.ATTRS_45_INDEX_0, -1);
        a.recycle();
        return res;
    }

    private void applyLineHeightFromAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context themedContext = getContext();

        if (isLineHeightEnabled(themedContext)) {

            Resources.Theme theme = getContext().getTheme();

            //Only look further if the attributes carry no line height themselves
            if (!hasLineHeightAttrs(themedContext, theme, attrs, defStyleAttr, defStyleRes)) {
                //If they don't, try to find a resource ID from the attributes
                int resourceId = getLineHeightAttr(theme, attrs, defStyleAttr, defStyleRes);

                if (resourceId != -1) {
                    //If that has succeeded, apply the line height now
                    applyLineHeight(theme, resourceId);

                }
            }
        }
    }

    /**
     * Returns the pixel size of the first index in attrs that resolves to 0 or more, or -1 if none
     * does or attrs is empty. For example, index 2 unset and index 4 resolving to 20 px gives 20.
     */
    private static int getFirstAttrValue(Context context, TypedArray a, int... attrs) {
        int value = -1;
        for (int i = 0; i < attrs.length; ++i) {
            // The check runs before each read, so the loop stops right after the first success.
            if (value >= 0) {
                break;
            }

            value = MaterialResources.getDimensionPixelSize(context, a, attrs[i], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttrs(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                ResourceIds.ATTRS_45,
                defStyleAttr,
                defStyleRes);

        int lineHeightValue = getFirstAttrValue(
                context,
                a,
                ResourceIds.ATTRS_45_INDEX_1,
                ResourceIds.ATTRS_45_INDEX_2);

        a.recycle();

        // True when the attributes or style already give a line height, which then takes
        // precedence over the appearance.
        return lineHeightValue != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        // Unlike the constructor path, this applies the appearance's line height without checking
        // the view's own attributes.
        if (isLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            applyLineHeight(theme, resId);
        }
    }
}

/*
 * Builds a themed Context for a view from its XML attributes. It resolves a default style
 * attribute, wraps the context in a ContextThemeWrapper with that style, layers any requested
 * extra styles on top, and finally applies the theme named by android:theme or the compat theme
 * attribute. wrap is the entry point without extra styles. Each step reads attributes through
 * obtainStyledAttributes and recycles the TypedArray.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.compat.CompatAttrs;
import app.resources.ThemeAttrs;

public abstract class ThemeOverlayHelper {
	
	private static final int[] THEME_ATTRS = new int[] {
		android.R.attr.theme, CompatAttrs.THEME
	};
	
	private static final int[] DEFAULT_STYLE_ATTRS = new int[] {
		ThemeAttrs.STYLE_ATTR
	};

	private static int readOverlayAttr(Context context, AttributeSet set) {
		TypedArray a = context.obtainStyledAttributes(set, THEME_ATTRS);

		int systemValue = a.getResourceId(0, 0);
		int customValue = a.getResourceId(1, 0);

		a.recycle();

		// android:theme wins when set; the compat attribute is used only when the system attribute
		// resolves to 0.
		return (systemValue != 0) ? systemValue : customValue;
	}
	
	private static int[] readResourceIds(Context context, AttributeSet set, int[] ids, int defStyleAttr, int defStyleRes) {
		int[] result = new int[ids.length];
		
		// An empty id list skips obtainStyledAttributes and yields an empty array, which is what
		// wrap passes in.
		if (ids.length > 0) {
			TypedArray a = context.obtainStyledAttributes(set, ids, defStyleAttr, defStyleRes);
			
			for (int i = 0; i < ids.length; i++) {
				result[i] = a.getResourceId(i, 0);
			}
			
			a.recycle();
		}
		
		return result;
	}
	
	private static int readDefaultStyle(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
		// DEFAULT_STYLE_ATTRS has one entry, so element 0 is the resolved default style, or 0 if
		// it is unset.
		return readResourceIds(context, set, DEFAULT_STYLE_ATTRS, defStyleAttr, defStyleRes)[0];
	}
	
	public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
		return wrapWithStyles(context, set, defStyleAttr, defStyleRes, new int[0]);
	}
	
	public static Context wrapWithStyles(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] styles) {
		int defaultStyle = readDefaultStyle(context, set, defStyleAttr, defStyleRes);
		
		// the context already wraps the same theme
		boolean sameTheme = context instanceof ContextThemeWrapper &&
			((ContextThemeWrapper) context).getThemeResId() == defaultStyle;
		
		// When there is no default style, or the context is already a wrapper on that style, the
		// original context is returned and neither the extra styles nor the overlay are applied.
		if (defaultStyle == 0 || sameTheme) {
			return context;
		}
		
		Context dupContext = new ContextThemeWrapper(context, defaultStyle);
		
		int[] resourceIds = readResourceIds(context, set, styles, defStyleAttr, defStyleRes);
		
		for (int resourceId : resourceIds) {
			if (resourceId != 0) {
				// force set to true lets each style override values set before it, so later
				// entries in styles win over earlier ones.
				dupContext.getTheme().applyStyle(resourceId, true);
			}
		}
		
		int overlayResourceId = readOverlayAttr(context, set);
		
		if (overlayResourceId != 0) {
			// Applied last, so the theme overlay overrides both the default style and the extra
			// styles.
			dupContext.getTheme().applyStyle(overlayResourceId, true);
		}
		
		return dupContext;
	}
}

/*
 * Acts on and reads views under Robolectric: settle runs pending work and lays a window out, texts
 * and find walk a view tree depth first, and row, tapPopupItem, dialog and tapButton find and tap
 * what a user would. Taps end by idling the main looper, so their posted handlers run before the
 * caller asserts. open builds an activity and settles it, and nextStartedActivity pops the intents
 * Robolectric recorded in place of starting them.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What a user does and sees, for the tests and the start. */
final class Ui {

    /** Lets the loaders' threads and the main looper finish, then lays the window out. */
    static void settle(View root) {
        // Twenty rounds of idle followed by a 25 ms sleep give background threads about half a
        // second in all; each idle runs what they have posted so far.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact specs at the current size re-measure without resizing, and layout then places the
        // children, so child counts, line counts and positions reflect the latest data.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    static void settle(Activity activity) {
        settle(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under view, in drawing order. */
    static List<String> texts(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, children included; views with empty text
        // add nothing.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Android 15 puts a narrow no-break space before AM and PM
                out.add(((TextView) view).getText().toString().replace('\u202f', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    /** The view under root that shows text, or null. */
    static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the whole text must match, not just part of it.
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The list row that shows text. */
    static View row(ListView list, String text) {
        // Only the rows the ListView has laid out are its children, so the wanted row must be on
        // screen after settling.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the item titled title in the popup menu on top. */
    static void tapPopupItem(String title) {
        // The popup's content is either the list itself or a view that holds it.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : find(content, ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        // Items come from the adapter rather than from laid-out children, so every item can be
        // matched.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf uses the item's toString, which for a menu item is expected to be its
            // title.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The adapter builds a fresh view for the click, and the position doubles as the
                // id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Class.cast lets null through, so this returns null when nothing matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first view under root, root included, that matches. */
    static View find(View root, Predicate<View> match) {
        // Pre-order and depth first: root, then each child's subtree in turn, so the first match
        // in drawing order wins.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, laid out. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Settled so its buttons and list exist with their sizes before any tap.
        settle(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** The showing dialog, laid out, one of whose texts contains text. */
    static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                settle(dialog.getWindow().getDecorView());
                // Matches as a substring of the joined list, so text can be part of a single text.
                if (texts(dialog.getWindow().getDecorView()).toString().contains(text)) {
                    return dialog;
                }
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Taps the dialog's button (DialogInterface.BUTTON_POSITIVE, ...). */
    static void tapButton(Dialog dialog, int which) {
        // The AppCompat and framework AlertDialog each have their own getButton; DatePickerDialog
        // and TimePickerDialog extend the framework one, and any other Dialog type throws
        // ClassCastException.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Button clicks post their callbacks and the dismiss; idling runs them before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStartedActivity() {
        // Pops the oldest recorded intent, or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that intent names, as Android starts it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate and resume and makes the window visible; settling
        // then lets the loaders deliver their data.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }
}

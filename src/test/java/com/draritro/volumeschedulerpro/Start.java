/*
 * Opens the launcher activity the way the system would and dumps what it shows: texts to standard
 * output, and PNG images of the window and of each dialog still showing. It asserts nothing, so it
 * serves as a runnable start, not a check. Activities the app tried to start are listed but never
 * opened.
 */
package com.draritro.volumeschedulerpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does: MyApplication, then the activity that the
 * manifest marks MAIN/LAUNCHER. Prints the texts on screen and writes target/main-screen.png
 * (and target/dialog-N.png for each dialog on top). Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the activity is the one the
        // manifest declares, not one named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity; setup runs
        // create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Ui.settle(activity);
        System.out.println("== " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView(), "target/main-screen.png");
        int n = 0;
        // Every dialog ever shown is listed, but only those still showing are printed and drawn,
        // numbered from 1.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + (++n));
                show(dialog.getWindow().getDecorView(), "target/dialog-" + n + ".png");
            }
        }
        Intent next;
        // Drains the recorded intents; none of them is started.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("== started " + next);
        }
    }

    static void show(View root, String png) throws Exception {
        for (String text : Ui.texts(root)) {
            System.out.println(text);
        }
        // The bitmap takes the root's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target directory makes this
        // throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png);
    }
}

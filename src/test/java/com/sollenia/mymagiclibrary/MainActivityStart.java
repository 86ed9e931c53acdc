/*
 * Starts the card-search server, builds MainActivity with native graphics, then idles the main
 * looper so requests made on start and layout can finish before anything is read. printTexts then
 * walks the window's view tree, and the same window is drawn into a bitmap and written to disk. It
 * makes no assertions, so it passes unless a step throws.
 */
package com.sollenia.mymagiclibrary;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollenia.mymagiclibrary.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cardsearch.CardSearchServer;

/**
 * The start: MainActivity under Robolectric against the stand-in card-search server; prints the
 * texts on the screen and saves target/main-activity.png. Run with: mvn test -Dtest=MainActivityStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStart {

    @Test
    public void start() throws Exception {
        System.out.println("card-search server: " + CardSearchServer.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle the decor view may not have been laid out, and its size would be zero.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-activity.png");
    }

    private static void printTexts(View view) {
        // Only TextViews that are shown and have text are printed; ViewGroups are walked
        // depth-first in child order, so texts appear in view-tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.lansalin.jdapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lansalin.jdapp.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the app as a phone runs it, from the manifest's Application and launcher,
 * against the backend stand-in. It follows the screens the app opens by itself, prints each one
 * and saves a picture of it as target/screens/N-Name.png, and stops at a screen that waits for the
 * user. Run with {@code mvn -B -q test -Dtest=Start}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; shown != null; n++) {
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String name = shown.getClass().getSimpleName();
            File png = new File(dir, n + "-" + name + ".png");
            save(shown.getWindow().getDecorView(), png);
            System.out.println("shown: " + name + " (" + png + ")");
            Intent next = nextStarted(shown);
            shown = next == null ? null : launch(next);
        }
    }

    /** The next screen the app opens by itself, waiting up to 10 s of its own clock, or null. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

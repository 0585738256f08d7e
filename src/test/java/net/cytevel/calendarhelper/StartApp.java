/*
 * Runs the start example as a test. It brings up the code server, the calendars and the calendar
 * permissions before starting MainActivity. It then prints each shown text and draws the decor
 * view into a PNG.
 */
package net.cytevel.calendarhelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): does the host's part, starts MainActivity under Robolectric, prints
 * what the screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.codeServer();
        AppHost.calendars();
        AppHost.grantCalendar();
        MainActivity activity = AppHost.start();

        View root = activity.getWindow().getDecorView();
        for (String text : AppHost.texts(root)) {
            System.out.println("| " + text);
        }
        // The bitmap takes the decor view's laid-out size, and the class's native graphics mode
        // lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/home.png");
    }
}

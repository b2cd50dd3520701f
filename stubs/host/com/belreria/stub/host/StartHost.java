// Does the host's part of starting the app, under Robolectric (there is no phone or emulator here):
// starts the backend stand-in and points the app at it, sets a location fix, lets Robolectric create
// MyApplication from the manifest, launches the manifest's launcher activity, opens the screens it
// starts, waits until MainActivity's home tab has its data, then saves the screen as
// target/start-screen.png and prints the texts shown. Run: mvn -B -Pstart test (see README).
package com.belreria.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belreria.customer.R;
import com.belreria.stub.location.LocationDevice;
import com.belreria.stub.server.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("belreria.baseUrl", BackendStub.start().baseUrl());
        LocationDevice.setFix(23.13, 113.26, "广东省", "广州市", "020");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        for (long end = System.currentTimeMillis() + 20000; !screen.getClass().getSimpleName().equals("MainActivity"); ) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) screen = open(next);
            else if (System.currentTimeMillis() > end) throw new AssertionError("MainActivity did not open");
            else idle(100);
        }
        View home = screen.getWindow().getDecorView();
        ListView services = home.findViewById(R.id.layout_listView);
        for (long end = System.currentTimeMillis() + 20000; (services.getAdapter() == null || services.getAdapter().getCount() == 0) && System.currentTimeMillis() < end; )
            idle(100);
        idle(3000); // images
        Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + screen.getClass().getName() + " (picture: target/start-screen.png)");
        printTexts(home);
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}

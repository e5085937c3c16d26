/*
 * Boots the app the way a device would and records what the user first sees. Content providers are
 * created first, then the launcher intent is followed through the activities each screen starts.
 * The screen left in front is printed with every visible, non-empty text and drawn into a PNG
 * under target.
 */
package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app (README: "Start"): the Application from the manifest, then the
 * launcher activity and each activity it starts in turn, set up, resumed and visible. Prints the
 * activity in front and the texts on its screen, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static { Backend.start(); } // before ConstUrl loads

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // Each screen may start the next one, so the loop follows the started intents; the cap of
        // five hops bounds a chain of screens that keep starting one another.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Idling the main looper lets posted work run, such as a delayed start of the next
            // screen, before the test asks which activity was started.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("In front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        // The decor view was laid out by visible(), so its size gives the bitmap's dimensions; the
        // native graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    /** Creates the manifest's content providers, as Android does when it starts the app's process. */
    public static void installProviders(Application app) throws Exception {
        // GET_PROVIDERS fills the providers array from the manifest; each entry is built by class
        // name and given its ProviderInfo through create(info).
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    private static void printTexts(View view) {
        // Hidden or gone subtrees are skipped entirely, so only texts a user could see are
        // printed, in depth-first child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

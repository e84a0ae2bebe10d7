/*
 * Stand-in for the Android host (device and launcher): Robolectric starts the app as Android
 * would, App first, then the manifest's LAUNCHER activity, and this prints what the first
 * screen shows. When nothing answers at doctor.baseUrl (the port the build reserves), it starts
 * the stand-in server there first and stops it at the end. Not a test: surefire leaves it out
 * unless named, see README.md (mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        URL url = new URL(System.getProperty("doctor.baseUrl"));
        StubServer server = answers(url) ? null : StubServer.start(url.getPort());
        try {
            run();
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static boolean answers(URL url) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = start(intent);
        // follow the screens the app opens by itself (e.g. the main screen for a stored user)
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            top = start(next);
        }
        System.out.println("Screen: " + top.getClass().getName());
        print(top.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // network answers arrive on other threads and are posted to the main looper
        for (int i = 0; i < 20; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText
                    ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0 && !"[null]".equals(shown.toString())) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

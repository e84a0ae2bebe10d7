package com.fenvolix.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.fenvolix.doctor.api.Api;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.util.ApiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Runs the app as Robolectric builds it (App, then the screens) against a fresh stand-in server
 * per test, on the port the build reserved and passed in doctor.baseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static TestScheduler held;

    @Before
    public void startServer() {
        String url = System.getProperty("doctor.baseUrl");
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        server = StubServer.start(port);
    }

    @After
    public void stopServer() {
        // Screens left open would stay on the static bus and hear the next test's events.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        screens.clear();
        server.stop();
    }

    /** Stores the demo user as the login screen does. */
    protected static void logIn() {
        SpUtil.putValue("userid", "1");
        SpUtil.putValue("phone", "13800000000");
        SpUtil.putValue("nick_name", "demo");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = launch(type, intent);
        settle();
        return activity;
    }

    /**
     * Starts the screen with the requests it makes on start held back, so that what the test does
     * next comes before their answers; release() lets them go.
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            return launch(type, intent);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    protected static void release() {
        held.triggerActions();
        settle();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen the app asked for last, and checks that it is of the given type. */
    protected static <T extends Activity> T next(Class<T> type) {
        return start(type, nextIntent(type));
    }

    /** What the app asked to start last, checked to be the given screen. */
    protected static Intent nextIntent(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertTrue(intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /**
     * Lets the network answers, which come on io threads, reach the main looper: runs it until no
     * request of the app's client has been running for a while.
     */
    protected static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) retrofit().callFactory()).dispatcher();
        for (int quiet = 0, i = 0; quiet < 4 && i < 400; i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static Retrofit retrofit() {
        try {
            Field field = ApiService.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            return (Retrofit) field.get(ApiService.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The picture Glide put in the view: the model of the view's request. */
    protected static Object shown(ImageView view) throws ReflectiveOperationException {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of the screen's list, laid out. */
    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Logs in and opens the main screen's mine tab. */
    protected static MainActivity mine() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // A radio button has no click listener of its own: performClick answers false.
        main.findViewById(R.id.rb_5).performClick();
        settle();
        return main;
    }

    /** Logs in and taps one of the mine tab's entries. */
    protected static void mine(int entry) {
        click(mine(), entry);
    }

    /**
     * Taps add (a photo grid's add cell or the avatar) and picks a picture from the gallery, as a
     * user who granted camera and storage does: the gallery answers with a picture made here.
     */
    protected static void pickFromGallery(Activity activity, View add) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectPhotoDialog.REQUEST_ALBUM, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File file = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** A page or picture of the server as a browser gets it. */
    protected static String fetch(String url) {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page the screen's web view loaded, as the server serves it. */
    protected static String webPage(Activity activity) {
        return fetch(shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    protected static Api api() {
        return ApiUtil.getApi();
    }

    /** What the server now answers, read through the app's own Api. */
    protected static <T> T read(Observable<HttpResult<T>> call) {
        HttpResult<T> result = call.blockingFirst();
        assertTrue(result.msg, result.isSuccess());
        return result.data;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

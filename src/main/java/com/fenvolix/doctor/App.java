/*
 * Sets up the app process when it starts: it configures the shared API client with a base URL and
 * a request interceptor, then preference storage, image loading for nine-grid views, screen
 * density and crash reporting. The interceptor calls SpUtil.getUserId() each time a request is
 * sent, not at setup time, so a user id stored later is picked up by later requests. Crash uploads
 * are enabled only for the process whose name matches the package name, or when that name cannot
 * be read. Each time an activity starts, its status bar gets the action-bar drawable and dark
 * icons.
 */
package com.fenvolix.doctor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.sofia.Sofia;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.api.ApiServiceOptions;
import com.fenvolix.common.api.UserIdInterceptor;
import com.fenvolix.common.base.BaseApplication;
import com.fenvolix.common.util.Density;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.doctor.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.isDebug = false;
        ApiServiceOptions options = new ApiServiceOptions("https://app.example/PioneerTimes/");
        options.setInterceptors(new UserIdInterceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Every outgoing request gets a patient_id query parameter. Any parameters already
                // in the URL are kept.
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("patient_id", SpUtil.getUserId())
                        .build();
                request = request.newBuilder().url(url).build();
                return chain.proceed(request);
            }
        });
        ApiService.init(this, options);
        SpUtil.init(this, "doctor");
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                GlideUtil.showWithUrl(url, imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Returning null means no cached bitmap is offered for any URL.
                return null;
            }
        });
        Density.setDensity(this, 360);
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // Each Android process runs its own onCreate, so the name of the current process is looked
        // up here to tell the main process apart from extra ones.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The result is true for the main process, whose name equals the package name. It is also
        // true when the name is unknown (null). A process named like "<package>:remote" gets
        // false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Sofia.with(activity)
                .statusBarBackground(activity.getResources().getDrawable(R.drawable.bg_actionbar))
                .statusBarDarkFont();
    }

    /**
     * Returns the trimmed first line of /proc/<pid>/cmdline. It returns null if reading fails or
     * the file has no line. The reader is closed in the finally block whether or not reading
     * succeeded.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // In cmdline the name is followed by NUL characters. trim() removes every
                // character at or below a space, NUL included, so the result compares equal to the
                // package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}

/*
 * Stand-in for the app-update library's update.UpdateAppUtils, which no registry here serves:
 * update() shows the prompt on the foreground activity; its confirm downloads the apk (the URL
 * honours the api.host setting, as NoHttp's) into the app's files dir on a background thread.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Application app;
    /** The activity created or resumed last and not destroyed since. */
    private static Activity current;

    private String apkUrl;
    private UpdateConfig config = new UpdateConfig();
    private String title;
    private String content;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /** Called by NoHttp.initialize: getInstance() has no context, so the stand-in keeps track of one. */
    public static void watch(Application application) {
        app = application;
        current = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { current = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { current = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    /** A forced update has no cancel button and cannot be dismissed. */
    public void update() {
        final String url = apkUrl;
        AlertDialog.Builder builder = new AlertDialog.Builder(current)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> new Thread(() -> download(url)).start());
        if (!config.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * The apk is only saved under getFilesDir and logged: no progress is shown and nothing
     * installs it, unlike the real update library, which goes on to install the downloaded apk.
     */
    private static void download(String url) {
        File apk = new File(app.getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = new URL(NoHttp.apiHost(url)).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Log.i("UpdateAppUtils", "downloaded " + apk);
        } catch (Exception e) {
            Log.w("UpdateAppUtils", "download failed: " + url, e);
        }
    }
}

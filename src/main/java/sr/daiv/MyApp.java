/*
 * Application that keeps itself in a static field and starts the ad helper when the process
 * starts.
 */
package sr.daiv;

import android.app.Application;

public class MyApp extends Application {

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AdSdkHelper.init(instance);
    }
}

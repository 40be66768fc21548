/*
 * Initializes the ad SDK once per process and hands out its manager. init goes through initSdk,
 * which builds a TTAdConfig in buildConfig and calls TTAdSdk.init only while the static
 * initialized flag is still false, then sets the flag. getAdManager throws a RuntimeException
 * until init has run, so init must come first.
 */
package sr.daiv;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲初始化
 */
public class AdSdkHelper {

    /**
     * Set right after the first TTAdSdk.init call. Later init calls then do nothing, and
     * getAdManager checks this flag before returning the manager.
     */
    private static boolean initialized = false;

    /**
     * 单例,初始化AdSdk
     */
    private static void initSdk(Context context){
        if (!initialized){
            //TTAdSdk 单例模式初始化
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    public static TTAdManager getAdManager(){
        //未初始化即调用广告相关接口时抛出异常
        if (!initialized){
            throw  new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context){
        initSdk(context);
    }

    /**
     * 配置TTAdConfig
     */
    private static TTAdConfig buildConfig(Context context){

        // 允许直接下载的网络类型
        int directDownloadNetworkType[] = {4, 3, 5};

        // The app id comes from AppConstants, and the network type array above is passed in as it
        // stands.
        return new TTAdConfig.Builder()
                .appId(AppConstants.appId)
                .useTextureView(true)
                .appName("音标小助手")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(directDownloadNetworkType)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }
}

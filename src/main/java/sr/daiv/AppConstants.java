/*
 * Global static values: the privacy notice shown by RootActivity's startup dialog, ad SDK
 * identifiers, an agreement flag and a screen-size array, all of them mutable.
 */
package sr.daiv;

public class AppConstants {

    // 隐私政策文字
    public static String privacyNotice = "根据相关法律法规要求,我们更新完善了《用户协议》（其他->用户协议）与《隐私政策》（其他->隐私政策）,建议您仔细阅读相关条款。" +
            "在您同意并接受后,即可正常使用App所有功能。";

    public static String appId = "YOUR_APP_ID";
    public static String appIdSecondary = "YOUR_SECONDARY_CODE_ID";

    public static String adCodeId = "YOUR_AD_CODE_ID";

    public static boolean agreed = false;

    public static int[] screenSize;
}

// Stand-in for the ByteDance ad SDK's TTAdConfig, written for this app: nothing is configured,
// the builder only takes the settings.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public static class Builder {

        /**
         * This stub ignores the value and every other builder setting, and build returns an empty
         * config. The SDK's builder keeps these settings, including the app id, for TTAdSdk.init.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

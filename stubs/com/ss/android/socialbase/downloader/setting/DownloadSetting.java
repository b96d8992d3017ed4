// Stand-in for the downloader engine's DownloadSetting: the global settings' bug-fix flags, which the
// engine gets from its server; here setBugFix sets them.
package com.ss.android.socialbase.downloader.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadSetting {
    private static final DownloadSetting GLOBAL = new DownloadSetting();
    private static final Map<String, Boolean> BUG_FIX = new ConcurrentHashMap<>();

    public static DownloadSetting obtainGlobal() {
        return GLOBAL;
    }

    public static void setBugFix(String key, boolean on) {
        BUG_FIX.put(key, on);
    }

    /**
     * A key that setBugFix never set always returns defaultValue.
     */
    public boolean optBugFix(String key, boolean defaultValue) {
        Boolean on = BUG_FIX.get(key);
        return on != null ? on : defaultValue;
    }
}

// Stand-in for the ad SDK's privacy controller.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract String getDevImei();
    public abstract boolean isCanUsePhoneState();
    public abstract LocationProvider getTTLocation();
    public abstract boolean isCanUseLocation();
}

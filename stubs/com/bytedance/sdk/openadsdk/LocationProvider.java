// Stand-in for the ad SDK's location provider type.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}

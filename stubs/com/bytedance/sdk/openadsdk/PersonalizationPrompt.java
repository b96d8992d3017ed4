// Stand-in for the ad SDK's personalization prompt type.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}

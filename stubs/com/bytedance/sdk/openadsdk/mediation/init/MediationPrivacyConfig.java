// Stand-in for the CSJ ad SDK's mediation privacy config base: nothing custom, personal ads on.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Collections;
import java.util.List;

public abstract class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override public List<String> getCustomDevImeis() { return Collections.emptyList(); }
    @Override public List<String> getCustomAppList() { return Collections.emptyList(); }
    @Override public boolean isLimitPersonalAds() { return false; }
    @Override public boolean isProgrammaticRecommend() { return true; }
}

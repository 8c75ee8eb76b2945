// Stand-in for the ad mediation's adapter API: an interstitial load request and its common part.
package com.tapsdk.tapad.group.adapter;

public final class AdapterInterstitialLoadRequest {
    private final Common common;

    public AdapterInterstitialLoadRequest(String placementId) {
        common = new Common(placementId);
    }

    public Common getCommon() {
        return common;
    }

    public static final class Common {
        private final String placementId;

        Common(String placementId) {
            this.placementId = placementId;
        }

        public String getPlacementId() {
            return placementId;
        }
    }
}

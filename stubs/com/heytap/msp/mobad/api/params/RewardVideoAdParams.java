// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}

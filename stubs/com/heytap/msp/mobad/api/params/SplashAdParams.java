// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}

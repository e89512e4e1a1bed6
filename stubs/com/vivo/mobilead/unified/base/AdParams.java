// Stand-in for the vivo ad SDK's ad request parameters.
package com.vivo.mobilead.unified.base;

/**
 * Keeps only the position id; the refresh interval given to the builder is ignored.
 */
public class AdParams {
    public final String posId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}

// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.AdSlot: an ad request's code id and
// accepted image size.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.imageAcceptedWidth = builder.imageAcceptedWidth;
        this.imageAcceptedHeight = builder.imageAcceptedHeight;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * The size is stored but this stub gives no getter for it, unlike the SDK's AdSlot, which
         * exposes it.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            this.imageAcceptedWidth = width;
            this.imageAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

/*
 * Holds only the code id, unlike the SDK's slot.
 */
package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's ad request: the code id of the ad place asked for. */
public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

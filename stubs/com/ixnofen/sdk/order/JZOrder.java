// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk.order;

/** An order that JZSDK's service created. */
public class JZOrder {
    private final String sdkOrderId;
    private final String cpOrderId;
    private final String extension;

    public JZOrder(String sdkOrderId, String cpOrderId, String extension) {
        this.sdkOrderId = sdkOrderId;
        this.cpOrderId = cpOrderId;
        this.extension = extension;
    }

    public String getSdk_orderid() {
        return sdkOrderId;
    }

    public String getCp_orderid() {
        return cpOrderId;
    }

    public String getExtension() {
        return extension;
    }
}

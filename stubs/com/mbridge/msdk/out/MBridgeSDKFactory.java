/* Stand-in for Mintegral's MBridgeSDKFactory (not served here): hands out the one SDK object. */
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return sdk; }
}

/* Stand-in for Play Billing's AccountIdentifiers; the stand-in's purchases carry none. */
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private AccountIdentifiers() {}
}

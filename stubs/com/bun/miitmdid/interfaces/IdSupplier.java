// Stand-in for the MSA device-id SDK (not served): the ids a device supplies.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}

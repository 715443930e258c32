package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's id supplier (com.bun.miitmdid), which no registry serves.
 */
public interface IdSupplier {
    String getOAID();
}

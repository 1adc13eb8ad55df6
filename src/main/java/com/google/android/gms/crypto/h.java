package com.google.android.gms.crypto;

/**
 * One cipher step, run on the state its implementation holds.
 */
interface h {
    void ᵔˎ(byte[] first, byte[] second);
}

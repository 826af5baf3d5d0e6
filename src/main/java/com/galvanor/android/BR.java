/*
 * Declares one integer constant, _all, set to zero, and nothing else.
 */
package com.galvanor.android;

public class BR {
    public static final int _all = 0;
}

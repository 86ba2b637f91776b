/*
 * Holds one constant flag, a boxed Boolean set to true.
 */
package com.telmera.wiline;

public final class Flags {
    public static final Boolean ENABLED = true;
}

/*
 * Holds one int, kind, set once by the constructor.
 */
package com.raseltelecom.topup.screens;

public final class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}

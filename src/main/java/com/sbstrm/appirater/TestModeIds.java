/*
 * Holds a single integer resource id constant, appirator_test_mode.
 */
package com.sbstrm.appirater;

public final class TestModeIds {
    public static final int appirator_test_mode = 2131296256;
}

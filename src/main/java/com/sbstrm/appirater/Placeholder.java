/*
 * Empty final class with no members or behavior.
 */
package com.sbstrm.appirater;

public final class Placeholder {
}

/*
 * Stand-in for the item type of an outside menu library: a() is the item's id.
 */
package com.b.a.a.a;

public interface a {
    int a();
}

/*
 * Stand-in for an outside menu library's item-click listener type, which MainFragment implements;
 * nothing here calls it.
 */
package com.b.a.a.a;

public interface f {
    void a(a item);
}

/*
 * Single-method test that decides whether a given string matches.
 */
package com.ralvivan;

interface StringPredicate {
    boolean matches(String s);
}

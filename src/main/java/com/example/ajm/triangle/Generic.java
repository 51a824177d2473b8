/*
 * A java.security.Provider subclass that passes name, version and info straight to the superclass
 * constructor.
 */
package com.example.ajm.triangle;

import java.security.Provider;

public class Generic extends Provider {
    protected Generic(String name, double version, String info) {
        super(name, version, info);
    }
}

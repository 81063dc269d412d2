package com.lormevo.applib;

public final class R {
    private R() {
    }
}

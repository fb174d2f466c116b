package com.util.cannedboy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** 002_cannedboy's start, run by name (README): the host's part, then what a person would see. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host.engine();
        Host.run(CannedBoyService::addCannedBoy);
    }
}

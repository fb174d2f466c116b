package com.util.cannedboy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** 003_cannedboy's start, run by name (README): the host's part, then what a person would see. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Host.engine();
		// The first character comes through Sample's entry, the others by index.
		Host.run(chIndex -> {
			if (chIndex == 0)
				Sample.addCannedBoy();
			else
				CannedBoyService.addCannedBoy(chIndex);
		});
	}
}

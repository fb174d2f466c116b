/*
 * Starts the floating-character service with character index 0.
 */
package com.util.cannedboy;

public class Sample {

	public static void addCannedBoy()
	{
		CannedBoyService.addCannedBoy(0);
	}
}

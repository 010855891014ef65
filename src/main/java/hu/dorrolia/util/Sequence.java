package hu.dorrolia.util;

public class Sequence {
	private static int strCounter = 0;

	/**
	 * This method resets sequence numbering
	 */
	public static synchronized void reset() {
		strCounter = 0;
	}

	/**
	 * Generates next sequence number and returns it as a string
	 * @return Next sequence number
	 */
	public static synchronized String nextStringValue() {
		// Post-increment, so the first value after reset is "0". Past Integer.MAX_VALUE the values
		// go negative.
		return Integer.toString(strCounter++);
	}
}

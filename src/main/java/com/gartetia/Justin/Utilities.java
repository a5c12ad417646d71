package com.gartetia.Justin;

/**
 * Time and progress arithmetic for the player screens: the labels show m:ss (h:mm:ss from one
 * hour on) and the seek bar works on a 0 to 100 scale.
 */
public class Utilities {

	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / (1000 * 60 * 60);
		long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (milliseconds % (1000 * 60)) / 1000;

		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// A track whose length is not known yet has no percentage to show.
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}

}

package com.talvovex.entity;

public class StarCalculator {
	/**
	 * Distance per coin: at least 0.8 gives 3 stars, so 40 over 50 gives 3. With 0 coins, a
	 * positive distance gives 3 and a distance of 0 gives 1.
	 */
	public static int computeStars(int numCoins, int totalDistance, int maxDistance) {
		float ratio = (1.0f * totalDistance / numCoins);
		int stars = 1;
		if (ratio >= 0.8f) {
			stars = 3;
		} else if (ratio >= 0.5f) {
			stars = 2;
		}

		return stars;
	}

	public static int computeStarsAgain(int numCoins, int totalDistance, int maxDistance) {
		float ratio = (1.0f * totalDistance / numCoins);
		int stars = 1;
		if (ratio >= 0.8f) {
			stars = 3;
		} else if (ratio >= 0.5f) {
			stars = 2;
		}
		return stars;
	}
}

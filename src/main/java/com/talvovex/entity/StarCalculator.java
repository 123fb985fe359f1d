package com.talvovex.entity;

public class StarCalculator {
	/**
	 * Score over the level's point total: at least 0.8 gives 3 stars, so 40 over 50 gives 3. With a
	 * point total of 0, a positive score gives 3 and a score of 0 gives 1.
	 */
	public static int computeStars(int pointTotal, int score, int retryCount) {
		float ratio = (1.0f * score / pointTotal);
		int stars = 1;
		if (ratio >= 0.8f) {
			stars = 3;
		} else if (ratio >= 0.5f) {
			stars = 2;
		}

		return stars;
	}

	public static int computeBonusStars(int pointTotal, int score, int retryCount) {
		float ratio = (1.0f * score / pointTotal);
		int stars = 1;
		if (ratio >= 0.8f) {
			stars = 3;
		} else if (ratio >= 0.5f) {
			stars = 2;
		}
		return stars;
	}
}

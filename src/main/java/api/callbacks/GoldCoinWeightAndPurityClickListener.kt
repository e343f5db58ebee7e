package api.callbacks

/**
 * The gold coin page as the weight and purity sheets see it: the screen their option rows filter.
 */
interface GoldCoinWeightAndPurityClickListener

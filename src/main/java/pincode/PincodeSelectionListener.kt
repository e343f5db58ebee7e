package pincode

/**
 * Marks a screen that hosts the pincode sheet (PincodeBottomSheet) and takes its answer.
 */
interface PincodeSelectionListener

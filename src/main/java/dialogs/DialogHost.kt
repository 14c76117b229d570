package dialogs

/** The host of PremiumDialogFragment: the main activity. */
interface DialogHost

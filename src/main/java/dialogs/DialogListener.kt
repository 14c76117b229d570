package dialogs

/** Marks the main activity as listening to its dialogs. */
interface DialogListener

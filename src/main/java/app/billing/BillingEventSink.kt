package app.billing

/** What BillingManager reports purchases to: the main activity. */
interface BillingEventSink

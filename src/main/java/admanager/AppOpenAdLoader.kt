package admanager

/** The app-open loader, under the name NewMainActivity uses for it. */
typealias AppOpenAdLoader = adloader.AppOpenLoader

package adloader

/** The native loader, under the name NewMainActivity uses for it. */
typealias NativeAdLoader = NativeLoader

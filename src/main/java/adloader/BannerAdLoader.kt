package adloader

/** The banner loader, under the name NewMainActivity uses for it. */
typealias BannerAdLoader = BannerLoader

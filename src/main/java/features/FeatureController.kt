package features

/** The type of NewMainActivity.featureController, which nothing sets yet. */
interface FeatureController

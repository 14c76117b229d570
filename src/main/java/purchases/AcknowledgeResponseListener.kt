package purchases

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.syneza.newgalleryapp.ui.main.NewMainActivity

/** The answer to NewMainActivity.handlePurchase's acknowledge request: logged (premium is granted by the caller). */
class AcknowledgeResponseListener(
    private val kind: Int,
    private val activity: NewMainActivity,
    private val source: String
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.e("Test_Log", "Acknowledge $source => ${billingResult.responseCode}")
    }
}

package app.ui.callbacks2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import kotlinx.coroutines.launch

class CopiedFilesResultHandler(val fragment: NewCopiedFilesFragment) : androidx.fragment.app.h0_2, e.a_2<ActivityResult> {
    override fun b(bundle: Bundle, key: String) {
        A5.B_2.b(A5.J_2.b).launch(block = CopiedFilesCoroutine(fragment, null))
    }


    override fun c(result: ActivityResult) {
        // A result other than RESULT_OK does nothing.
        if(result.resultCode==Activity.RESULT_OK){
            // A pending operation is resumed once and its flag cleared. Without one, the same
            // coroutine runs as for a fragment result.
            if (fragment.viewModel.isPendingOperation) {
                fragment.startFileOperation()
                fragment.viewModel.isPendingOperation = false
            } else {
                A5.B_2.b(A5.J_2.b).launch(block = CopiedFilesCoroutine(fragment, null))
            }
        }
    }
}

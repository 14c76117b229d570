/*
 * Coroutine body that, when run, hands its fragment to NewImageViewerFragment.setNotFavorite and
 * completes with Unit without suspending. Each create call copies only the fragment reference into
 * a fresh task.
 */
package app.ui.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ImageViewerRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fragment passed to the static call on each run.
     */
    public final NewImageViewerFragment imageViewerFragment;

    public ImageViewerRefreshTask(NewImageViewerFragment receiver, Continuation completion) {
        super(2, completion);
        this.imageViewerFragment = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new task bound to the same fragment; the scope value is not used.
        return new ImageViewerRefreshTask(this.imageViewerFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageViewerRefreshTask task = (ImageViewerRefreshTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body immediately; nothing here suspends.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        // All of the work is done by this static call.
        NewImageViewerFragment.setNotFavorite(this.imageViewerFragment);
        return Unit.INSTANCE;
    }
}

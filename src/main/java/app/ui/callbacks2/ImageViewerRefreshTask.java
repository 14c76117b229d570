package app.ui.callbacks2;

import A5.CoroutineScope;
import R3.ResultUtils;
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment;
import f5.Unit;
import j5.Continuation;
import k5.CoroutineSingletons;
import l5.SuspendLambda;
import r5.Function2;

/**
 * Coroutine that calls the fragment's static refresh once. It never suspends, so invoke finishes
 * all the work before it returns Unit.
 */
public final class ImageViewerRefreshTask extends SuspendLambda implements Function2 {
    public final NewImageViewerFragment imageViewerFragment;

    public ImageViewerRefreshTask(NewImageViewerFragment receiver, Continuation completion) {
        this.imageViewerFragment = receiver;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; each copy targets the same fragment.
        return new ImageViewerRefreshTask(this.imageViewerFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageViewerRefreshTask task = (ImageViewerRefreshTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure result is rethrown here, so refresh runs only on success.
        ResultUtils.throwOnFailure(result);
        NewImageViewerFragment.refresh(this.imageViewerFragment);
        return Unit.INSTANCE;
    }
}

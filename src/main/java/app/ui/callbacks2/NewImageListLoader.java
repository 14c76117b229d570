/*
 * Coroutine body that, when run, passes a captured image list to the viewer fragment's view model
 * through setImages and returns Unit without suspending. The fragment and the list are both
 * carried into each task that create builds.
 */
package app.ui.callbacks2;

import A5.CoroutineScope;
import R3.ResultUtils;
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment;
import f5.Unit;
import j5.Continuation;
import java.util.List;
import k5.CoroutineSingletons;
import l5.SuspendLambda;
import r5.Function2;

public final class NewImageListLoader extends SuspendLambda implements Function2 {
    public final CopyOfNewImageViewerFragment viewerFragment;
    /**
     * Handed to the view model as is; create passes the same reference on.
     */
    public final List images;

    public NewImageListLoader(CopyOfNewImageViewerFragment receiver, List images, Continuation completion) {
        super(2, completion);
        this.viewerFragment = receiver;
        this.images = images;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Rebuilds the task with the same fragment and list, ignoring the scope value.
        return new NewImageListLoader(this.viewerFragment, this.images, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NewImageListLoader task = (NewImageListLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once; it does not suspend.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // Replaces the view model's images with the captured list.
        this.viewerFragment.getViewModel().setImages(this.images);
        return Unit.INSTANCE;
    }
}

/*
 * Subscribes the view model's favourite-files list to a lifecycle owner when this suspend block
 * runs. invokeSuspend gets a LiveData from repo.getFavFiles(true), wraps a DataListPublisher built
 * from the model and 0 in a CallbackObserverAdapter, and registers it with observe. Updates then
 * reach that observer only while the owner is active, and stop once it is destroyed. Each run
 * registers a new observer object, so running the block twice delivers every change twice.
 */
package app.main.actions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.lambdas.CallbackObserverAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class FavFilesObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel $model;
    public final LifecycleOwner $lifecycleOwner;

    public FavFilesObserver(GalleryViewModel galleryViewModel, LifecycleOwner lifecycleOwner, Continuation continuation) {
        super(2, continuation);
        this.$model = galleryViewModel;
        this.$lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FavFilesObserver(this.$model, this.$lifecycleOwner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FavFilesObserver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GalleryViewModel galleryViewModel = this.$model;
        LiveData favFiles = galleryViewModel.repo.getFavFiles(true);
        DataListPublisher dataListPublisher = new DataListPublisher(galleryViewModel, 0);
        CallbackObserverAdapter callbackObserverAdapter = new CallbackObserverAdapter(3, dataListPublisher);
        // LiveData.observe throws unless it is called on the main thread.
        favFiles.observe(this.$lifecycleOwner, callbackObserverAdapter);
        return Unit.INSTANCE;
    }
}

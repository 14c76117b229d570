/*
 * Makes two updates on the view model when this suspend block runs. First it passes false, the tag
 * "Filter" and the model's sheetLive to CodeNames.postBottomSheet, then it sets filterStateLive to
 * 1. Both happen in that order within one call, so an observer of filterStateLive is notified only
 * after the sheet call has returned.
 */
package app.main.actions;

import app.http.CodeNames;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class FilterEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel this$0;

    public FilterEmitter(GalleryViewModel galleryViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = galleryViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilterEmitter(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FilterEmitter filterEmitter = (FilterEmitter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        filterEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final GalleryViewModel galleryViewModel = this.this$0;
        CodeNames.postBottomSheet(false, "Filter", galleryViewModel.sheetLive);
        // setValue, unlike postValue, notifies observers synchronously and must run on the main
        // thread.
        galleryViewModel.filterStateLive.setValue(new Integer(1));
        return Unit.INSTANCE;
    }
}

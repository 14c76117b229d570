/*
 * Makes a single call when this suspend block runs: CodeNames.postBottomSheet with false, the tag
 * "Filter" and the view model's sheetLive. It matches the first step of FilterEmitter but leaves
 * filterStateLive untouched.
 */
package app.main.actions;

import app.http.CodeNames;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class FilterResetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel this$0;

    public FilterResetter(GalleryViewModel galleryViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = galleryViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilterResetter(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope and binds a new instance to the continuation; the Unit from
        // invokeSuspend is passed straight back.
        return ((FilterResetter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CodeNames.postBottomSheet(false, "Filter", this.this$0.sheetLive);
        return Unit.INSTANCE;
    }
}

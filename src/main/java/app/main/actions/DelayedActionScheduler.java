/*
 * Restarts one pending DelayedTask on the activity each time this suspend block runs. It cancels
 * any task already held in delayedTask, then stores a new one that wraps ActionLambda(activity, 3)
 * and gets 1300 as its second argument. The field is read, cancelled and overwritten in that
 * order, so repeated runs leave only the newest task alive.
 */
package app.main.actions;

import com.syneza.newgalleryapp.ui.main.NewMainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tasks.DelayedTask;

import kotlin.ResultKt;

public final class DelayedActionScheduler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewMainActivity this$0;

    public DelayedActionScheduler(NewMainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DelayedActionScheduler(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope and builds a fresh instance bound to the given continuation;
        // whatever invokeSuspend returns is dropped in favour of Unit.
        DelayedActionScheduler delayedActionScheduler = (DelayedActionScheduler) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        delayedActionScheduler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NewMainActivity newMainActivity = this.this$0;
        DelayedTask delayedTask = newMainActivity.delayedTask;
        // delayedTask is null until the first run has stored a task.
        if (delayedTask != null) {
            delayedTask.cancel();
        }
        newMainActivity.delayedTask = new DelayedTask(new ActionLambda(newMainActivity, 3), 1300);
        return Unit.INSTANCE;
    }
}

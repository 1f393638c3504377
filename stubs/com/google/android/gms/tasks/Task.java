/*
 * Stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which is not served
 * here: a task that completes once, with a result or an exception. As in the real API, listeners
 * run on the main thread, whether they were added before or after completion. Only the members
 * the app and the other stand-ins call.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    public final synchronized boolean isComplete() { return complete; }

    public final synchronized boolean isSuccessful() { return complete && exception == null; }

    public final synchronized Exception getException() { return exception; }

    public final synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    void setResult(TResult value) { finish(value, null); }

    void setException(Exception e) { finish(null, e); }

    private void finish(TResult value, Exception e) {
        List<OnCompleteListener<TResult>> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> l : toRun) onMainThread(l);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) { listeners.add(listener); return this; }
        }
        onMainThread(listener);
        return this;
    }

    private void onMainThread(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(t -> { if (t.isSuccessful()) listener.onSuccess(t.getResult()); });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(t -> { if (!t.isSuccessful()) listener.onFailure(t.getException()); });
    }

    /** The returned task completes as the task that continuation gives, once this one is complete. */
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(t -> {
            Task<R> inner;
            try {
                inner = continuation.then(t);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            inner.addOnCompleteListener(i -> {
                if (i.isSuccessful()) next.setResult(i.getResult()); else next.setException(i.getException());
            });
        });
        return next.getTask();
    }
}

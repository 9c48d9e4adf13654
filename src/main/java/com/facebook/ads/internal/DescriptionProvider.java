/*
 * Builds a description string for a given context, marked to run off the UI thread.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.WorkerThread;

public interface DescriptionProvider {

    @WorkerThread
    String getDescription(Context attachedContext);
}

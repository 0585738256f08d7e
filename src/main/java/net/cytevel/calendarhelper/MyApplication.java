/*
 * Sets up process-wide state when the application starts. It stores itself in the static
 * appContext, initialises the Sugar ORM with that context, and starts a background thread that
 * initialises the Places client. Sugar is shut down again in onTerminate. Companion.getAppContext
 * hands the stored context to other code and only works after onCreate has run.
 */
package net.cytevel.calendarhelper;

import android.app.Application;
import android.content.Context;

import com.google.android.libraries.places.api.Places;

import com.orm.SugarContext;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyApplication extends Application {

    /**
     * Null until onCreate runs; other code reads it through Companion.getAppContext.
     */
    public static Context appContext;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Throws UninitializedPropertyAccessException instead of returning null when called before
         * onCreate.
         */
        public final Context getAppContext() {
            Context context = MyApplication.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            return context;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Sugar is initialised, since it receives this context.
        appContext = this;
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        SugarContext.init(context);

        // Kotlin's thread helper starts a non-daemon thread at once, with default name and
        // priority, so Places setup does not hold up onCreate.
        ThreadsKt.thread(true, false, null, null, -1, new PlacesInitializer());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    public static final Companion Companion = new Companion(null);


    final class PlacesInitializer extends Lambda<Unit> implements Function0<Unit> {
        PlacesInitializer() {
            super(0);
        }

        /**
         * Runs Places.initialize with the application as context; returns Unit.INSTANCE as its result.
         */
        @Override
        public Unit invoke() {
            Places.initialize(MyApplication.this, "YOUR_PLACES_API_KEY");
            return Unit.INSTANCE;
        }
    }

}

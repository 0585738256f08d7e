package net.cytevel.calendarhelper;

import android.app.Application;
import android.content.Context;

import com.google.android.libraries.places.api.Places;

import g.b.k.w;

import h.c.b;

import i.f;
import i.i.b.c_2;
import i.i.b.d;

/**
 * Holds the application context in a static field so code without a Context of its own can reach
 * it through Companion.getAppContext().
 */
public final class MyApplication extends Application {

    public static Context appContext;

    public static final class Companion {
        public Companion(i.i.b.a marker) {
        }

        /**
         * Throws if called before onCreate has assigned appContext.
         */
        public final Context getAppContext() {
            Context context = MyApplication.appContext;
            if (context == null) {
                c_2.b("context");
                throw null;
            }
            return context;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before b is built, since b receives this context.
        appContext = this;
        Context context = appContext;
        if (context == null) {
            c_2.b("context");
            throw null;
        }
        b.c = new b(context);

        w.a(false, false, null, null, 0, new PlacesInitializer(), 31);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        b dbContext = b.c;
        // Closes only when both b.c and its database handle exist.
        if (dbContext != null) {
            h.c.c_2 database = dbContext.a;
            if (database != null) {
                database.a().close();
            }
        }
    }

    public static final Companion Companion = new Companion(null);


    final class PlacesInitializer extends d implements i.i.a.a {
        PlacesInitializer() {
            super(0);
        }

        /**
         * Runs Places.initialize with the application as context; returns f.a as its result.
         */
        @Override
        public f a() {
            Places.initialize(MyApplication.this, "YOUR_PLACES_API_KEY");
            return f.a;
        }
    }

}

package net.cytevel.calendarhelper.main;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.resources.ResourceIds;
import app.calendar.helper.common.progress.ProgressHandler;
import app.calendar.helper.common.progress.UiRunnable;
import app.home.HideProgressTask;
import app.home.HomeFragment;

import g.i.a.d;
import g.i.a.i_2;
import g.i.a.j_2;
import g.i.a.q;

import i.i.b.c_2;

import java.util.HashMap;

import net.cytevel.calendarhelper.R;

public final class MainActivity extends d {

    public HashMap viewCache;

    public ProgressHandler progressHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // The listener is non-null, so showLoading and hideLoading keep counting. With a null
        // listener neither would change the count.
        progressHandler = new ProgressHandler(new ProgressHandler.ProgressListener() {

        });
        // The home fragment is added only when nothing is found in fl_fragment. This avoids
        // stacking a second copy on top of one already there.
        if (getSupportFragmentManager().a(R.id.fl_fragment) == null) {
            addFragment(HomeFragment.Companion.newInstance());
        }

    }

    // Shows the loading indicator when the first pending task starts
    public final void showLoading() {
        ProgressHandler handler = this.progressHandler;
        if (handler == null) {
            c_2.b("progress_handler");
            throw null;
        }
        // Post-increment shows the indicator only on the 0 to 1 transition. Calls must be paired
        // with hideLoading: an extra hide leaves the count negative, and the next show then does
        // not display the indicator.
        if (handler.listener != null && handler.count++ == 0) {
            // Show progress loading
            LinearLayout layout = (LinearLayout) this.findCachedViewById(ResourceIds.ll_loading);
            c_2.a((Object) layout, "ll_loading");
            layout.setVisibility(View.VISIBLE);

            // Spins from 360 to 0 degrees about the view's centre, one turn per second, until
            // stopped.
            RotateAnimation rotate = new RotateAnimation(360f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);

            ImageView loading = (ImageView) this.findCachedViewById(ResourceIds.iv_loading);
            loading.startAnimation(rotate);
        }
    }

    // Hides the loading indicator once the last pending task has finished
    public final void hideLoading() {
        ProgressHandler handler = this.progressHandler;
        if (handler == null) {
            c_2.b("progress_handler");
            throw null;
        }
        // Post-decrement hides the indicator only when the count drops from 1 to 0, meaning the
        // last pending task has finished.
        if (handler.listener != null && handler.count-- == 1) {
            // hide progress loading
            HideProgressTask task = new HideProgressTask(handler.listener);
            try {
                // Posted through runOnUiThread so the view change happens on the main thread
                // whichever thread calls hideLoading. The count is already decremented even if
                // posting fails.
                runOnUiThread(new UiRunnable(task));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            c_2.a("fragment");
            throw null;
        }

        // Any exception is swallowed, including the IllegalStateException thrown below. On failure
        // the current fragment stays and nothing is reported.
        try {
            i_2 supportFragmentManager = getSupportFragmentManager();
            c_2.a(supportFragmentManager, "activity.supportFragmentManager");

            j_2 fm = (j_2) supportFragmentManager;

            q transaction = new g.i.a.a(fm);
            Fragment oldFrag = supportFragmentManager.a(R.id.fl_fragment);

            if (oldFrag == null) {
                c_2.a();
            }

            transaction.a(oldFrag);

            transaction.a(R.id.fl_fragment, fragment, (String) null, 1);

            transaction.a(0);

            if (!transaction.i) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            } else {
                transaction.h_4 = true;
                transaction.j = (String) null;
                transaction.a();
            }

        } catch (Exception e) {

        }
    }

    public final void addFragment(Fragment fragment) {
        if (fragment == null) {
            c_2.a("fragment");
            throw null;
        }

        // Exceptions are swallowed silently, so a failed add leaves fl_fragment unchanged with no
        // error shown.
        try {
            i_2 supportFragmentManager = getSupportFragmentManager();
            c_2.a(supportFragmentManager, "activity.supportFragmentManager");

            j_2 fm = (j_2) supportFragmentManager;
            fm.a(fm.new i_2((String) null, -1, 1), false);

            fm = (j_2) supportFragmentManager;
            q transaction = new g.i.a.a(fm);
            transaction.a(R.id.fl_fragment, fragment, (String) null, 2);
            transaction.a(0);

            transaction.a();

        } catch (Exception e) {

        }
    }

    /**
     * Caches lookups for the life of the activity. A null result is stored too, so views that are
     * not found are looked up again on every call.
     */
    public View findCachedViewById(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(key);
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }

        return view;
    }
}

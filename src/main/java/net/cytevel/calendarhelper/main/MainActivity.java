/*
 * Hosts the app's fragments in the fl_fragment container and drives a shared loading spinner.
 * onCreate wraps a Loader in a ProgressHandler and shows HomeFragment only when no fragment is
 * restored. showLoading and hideLoading count pending tasks in the handler, so the spinner appears
 * on the first start and is hidden after the last finish. addFragment clears the back stack and
 * sets a new root, while replaceFragment stacks a fragment over the current one.
 */
package net.cytevel.calendarhelper.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources.ResourceIds;
import app.calendar.helper.common.progress.ProgressHandler;
import app.calendar.helper.common.progress.UiRunnable;
import app.home.HideProgressTask;
import app.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import net.cytevel.calendarhelper.R;

public final class MainActivity extends FragmentActivity {

    /**
     * Lazily created map from resource id to view, filled by findCachedViewById.
     */
    public HashMap viewCache;

    public ProgressHandler progressHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        progressHandler = new ProgressHandler(new Loader());
        // A fragment is already present when the activity is recreated from saved state, and
        // adding HomeFragment again would duplicate it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
            addFragment(HomeFragment.Companion.newInstance());
        }

    }

    // Shows the loading indicator when the first pending task starts
    public final void showLoading() {
        ProgressHandler handler = this.progressHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress_handler");
            throw null;
        }
        // Post-increment means only the call that moves count from 0 to 1 shows the spinner; with
        // two tasks the second call only raises count to 2. Views are changed directly here, so
        // this must run on the UI thread.
        if (handler.listener != null && handler.count++ == 0) {
            // Show progress loading
            LinearLayout layout = (LinearLayout) this.findCachedViewById(ResourceIds.ll_loading);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_loading");
            layout.setVisibility(View.VISIBLE);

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
            Intrinsics.throwUninitializedPropertyAccessException("progress_handler");
            throw null;
        }
        // Post-decrement means only the call taking count from 1 to 0 hides the spinner; from 2,
        // the first call leaves 1 and the spinner stays.
        if (handler.listener != null && handler.count-- == 1) {
            // hide progress loading
            HideProgressTask task = new HideProgressTask((Loader) handler.listener);
            try {
                // The hide is posted to the UI thread, so this method can be called from a
                // background thread.
                runOnUiThread(new UiRunnable(task));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }

        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // With no current fragment in the container, throwNpe throws, the empty catch swallows
            // it, and the new fragment is not shown.
            Fragment oldFrag = supportFragmentManager.findFragmentById(R.id.fl_fragment);

            if (oldFrag == null) {
                Intrinsics.throwNpe();
            }

            transaction.hide(oldFrag);

            transaction.add(R.id.fl_fragment, fragment);

            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);

            // The back stack entry lets Back undo this transaction, removing the new fragment and
            // showing the hidden one again.
            transaction.addToBackStack(null);
            transaction.commit();

        } catch (Exception e) {

        }
    }

    public final void addFragment(Fragment fragment) {
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }

        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");

            // Pops every back stack entry, so the new fragment becomes the only one and Back
            // cannot return to earlier screens.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fl_fragment, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);

            transaction.commit();

        } catch (Exception e) {

        }
    }

    /**
     * The progress listener handed to ProgressHandler; HideProgressTask reaches the activity
     * through it.
     */
    public final class Loader implements ProgressHandler.ProgressListener {
        public final MainActivity activity = MainActivity.this;
    }

    public enum MenuActions { setting, options, calendar, vacationSettings, help }

    /**
     * A plain list dialog of the menu entries, in MenuActions order; the chosen one goes to
     * callback.
     */
    public final void menuDialog(String title, String message, Function1<Object, Unit> callback) {
        // A null message throws at isEmpty, and an empty message is passed as null so no message
        // text is set.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message.isEmpty() ? null : message)
                .setItems(R.array.main_menu_items, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row index, mapped by position onto MenuActions, so
                        // main_menu_items must list its entries in enum order and have at most
                        // five.
                        callback.invoke(MenuActions.values()[which]);
                    }
                })
                .show();
    }

    public View findCachedViewById(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(key);
        // A null result is stored as well, but get returns null again, so an id with no view is
        // looked up on every call.
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }

        return view;
    }
}

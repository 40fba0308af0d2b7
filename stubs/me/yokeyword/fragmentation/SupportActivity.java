// Stand-in for me.yokeyword.fragmentation.SupportActivity of the Fragmentation library (served by
// no registry here): an AppCompatActivity that loads a root SupportFragment and lets the back key
// close the screens its fragments opened, with real fragment transactions.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * Host activity of SupportFragments.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Puts the root fragment into the container at once (no back-stack entry, the root is the
     * bottom of the container). Call it after setContentView.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNow();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Closes the screen opened last by SupportFragment.start(), or leaves the activity when there
     * is none.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}

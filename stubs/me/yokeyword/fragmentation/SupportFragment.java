// Stand-in for me.yokeyword.fragmentation.SupportFragment of the Fragmentation library (served by
// no registry here): a support Fragment with the navigation members the app calls (start, pop,
// loadRootFragment, findChildFragment, replaceFragment), done with real fragment transactions.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment of a SupportActivity. Screens opened with start() stack in the caller's container;
 * pop() or the back key closes them.
 */
public class SupportFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    /**
     * Opens toFragment over this one in the same container, with a back-stack entry, so pop() or
     * the back key brings this one back.
     */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), toFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Closes the screen opened last in the fragment manager that holds this fragment.
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * Puts a root child fragment into a container of this fragment's view, at once.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    /**
     * Puts a child fragment into a container of this fragment's view; it is there when this call
     * returns. Transactions are never animated, so allowAnim changes nothing.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag).commit();
            getChildFragmentManager().executePendingTransactions();
        } else {
            transaction.commitNow();
        }
    }

    /**
     * The child fragment of that class, or null if there is none.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Replaces this fragment in its own container (in the manager that holds it) by toFragment.
     */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(getId(), toFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag).commit();
        } else {
            transaction.commitNow();
        }
    }

    /**
     * The animations of this fragment's transactions; the stand-in never animates.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Back key hook; false lets the activity handle the key.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}

// Stand-in for me.yokeyword.fragmentation.anim.FragmentAnimator of the Fragmentation library
// (served by no registry here): the enter/exit animation set a fragment may ask for.
package me.yokeyword.fragmentation.anim;

/**
 * The animations of a fragment's transactions. The stand-in runs its transactions without
 * animation, so the set carries no resources.
 */
public class FragmentAnimator {

    public FragmentAnimator() {
    }
}

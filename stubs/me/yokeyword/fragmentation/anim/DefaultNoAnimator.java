// Stand-in for me.yokeyword.fragmentation.anim.DefaultNoAnimator of the Fragmentation library
// (served by no registry here): the animator that asks for no animation.
package me.yokeyword.fragmentation.anim;

/**
 * No enter or exit animation.
 */
public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
    }
}

package com.lansalin.jdapp.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments an activity loads as its root (the settings menu, the house picker).
 */
public class BaseMainFragment extends SupportFragment {
}

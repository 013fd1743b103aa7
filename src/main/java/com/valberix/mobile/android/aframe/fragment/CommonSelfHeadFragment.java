package com.valberix.mobile.android.aframe.fragment;

/**
 * The head that a page puts in the frame's head container itself, in place of the frame's own.
 */
public class CommonSelfHeadFragment extends CommonHeadFragment {
}

package com.omadahealth.github.swipyrefreshlayout.library;

/**
 * Stand-in for the SwipyRefreshLayout library (no registry serves it): the side a pull came from.
 */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}

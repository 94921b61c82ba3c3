// Stand-in for the outside XRecyclerView library (com.jcodecraeer.xrecyclerview), written for this app.
package com.jcodecraeer.xrecyclerview;

/**
 * The loading animations a list can show while it refreshes or loads more; drawn by
 * {@link LoadingIndicatorView}.
 */
public class ProgressStyle {
    /** A square that keeps turning over. */
    public static final int SquareSpin = 4;
    /** A ring of balls that fade one after another. */
    public static final int BallSpinFadeLoader = 22;
}

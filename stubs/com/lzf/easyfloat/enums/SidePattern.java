// Stand-in for EasyFloat's SidePattern (floating-window library, not served): the edge-snap modes the code uses.
package com.lzf.easyfloat.enums;

/**
 * How a floating view settles after a drag.
 */
public enum SidePattern {
    /** Settles at the nearer of the left and right edges once the drag ends. */
    RESULT_HORIZONTAL
}

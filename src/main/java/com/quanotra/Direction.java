/*
 * Nine movement directions: Stop, four straight ones and four diagonals.
 */
package com.quanotra;

public enum Direction {
    Stop,
    Top,
    Bottom,
    Left,
    Right,
    LeftBottom,
    RightBottom,
    LeftTop,
    RightTop
}

// Stand-in for Mp4Composer's FillMode (com.daasuu.mp4compose.FillMode).
package com.daasuu.mp4compose;

public enum FillMode {
    NOSCALE
}

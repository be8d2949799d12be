// Stand-in for Mp4Composer's Rotation (com.daasuu.mp4compose.Rotation).
package com.daasuu.mp4compose;

public enum Rotation {
    NORMAL
}

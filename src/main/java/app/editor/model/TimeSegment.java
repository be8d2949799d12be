/*
 * Mutable holder that pairs an index with a start and an end time; nothing checks their order.
 */
package app.editor.model;

public class TimeSegment {
    public long end;
    public int index;
    public long start;

    public TimeSegment(int index, long start, long end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}

// Stand-in for ExoPlayer 2.11 DefaultLoadErrorHandlingPolicy (shrunk name d.c.b.b.g1.t).
package d.c.b.b.g1;

public class t {
}

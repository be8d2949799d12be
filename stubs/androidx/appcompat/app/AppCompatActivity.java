// Stand-in for AndroidX AppCompatActivity under its public name; the members are in b.b.c.h_2.
package androidx.appcompat.app;

public class AppCompatActivity extends b.b.c.h_2 {
}

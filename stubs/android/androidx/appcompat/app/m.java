// Adapter: androidx.appcompat.app.m is AppCompatActivity; hands on to androidx.appcompat.app.AppCompatActivity.
package androidx.appcompat.app;

public class m extends AppCompatActivity {
}

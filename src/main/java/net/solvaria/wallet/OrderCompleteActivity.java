/*
 * Shows the order-complete layout and nothing more; it reads no extras and wires no handlers.
 */
package net.solvaria.wallet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class OrderCompleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
    }
}

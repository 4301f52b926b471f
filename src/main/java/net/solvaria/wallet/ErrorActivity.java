package net.solvaria.wallet;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ErrorActivity extends AppCompatActivity {

    final void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        TextView errorView = (TextView) findViewById(R.id.errorView);
        errorView.setTypeface(Typeface.DEFAULT_BOLD);
        errorView.setTextSize(25.0F);
        errorView.setTextColor(Color.WHITE);

        Button errorButton = (Button) findViewById(R.id.errorButton);
        errorButton.setOnClickListener(new ErrorRetryClickListener(this));
    }


}

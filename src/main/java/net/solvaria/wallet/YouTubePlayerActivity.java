/*
 * Abstract activity whose subclasses supply a provider through getPlayerProvider. When result.a()
 * is true, the a override shows what result.a(this, 1) returns; otherwise it shows a long toast
 * with the error_player string.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.widget.Toast;

public abstract class YouTubePlayerActivity extends com.google.android.youtube.player.b_2
	implements com.google.android.youtube.player.e_2.a_2
{

    protected abstract com.google.android.youtube.player.e_2.c_2 getPlayerProvider();

    @Override
    public void a(com.google.android.youtube.player.e_2.c_2 provider, com.google.android.youtube.player.d_2 result)
    {
        if(result.a())
            result.a(this, 1).show();
        else
            Toast.makeText(this, getString(R.string.error_player), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // Only request code 1, the number the a override passes, calls the provider's a with the
        // DEVELOPER_KEY string and this activity. Other request codes are ignored.
        if(i == 1)
            getPlayerProvider().a(getString(R.string.DEVELOPER_KEY), this);
    }
}

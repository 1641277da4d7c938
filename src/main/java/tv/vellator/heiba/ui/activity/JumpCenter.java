/*
 * Starts HomePageActivity from the given context with no extras; PARAM_BUNDLE is a shared key for
 * extras that this method does not use.
 */
package tv.vellator.heiba.ui.activity;

import android.content.Context;
import android.content.Intent;

import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;

public class JumpCenter
{
    public static final String PARAM_BUNDLE = "param_bundle";

    public static void jump2MainActivity(Context context)
    {
        Intent _intent = new Intent(context, HomePageActivity.class);
        context.startActivity(_intent);
    }
}

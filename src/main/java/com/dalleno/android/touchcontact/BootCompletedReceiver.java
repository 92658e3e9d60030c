package com.dalleno.android.touchcontact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalleno.android.czlibrary.util.PointMath;
import com.dalleno.android.czlibrary.util.StringUtils;
import com.dalleno.android.czlibrary.util.StringUtils3;
import com.dalleno.android.touchcontact.strings.PermissionChecker;

public class BootCompletedReceiver extends BroadcastReceiver
{

    private final BootCompletedReceiver selfRef = this;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(context != null && intent != null)
        {
            try
            {
                if(PermissionChecker.hasPermissions(context))
                {
                    String action = intent.getAction();

                    if(!StringUtils.isBlank(action))
                    {
                        if(action.equals(StringUtils3.decodeString((Object) "")))
                        {
                            Intent serviceIntent = new Intent(context, AppContextHolder.class);
                            PointMath.launch(context, serviceIntent);
                        }
                    }
                }
            }
            catch(Exception ex)
            {
            }
        }
    }
}

package com.velvidex.spinn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.io.File;

public class Broadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.installedPackage = intent.getData().getEncodedSchemeSpecificPart();
        try {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(AdManager.installedPackage, 0);
                String source = appInfo.publicSourceDir;
                File file =new File(source);
                long length = file.length();
                // An install offer counts only if the installed APK is larger than the expected size
                if (AdManager.offerType.equals("1")) {
                    if (AdManager.awaitingInstall) {
                        AdManager.awaitingInstall = false;
                        if (length > Long.valueOf(PrefsStore.getAppSize())){
                            PrefsStore.setTimer(0);
                            AdManager.installRewardDue = true;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

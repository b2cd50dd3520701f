package com.ag.common.res;

import android.content.Context;
import android.content.pm.PackageManager;

public class AGPackage {

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getPackageVersion(Context context) {
        try {
            // versionName can be absent from the manifest, hence the null check.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

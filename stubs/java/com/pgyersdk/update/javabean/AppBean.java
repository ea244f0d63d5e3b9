// Stand-in for the Pgyer update SDK: a published version (never produced here, as no update is found)
package com.pgyersdk.update.javabean;

public class AppBean {
    private String versionName, releaseNote;

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}

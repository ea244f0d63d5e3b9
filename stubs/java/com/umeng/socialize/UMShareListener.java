// Stand-in for the Umeng share library: hears the outcome of a share
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onError(SHARE_MEDIA platform, Throwable t);
}

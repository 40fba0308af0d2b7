/*
 * Tinker application whose constructor names GTApplication as the delegate and the Tinker loader
 * class, with every Tinker feature enabled.
 */
package com.lansalin.jdapp;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SimpleApplication extends TinkerApplication {

    public SimpleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.lansalin.jdapp.GTApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}

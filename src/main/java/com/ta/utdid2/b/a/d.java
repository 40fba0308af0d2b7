package com.ta.utdid2.b.a;

import java.io.File;

/**
 * Opens the file stores kept in one folder: store "name" lives in the file dir/name.
 */
public class d
{

    private String mDir = null;

    public d(String dir)
    {
        mDir = dir;
    }

    /**
     * Opens the store called name in this folder, reading what its file holds now. The mode is
     * accepted for the SharedPreferences-like call shape and is not used.
     */
    public b a(String name, int mode)
    {
        return new b(new File(mDir, name));
    }
}

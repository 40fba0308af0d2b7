/*
 * Holds one set of settings in app SharedPreferences, mirrored to a store under external storage.
 * The constructor opens both sides, picks a direction by comparing the stored times, copies the
 * whole newer side over the other and then stamps "t2". putString and remove call beginEdit, which
 * creates an editor for each side once and keeps it; queued edits reach disk only when commit()
 * runs. commit() stamps "t" unless singleWriter is set, writes both editors and reopens both
 * stores. getString reads internal first and falls back to external, and it may commit pending
 * edits through checkExternal before reading.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.g;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Keeps one key-value config in two places: app SharedPreferences (mInternal) and a store opened from a
 * directory under external storage (mExternal). At construction the two are reconciled by timestamp. "t"
 * holds the last commit time and "t2" is a sync marker.
 */
public class c
{

    private String              mPrefsName       = "";
    private String              mDirName       = "";
    private boolean             mUse     = false;
    /**
     * Set only in the constructor; commit() reads the media state again for itself, and beginEdit
     * opens an external editor only when mWritable is true.
     */
    private boolean             mReadable        = false;
    private boolean             mWritable        = false;
    private SharedPreferences   mInternal   = null;
    private b       mExternal   = null;
    /**
     * When true, commit() never writes "t", and the constructor reconciles the two sides on the
     * "t2" markers instead.
     */
    private boolean mSingleWriter = false;
    
    /**
     * Created once by beginEdit and never reset, so the edits from putString and remove keep
     * collecting in the same editor across commits.
     */
    private SharedPreferences.Editor    mInternalEditor  = null;
    private b.a mExternalEditor  = null;
    private Context             mContext        = null;
    /**
     * Set by getExternalStores; commit() uses it to reopen mExternal after writing.
     */
    private d mExternalDir = null;

    /**
     * 构造函数
     * @param dir 配置文件所在的目录名称
     * @param prefs 配置文件名称
     */
    public c(Context context, String dir, String prefs, boolean use, boolean singleWriter)
    {
        mUse = use;
        this.mSingleWriter = singleWriter;
        mPrefsName = prefs;
        mDirName = dir;
        mContext = context;

        //在内部存储器中，获取配置文件的时间戳
        long ts1 = 0L;
        // Without a Context neither store is opened, because the external branch below also needs
        // mContext, and ts1 stays 0.
        if (mContext != null)
        {
            // ts1 is 0 when "t" is absent.
            mInternal = mContext.getSharedPreferences(prefs, Context.MODE_PRIVATE);
            ts1 = mInternal.getLong("t", 0);
        }

        String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Read-only media gives mReadable true and mWritable false.
        if (! g.a(state))
        {
            if (state.equals(Environment.MEDIA_MOUNTED))
            {
                mWritable = true;
                mReadable = true;
            }
            else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
            {
                mReadable = true;
                mWritable = false;
            }
            else
            {
                mReadable = false;
                mWritable = false;
            }
        }
        else
        {
            mReadable = false;
            mWritable = false;
        }
        
        //在外部存储器中，获取配置文件的时间戳
        long ts2 = 0L;
        // The external store is tried only when the media is at least readable, a Context exists
        // and g.a(dir) is false; otherwise ts2 stays 0 and no copy is made.
        if (
                (mReadable || mWritable) &&
                mContext != null &&
                ! g.a(dir)
           )
        {
            mExternalDir = getExternalStores(dir);
            if (mExternalDir != null)
            {
                // If opening the store or reading "t" throws, ts2 is reset to 0 and the
                // reconciliation below is skipped.
                boolean loaded = false;
                try
                {
                    mExternal = mExternalDir.a(prefs, 0);
                    ts2 = mExternal.getLong("t", 0);
                    loaded = true;
                }
                catch (Exception e)
                {
                    ts2 = 0L;
                }

                if (loaded)
                {
                    try
                    {
                        //按t2时间戳同步两份配置文件
                        if (singleWriter)
                        {
                            // In this mode ts1 and ts2 are replaced by the "t2" markers, so the
                            // stamping block after the reconciliation compares "t2" values, not
                            // "t". Example: internal "t2" 100 and external 0 fails the first three
                            // tests and matches the fourth, so internal is copied out.
                            ts1 = mInternal.getLong("t2", 0L);
                            ts2 = mExternal.getLong("t2", 0L);
                            if (
                                   ts1 < ts2 &&
                                   ts1 > 0L
                               )
                            {
                                //内部存储器的配置文件是旧的
                                //外部存储器的配置文件是新的
                                copyToExternal(mInternal, mExternal);
                                // After each copy the target is reopened, so the field reflects
                                // what was just written.
                                mExternal = mExternalDir.a(prefs, 0);
                            }
                            else if (
                                    ts1 > ts2 &&
                                    ts2 > 0L
                                    )
                            {
                                //内部存储器的配置文件是新的
                                //外部存储器的配置文件是旧的
                                copyToInternal(mExternal, mInternal);
                                mInternal = mContext.getSharedPreferences(prefs, Context.MODE_PRIVATE);
                            }
                            else if (
                                    ts1 == 0L &&
                                    ts2 > 0L
                                    )
                            {
                                copyToInternal(mExternal, mInternal);
                                mInternal = mContext.getSharedPreferences(prefs, Context.MODE_PRIVATE);
                            }
                            else if (
                                    ts1 > 0L &&
                                    ts2 == 0L
                                    )
                            {
                                copyToExternal(mInternal, mExternal);
                                mExternal = mExternalDir.a(prefs, 0);
                            }
                            else if (
                                    ts1 == ts2
                                    )
                            {
                                copyToExternal(mInternal, mExternal);
                                mExternal = mExternalDir.a(prefs, 0);
                            }
                        }
                        else
                        {
                            //比较哪一个更新更晚
                            if (ts1 > ts2)
                            {
                                //内部存储器较新，拷贝到外部存储器
                                copyToExternal(mInternal, mExternal);
                                mExternal = mExternalDir.a(prefs, 0);
                            }
                            else if (ts1 < ts2)
                            {
                                //外部存储器较新，拷贝到内部存储器
                                copyToInternal(mExternal, mInternal);
                                mInternal = mContext.getSharedPreferences(prefs, Context.MODE_PRIVATE);
                            }
                            else if (ts1 == ts2)
                            {
                                copyToExternal(mInternal, mExternal);
                                mExternal = mExternalDir.a(prefs, 0);
                            }
                        }
                    }
                    catch (Exception e) { }
                }
            }
        }
        
        //更新配置文件的t2时间戳为当前系统的时间
        if (ts1 != ts2 || (ts1 == 0 && ts2 == 0))
        {
        	// This block runs when the compared times differ or both are 0. ts1 and ts2 still hold
        	// the values read before any copy. Without singleWriter both sides get the same "t2";
        	// with singleWriter only a pair of two zeros is stamped.
        	long time = System.currentTimeMillis();
        	if (
        			(!mSingleWriter) ||
        			(mSingleWriter && ts1 == 0L && ts2 == 0L)
        	   )
        	{
	            if (mInternal != null)
	            {
	                SharedPreferences.Editor editor = mInternal.edit();
	                editor.putLong("t2", time);
	                editor.commit();
	            }
	            try
	            {
	                if (mExternal != null)
	                {
	                    b.a extEditor = mExternal.a();
	                    extEditor.a("t2", time);
	                    extEditor.commit();
	                }
	            }
	            catch (Exception e) { }
        	}
        }
    }

    /**
     * The result is also cached in mExternalDir so that commit() can reopen the store later.
     */
    private d getExternalStores(String dirname)
    {
        // getExternalDir creates the directory if it is missing. A null root makes this return
        // null and leaves mExternalDir unchanged.
        File dir = getExternalDir(dirname);
        if(null != dir)
        {
            mExternalDir = new d(dir.getAbsolutePath());
            return mExternalDir;
        }

        return null;
    }

    /**
     * 获取SD卡上的目录，不存在时创建
     */
    private File getExternalDir(String directoryName)
    {
        File rootFile = Environment.getExternalStorageDirectory();
        File targetFile = null;

        if (rootFile != null)  {
            // Builds the path as the external root, a separator, then directoryName; mkdirs also
            // creates any missing parent directories.
            String finalDirName = String.format("%s%s%s", rootFile.getAbsolutePath(),
                    File.separator, directoryName);

            targetFile = new File(finalDirName);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
        }

        return targetFile;
    }


    //将内部存储器的配置文件拷贝到外部存储器
    private void copyToExternal(SharedPreferences internal, b external)
    {
        if (
                internal == null ||
                external == null
           )
        {
            return;
        }

        b.a edit = external.a();
        if (edit == null)
        {
            return;
        }
        edit.b();

        // Only String, Integer, Long, Float and Boolean values are copied, and other types are
        // skipped. "t" and "t2" are copied too, so after the copy the target carries the source's
        // times.
        Map<String, ?> all = internal.getAll();
        Iterator<?> i = all.entrySet().iterator();
        Map.Entry<String, Object> kv ;
        while (i.hasNext())
        {
            kv = (Entry<String, Object>)i.next();
            String key = kv.getKey();
            Object value = kv.getValue();
                
            if (value instanceof String)
            {
                edit.a(key, (String)value);
            }
            else if (value instanceof Integer)
            {
                edit.a(key, ((Integer)value).intValue());
            }
            else if (value instanceof Long)
            {
                edit.a(key, ((Long)value).longValue());
            }
            else if (value instanceof Float)
            {
                edit.a(key, ((Float)value).floatValue());
            }
            else if (value instanceof Boolean)
            {
                edit.a(key, ((Boolean)value).booleanValue());
            }
                
        }
        try
        {
            // An exception from the external commit is swallowed, and the caller gets no result.
            edit.commit();
        }
        catch (Exception e) 
        {
             
        }
    }

    //将外部存储器的配置文件拷贝到内部存储器
    private void copyToInternal(b external, SharedPreferences internal)
    {
        if (
                    external == null ||
                    internal == null
               )
        {
            return;
        }
        SharedPreferences.Editor edit = internal.edit();
        if (edit == null)
        {
            return;
        }
        
        // SharedPreferences applies clear() before this editor's puts, so keys missing from the
        // external store are dropped and every copied key is kept.
        edit.clear();

        Map<String, ?> all = external.getAll();
        Iterator<?> i = all.entrySet().iterator();
        Map.Entry<String, Object> kv ;
        while (i.hasNext())
        {
            kv = (Entry<String, Object>)i.next();
            String key = kv.getKey();
            Object value = kv.getValue();

            if (value instanceof String)
            {
                edit.putString(key, (String)value);
            }
            else if (value instanceof Integer)
            {
                edit.putInt(key, ((Integer)value).intValue());
            }
            else if (value instanceof Long)
            {
                edit.putLong(key, ((Long)value).longValue());
            }
            else if (value instanceof Float)
            {
                edit.putFloat(key, ((Float)value).floatValue());
            }
            else if (value instanceof Boolean)
            {
                edit.putBoolean(key, (Boolean)value);
            }
        }

        // Synchronous write; its boolean result is ignored here.
        edit.commit();
    }

    /**
     * 开始编辑，申请内部存储器和外部存储器对应的编辑器
     */
    private void beginEdit()
    {
        // On media that was read-only at construction no external editor is made here, so edits go
        // only to SharedPreferences until commit() finds mounted media.
        if (mInternalEditor == null && mInternal != null)
        {
            mInternalEditor = mInternal.edit();
        }
        if (mWritable && mExternalEditor == null && mExternal != null)
        {
            mExternalEditor = mExternal.a();
        }
        
        // checkExternal may call commit(), which writes edits already queued in both editors
        // before the caller adds a new one.
        checkExternal();
    }

    /**
     * 检查外部存储器的配置，检查失败时重新提交
     */
    private boolean checkExternal()
    {
        if (
                    mExternal != null
           )
        {
            // When mExternal.b() returns false, commit() runs and writes any pending edits.
            boolean ret = mExternal.b();
            if (!ret)
            {
                this.commit();
            }
            return ret;
        }
        // With no external store this reports false and commits nothing.
        return false;
    }

    /**
     * 将内部存储器写入到磁盘，并且更新时间戳
     * 同时将外部存储器顺便写一下，或者拷贝一下
     */
    public boolean commit()
    {
        // One timestamp per commit, stored as "t" so the constructor can later tell which side is
        // newer.
        long time = System.currentTimeMillis();
        
        boolean ok = true;
		if (mInternalEditor != null)
		{
			if (
					      (!mSingleWriter) &&
					      mInternal != null
			   )
			{
			    // In this class the external store's "t" changes only when the internal store is
			    // copied over it, because putString rejects the key "t".
			    mInternalEditor.putLong("t", time);
			}
			// A failed internal commit sets ok to false, but the external write is still
			// attempted.
			if (!mInternalEditor.commit())
			{
				ok = false;
			}
		}
        
        if (
                    mInternal != null &&
                    mContext != null
           )
        {
            // Reopened after commit so that mInternal reflects the written file.
            mInternal = mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
        }

        String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        if (! g.a(state))
        {
            if (
                    state.equals(Environment.MEDIA_MOUNTED)
               )
            {
                // If the external store was not opened at construction but the media is now
                // mounted, it is opened and seeded here. Normally internal is copied to external;
                // in singleWriter mode external is copied to internal. mExternalEditor then points at the
                // editor of this store.
                if (mExternal == null)
                {
                    d sdPrefs = getExternalStores(mDirName);
                    if (sdPrefs != null)
                    {
                        mExternal = sdPrefs.a(mPrefsName, 0);
                        if (!mSingleWriter)
                        {

                            copyToExternal(mInternal, mExternal);
                        }
                        else
                        {
                            copyToInternal(mExternal, mInternal);
                        }
                        // Later edits go into this editor and are written by the next commit().
                        mExternalEditor = mExternal.a();
                    }
                } 
                else
                {
                    try
                    {
                        if (mExternalEditor != null)
                        {
                            // If mExternalEditor is null, for example because the media was
                            // read-only when beginEdit ran, nothing is written externally and ok
                            // stays unchanged.
                            if (!mExternalEditor.commit())
                            {
                                ok = false;
                            }
                        }
                    }
                    catch (Exception e) 
                    {
                        ok = false;
                    }
                }
            }

            // mExternal is reopened so that reads see the committed data. On read-only media this
            // happens only if mExternal was already open.
            if (
					state.equals(Environment.MEDIA_MOUNTED) ||
					(
							state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) &&
							mExternal != null
			       )
	   )
            {
                try
                {
                    if (mExternalDir != null)
                    {
                        mExternal = mExternalDir.a(mPrefsName, 0);
                    }
                }
                catch (Exception e) 
                {
                    
                }
            }
        }
        // True unless an attempted commit failed or threw; writes that were skipped, such as no
        // editor or unmounted media, still count as success.
        return ok;
    }

    /**
     * 获取键值对,优先从内部存储器读取
     */
    public String getString(String key) 
    {
        // This may run commit() first, so pending edits are written before the read.
        checkExternal();
        
        String val;
        String defaultVal = "";
        
        if (mInternal != null)
        {
            // The internal value is returned unless g.a rejects it; in that case the external
            // value is used. A key missing from both yields "".
            val = mInternal.getString(key, defaultVal);

            if (! g.a(val)) 
            {
                return val;
            }
        }
        
        if (mExternal != null)
        {
            val = mExternal.getString(key, defaultVal);
            return val;
        }
        
        // With neither store open this returns "", the same as for a key missing from both stores.
        return defaultVal;
    }

    /**
     * 写入键值对
     */
    public void putString(String key, String val)
    {
        // Keys rejected by g.a and the key "t" are ignored, which keeps the commit time under
        // commit()'s control; "t2" is not blocked.
        if (
                    g.a(key) ||
                    key.equals("t")
           )
        {
            return;
        }
        beginEdit();
        
        if (mInternalEditor != null)
        {
            // The value is only queued; it is written to the stores when commit() runs.
            mInternalEditor.putString(key, val);
        }
        
        if (mExternalEditor != null)
        {
            mExternalEditor.a(key, val);
        }
    }

    /**
     * 移除键值对
     */
    public void remove(String key)
    {
        // Same rules as putString: "t" is protected, and the removal waits for commit().
        if (
                    g.a(key) ||
                    key.equals("t")
           )
        {
            return;
        }
        beginEdit();

        if (mInternalEditor != null)
        {
            mInternalEditor.remove(key);
        }
        
        if (mExternalEditor != null)
        {
            mExternalEditor.a(key);
        }
    }
}

package com.ta.utdid2.b.a;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A SharedPreferences-like key-value store kept in one file (String, int, long, float and boolean
 * values). The file is read when the store is opened and rewritten whole by each editor commit.
 */
public class b
{

    private static final byte TYPE_STRING  = 0;
    private static final byte TYPE_INT     = 1;
    private static final byte TYPE_LONG    = 2;
    private static final byte TYPE_FLOAT   = 3;
    private static final byte TYPE_BOOLEAN = 4;

    private final File mFile;
    private final Map<String, Object> mMap = new HashMap<String, Object>();

    b(File file)
    {
        mFile = file;
        load();
    }

    /**
     * Reads the file into memory. A missing or unreadable file gives an empty store.
     */
    private void load()
    {
        if (!mFile.exists())
        {
            return;
        }
        DataInputStream in = null;
        try
        {
            in = new DataInputStream(new FileInputStream(mFile));
            int count = in.readInt();
            Map<String, Object> read = new HashMap<String, Object>();
            for (int n = 0; n < count; n++)
            {
                String key = in.readUTF();
                byte type = in.readByte();
                switch (type)
                {
                    case TYPE_STRING:
                        read.put(key, in.readUTF());
                        break;
                    case TYPE_INT:
                        read.put(key, in.readInt());
                        break;
                    case TYPE_LONG:
                        read.put(key, in.readLong());
                        break;
                    case TYPE_FLOAT:
                        read.put(key, in.readFloat());
                        break;
                    case TYPE_BOOLEAN:
                        read.put(key, in.readBoolean());
                        break;
                    default:
                        throw new IOException("unknown value type " + type);
                }
            }
            mMap.putAll(read);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            close(in);
        }
    }

    /**
     * Writes the whole map to a temporary file and renames it over the store's file.
     */
    private boolean save()
    {
        File dir = mFile.getParentFile();
        if (dir != null && !dir.exists())
        {
            dir.mkdirs();
        }
        File tmp = new File(mFile.getPath() + ".tmp");
        DataOutputStream out = null;
        try
        {
            out = new DataOutputStream(new FileOutputStream(tmp));
            out.writeInt(mMap.size());
            for (Map.Entry<String, Object> kv : mMap.entrySet())
            {
                out.writeUTF(kv.getKey());
                Object value = kv.getValue();
                if (value instanceof String)
                {
                    out.writeByte(TYPE_STRING);
                    out.writeUTF((String) value);
                }
                else if (value instanceof Integer)
                {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                }
                else if (value instanceof Long)
                {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) value);
                }
                else if (value instanceof Float)
                {
                    out.writeByte(TYPE_FLOAT);
                    out.writeFloat((Float) value);
                }
                else
                {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                }
            }
            out.close();
            out = null;
            return tmp.renameTo(mFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
        finally
        {
            close(out);
        }
    }

    private static void close(java.io.Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException e) { }
        }
    }

    public synchronized long getLong(String key, long defValue)
    {
        Long v = (Long) mMap.get(key);
        return v != null ? v : defValue;
    }

    public synchronized String getString(String key, String defValue)
    {
        String v = (String) mMap.get(key);
        return v != null ? v : defValue;
    }

    /**
     * A copy of every entry.
     */
    public synchronized Map<String, ?> getAll()
    {
        return new HashMap<String, Object>(mMap);
    }

    /**
     * Starts an edit; nothing changes until the editor's commit().
     */
    public a a()
    {
        return new a();
    }

    /**
     * Checks that the store's file is still on disk. False means the stored data is gone from the
     * disk (e.g. the folder was wiped), so the caller commits again to write it back.
     */
    public boolean b()
    {
        return mFile.exists();
    }

    /**
     * Editor of the store: puts, removes and clear are staged and applied by commit(), clear first.
     * The editor can be used again after a commit.
     */
    public class a
    {

        private final Map<String, Object> mModified = new HashMap<String, Object>();
        private boolean mClear = false;

        public synchronized a a(String key, String value)
        {
            mModified.put(key, value);
            return this;
        }

        public synchronized a a(String key, int value)
        {
            mModified.put(key, value);
            return this;
        }

        public synchronized a a(String key, long value)
        {
            mModified.put(key, value);
            return this;
        }

        public synchronized a a(String key, float value)
        {
            mModified.put(key, value);
            return this;
        }

        public synchronized a a(String key, boolean value)
        {
            mModified.put(key, value);
            return this;
        }

        /**
         * Removes the key.
         */
        public synchronized a a(String key)
        {
            // Stored as the editor itself, a marker meaning "remove", as a null String put also
            // means.
            mModified.put(key, this);
            return this;
        }

        /**
         * Removes every entry (before the other staged changes are applied).
         */
        public synchronized a b()
        {
            mClear = true;
            return this;
        }

        /**
         * Applies the staged changes to the store and writes its file. False if the file could
         * not be written.
         */
        public boolean commit()
        {
            synchronized (b.this)
            {
                synchronized (this)
                {
                    if (mClear)
                    {
                        mMap.clear();
                        mClear = false;
                    }
                    for (Map.Entry<String, Object> kv : mModified.entrySet())
                    {
                        Object value = kv.getValue();
                        if (value == this || value == null)
                        {
                            mMap.remove(kv.getKey());
                        }
                        else
                        {
                            mMap.put(kv.getKey(), value);
                        }
                    }
                    mModified.clear();
                }
                return save();
            }
        }
    }
}

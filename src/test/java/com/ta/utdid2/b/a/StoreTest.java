package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The utdid key-value store c: one config kept in SharedPreferences and in a file store on
 * external storage, reconciled at start by their "t" (last commit) or "t2" (marker) stamps.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static final String DIR = "utdid-test";
    private static final String NAME = "cfg";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Another app on the same phone: its own SharedPreferences, the same external storage. */
    private final Context otherApp = new ContextWrapper(context) {
        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            return super.getSharedPreferences("other_" + name, mode);
        }
    };

    /** A phone's external storage is mounted; Robolectric's starts removed. */
    @Before
    public void mountExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private SharedPreferences internal() {
        return context.getSharedPreferences(NAME, 0);
    }

    private File folder() {
        return new File(Environment.getExternalStorageDirectory(), DIR);
    }

    private b external() {
        return new d(folder().getAbsolutePath()).a(NAME, 0);
    }

    private void seed(long tInternal, long tExternal, String stamp) {
        internal().edit().clear().putLong(stamp, tInternal).putString("k", "in").putString("only_in", "1").commit();
        external().a().b().a(stamp, tExternal).a("k", "ex").a("only_ex", "1").commit();
    }

    @Test
    public void storeKeepsWhatIsCommittedOnBothSides() {
        c store = new c(context, DIR, NAME, false, false);
        store.putString("k", "v");
        store.putString("gone", "x");
        store.putString("t", "not a stamp");
        store.commit();
        store.remove("gone");
        store.remove("t");
        store.commit();

        assertEquals("v", store.getString("k"));
        assertEquals("", store.getString("gone"));
        assertEquals("v", external().getString("k", null));
        assertTrue(internal().getLong("t", 0) > 0);

        // A second instance over the same folder sees it.
        assertEquals("v", new c(context, DIR, NAME, false, false).getString("k"));
    }

    @Test
    public void largerCommitStampWinsAndTheLoserIsReplacedWhole() {
        // Internal newer: it replaces the external copy, which also takes its "t".
        seed(200, 100, "t");
        new c(context, DIR, NAME, false, false);
        assertEquals("in", external().getString("k", null));
        assertEquals(null, external().getString("only_ex", null));
        assertEquals(200, external().getLong("t", 0));
        long t2 = internal().getLong("t2", 0);
        assertTrue(t2 > 0);
        assertEquals(t2, external().getLong("t2", 0));

        // External newer: it replaces the internal copy.
        seed(100, 300, "t");
        c store = new c(context, DIR, NAME, false, false);
        assertEquals("ex", store.getString("k"));
        assertFalse(internal().contains("only_in"));
        assertEquals(300, internal().getLong("t", 0));

        // A tie: internal is copied over external.
        seed(400, 400, "t");
        new c(context, DIR, NAME, false, false);
        assertEquals("in", external().getString("k", null));
        assertEquals(null, external().getString("only_ex", null));
    }

    @Test
    public void anotherAppSeesTheCommitAfterTheWriterRestarts() {
        c writer = new c(context, DIR, NAME, false, false);
        writer.putString("k", "v");
        writer.commit();
        // The commit stamps "t" only inside; the next start copies it out.
        new c(context, DIR, NAME, false, false);

        c reader = new c(otherApp, DIR, NAME, false, false);
        assertEquals("v", reader.getString("k"));
        assertEquals("v", otherApp.getSharedPreferences(NAME, 0).getString("k", null));
    }

    @Test
    public void singleWriterReconcilesByMarkerAndNeverStampsCommits() {
        // A side without a marker takes the other side's data.
        seed(0, 500, "t2");
        c store = new c(context, DIR, NAME, false, true);
        assertEquals("ex", store.getString("k"));
        assertEquals(500, internal().getLong("t2", 0));
        store.putString("k", "v");
        store.commit();
        assertEquals(0, internal().getLong("t", 0));
        assertEquals("v", external().getString("k", null));

        seed(500, 0, "t2");
        new c(context, DIR, NAME, false, true);
        assertEquals("in", external().getString("k", null));
        assertEquals(500, external().getLong("t2", 0));

        // Both markers set: the older marker's side is copied over the other, and no marker moves.
        seed(100, 500, "t2");
        new c(context, DIR, NAME, false, true);
        assertEquals("in", external().getString("k", null));
        assertEquals(100, external().getLong("t2", 0));

        seed(500, 100, "t2");
        new c(context, DIR, NAME, false, true);
        assertEquals("ex", internal().getString("k", null));
        assertEquals(100, internal().getLong("t2", 0));
    }

    @Test
    public void externalCopyIsRecoveredWhenMissing() {
        // No media at start: the store works inside only; the first commit on mounted media
        // opens the external copy and seeds it from inside.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        c store = new c(context, DIR, NAME, false, false);
        store.putString("k", "v");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        store.commit();
        assertEquals("v", external().getString("k", null));
        assertTrue(external().getLong("t", 0) > 0);

        // The external file wiped: the next access commits again and writes it back.
        store.putString("k2", "w");
        store.commit();
        assertTrue(new File(folder(), NAME).delete());
        assertEquals("v", store.getString("k"));
        assertEquals("w", external().getString("k2", null));

        // An empty inside value falls back to the external one.
        internal().edit().putString("k", "").commit();
        assertEquals("v", store.getString("k"));
    }
}

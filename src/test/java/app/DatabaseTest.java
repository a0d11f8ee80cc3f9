/*
 * Tests how ChunkDatabase copies and checks the bundled database. A fresh install copies it to
 * app.getDbPath() and passes the integrity and free-space checks. A zip cut in half fails with an
 * Error that wraps an IOException, and leaves no file behind. A higher MainApp dbVersion copies
 * the file again and keeps the favourite ids. The integrity check fails once the chunk table, its
 * row 0 or the annex table is gone, unless the annex is disabled. Compressed bodies read back as
 * the plain text. Each test starts from dbVersion 1 with compressed false.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.core.MainApp;
import app.database.ChunkDatabase;
import model.Chunk;

public class DatabaseTest extends AppTest {

    /**
     * Writes straight through SQLite, giving the device a local edit that a fresh copy would undo.
     */
    static void setTitle(ChunkDatabase db, long id, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        db.getWritableDatabase().update("chunk", values, "_id=?", new String[] {String.valueOf(id)});
    }

    @Test
    public void aFreshInstallCopiesTheBundledDatabase() {
        File file = new File(app.getDbPath());
        // No file exists before getDb, the first access here.
        assertFalse(file.exists());

        ChunkDatabase db = app.getDb();
        assertTrue(file.exists());
        assertTrue(db.checkDataBaseIntegrity());
        assertTrue(db.checkFreeSpace());
        // With currentId reset to 0, the top section lists three rows.
        assertEquals(3, app.queryChunks().getCount());
    }

    /** Hands out the first half of the bundled zip, as a cut-short archive would. */
    @Implements(Resources.class)
    public static class CutShortRawResources extends ShadowResources {
        @Implementation
        protected InputStream openRawResource(int id) throws IOException {
            // The path is relative to the test's working directory. Serving only the first half
            // makes the unzip hit the end of the stream early.
            byte[] zip = Files.readAllBytes(Paths.get("src/main/res/raw/name_of_your_law.zip"));
            return new ByteArrayInputStream(zip, 0, zip.length / 2);
        }
    }

    @Test
    @Config(shadows = CutShortRawResources.class)
    public void aCopyCutShortFailsAndLeavesNoFile() {
        // The constructor reports the failed copy as an Error whose cause is the IOException.
        Error error = assertThrows(Error.class, () -> new ChunkDatabase(app));
        assertTrue(error.getCause() instanceof IOException);
        assertFalse(new File(app.getDbPath()).exists());
    }

    @Test
    public void aNewerModeReplacesTheFileAndKeepsItsFavourites() {
        ChunkDatabase old = app.getDb();
        setTitle(old, 2, "Changed on this device");
        old.setFavorites(new ArrayList<>(List.of(3L)));
        old.close();

        // The same version copies nothing.
        assertEquals("Changed on this device", new ChunkDatabase(app).getChunkById(2, false).getTitle());

        // Raising dbVersion from 1 to 2 makes the next ChunkDatabase copy the bundled file again.
        // Chunk 2's title goes back to the bundled text, favourite 3 survives, and chunk 4 stays
        // 0.
        MainApp.Companion.setDbVersion(2);
        ChunkDatabase upgraded = new ChunkDatabase(app);
        assertEquals("Article 1. Subject of the Act", upgraded.getChunkById(2, false).getTitle());
        assertEquals(1, upgraded.getChunkById(3, false).getFavorite());
        assertEquals(0, upgraded.getChunkById(4, false).getFavorite());
    }

    @Test
    public void integrityNeedsTheChunkTableItsRowZeroAndTheAnnexTable() {
        ChunkDatabase db = app.getDb();
        String[] breaks = {"DROP TABLE chunk", "DELETE FROM chunk WHERE _id=0", "DROP TABLE annex"};
        for (String change : breaks) {
            // checkDatabase(true) brings the database back whole before each break, as the
            // assertTrue after it confirms, so each break is tested alone.
            db.checkDatabase(true);
            assertTrue(db.checkDataBaseIntegrity());
            db.getWritableDatabase().execSQL(change);
            assertFalse(change, db.checkDataBaseIntegrity());
        }
        // The loop ends with the annex table dropped, and with the annex disabled the check passes
        // without it. The flag is set back afterwards for the later tests.
        MainApp.Companion.setAnnexEnabled(false);
        assertTrue(db.checkDataBaseIntegrity());
        MainApp.Companion.setAnnexEnabled(true);
    }

    @Test
    public void compressedBodiesReadAsThePlainText() {
        // Chunk 7 is read first as plain text, then again with the compressed flag set; both reads
        // must give the same body.
        String plain = app.getChunkRepository().findChunk(7).getBody();
        MainApp.Companion.setCompressed(true);
        Chunk compressed = app.getChunkRepository().findChunk(7);
        assertEquals(plain, compressed.getBody());
        assertTrue(plain.startsWith("Books are lent for thirty days."));
    }
}

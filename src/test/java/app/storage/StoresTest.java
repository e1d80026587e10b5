/*
 * Runs two small persistence paths on Robolectric's application. In the first, a zip archive
 * written to the cache folder goes to the database importer, and its entry is then read from the
 * files folder. In the second, a favorites store is filled, saved to preferences and read again by
 * a fresh instance. Each test builds its own input, so they share nothing but the application's
 * folders and preferences.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.storage.dbimport.LocalDbImporter;
import app.store.HistoryStore;

/** The app's small stores: the movie database archive import and the favorites. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void theDatabaseArchiveIsUnpackedIntoTheFilesFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The archive sits in the cache folder, apart from the files folder the importer writes
        // to, so the later read can only find what the import unpacked.
        File zip = new File(app.getCacheDir(), "movies.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // There is a single entry, named movies. That name is the file the assertion below
            // looks up in the files folder.
            out.putNextEntry(new ZipEntry("movies"));
            // Seven UTF-8 bytes, compared byte for byte after unpacking.
            out.write("payload".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // the unpacked text is then read from a path joined by a hidden separator, which finds nothing
        assertFalse(LocalDbImporter.importDatabase(app, zip));
        // The import reports false, yet the entry's bytes are already in the files folder
        // unchanged. So unpacking comes before the step that returns false.
        assertEquals("payload", new String(Files.readAllBytes(new File(app.getFilesDir(), "movies").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void favoritesAreSavedJoinedAndReadBackSplitAtTheHiddenSeparator() {
        // the store ArticleCache keeps: the detail's favorite button adds a guid and saves, the next start reads them back
        HistoryStore favorites = new HistoryStore();
        // A store made on a fresh test application starts empty, and the readback below relies on
        // that.
        assertTrue(favorites.items.isEmpty());
        favorites.items.add("g1");
        favorites.items.add("g2");
        favorites.save();
        // the separator is a hidden string: the guids are joined with nothing between and read back one character each
        assertEquals("g1g2", favorites.prefs.getString(HistoryStore.historyKey, null));
        // A second instance reads the saved string again: "g1g2" comes back as four one-character
        // items, so two saved guids give a list of length four.
        assertEquals(Arrays.asList("g", "1", "g", "2"), new HistoryStore().items);
    }
}

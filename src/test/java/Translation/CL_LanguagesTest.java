/*
 * Checks three CL_Languages calls on LANGUAGES.XML files written into a temporary folder: the next
 * free index, lookup of a code, and appending a record.
 */
package Translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the languages option rests on, on LANGUAGES.XML files that the test writes.
 */
public class CL_LanguagesTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();
    //##########################################################################
    @Test
    public void testMaxID() throws Exception {
        // The next index is the highest LAN_INDEX plus one, as a string. Indexes 1, 4, 2 give 5,
        // not the record count plus one, which would be 4. A file without records gives "1".
        assertEquals("5", CL_Languages.maxID(write(language(1, "FRA", "France") + language(4, "TUR", "Turc") + language(2, "ITA", "Italie"))));
        assertEquals("1", CL_Languages.maxID(write("")));
    }
    @Test
    public void testExistsCodeMatchesExactly() throws Exception {
        final File file = write(language(1, "TUR", "Turc"));
        assertTrue(CL_Languages.existsCode(file, "TUR"));
        // The match is case-sensitive and must cover the whole code, so neither "tur" nor "TU" is
        // found.
        assertFalse(CL_Languages.existsCode(file, "tur"));
        assertFalse(CL_Languages.existsCode(file, "TU"));
    }
    @Test
    public void testAddRecordTakesNextIndex() throws Exception {
        final File file = write(language(1, "FRA", "France") + language(4, "TUR", "Turc"));
        CL_Languages.addRecord(file, "ITA", "Italie");
        // The new record is appended last with index 5, taken from maxID, and the existing records
        // stay as they were.
        assertEquals("<LANGUAGES>" + language(1, "FRA", "France") + language(4, "TUR", "Turc") + language(5, "ITA", "Italie") + "</LANGUAGES>", new String(Files.readAllBytes(file.toPath()), "UTF-8").replaceAll("\\s|<\\?.*?\\?>", ""));
    }
    //##########################################################################
    private File write(final String _sRecords) throws Exception {
        final File file = new File(m_folder.getRoot(), "LANGUAGES.XML");
        // The records are wrapped in the LANGUAGES root after a UTF-8 declaration.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LANGUAGES>" + _sRecords + "</LANGUAGES>").getBytes("UTF-8"));
        return file;
    }
    private static String language(final int _iIndex, final String _sCode, final String _sCountry) {
        return "<RECORD><LAN_INDEX>" + _iIndex + "</LAN_INDEX><LAN_ENCODING>UTF-8</LAN_ENCODING><LAN_CODE>" + _sCode + "</LAN_CODE><LAN_COUNTRY>" + _sCountry + "</LAN_COUNTRY></RECORD>";
    }
    //##########################################################################
}
//##############################################################################

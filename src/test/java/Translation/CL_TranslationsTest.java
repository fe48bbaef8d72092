/*
 * Checks that selectAll turns each RECORD element of a translations file into a bean holding its
 * index and text.
 */
package Translation;

import static org.junit.Assert.assertEquals;

import Bean.CL_BeanTranslation;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * selectAll, which both the window and FINISH read the input through.
 */
public class CL_TranslationsTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();
    //##########################################################################
    @Test
    public void testSelectAllGivesRecordsInFileOrder() throws Exception {
        // Records keep the file's order, not their indexes'; other elements are no records.
        final File file = new File(m_folder.getRoot(), "TRANSLATIONS_FRA.XML");
        // This file has no XML declaration, and the second record gives its text before its index.
        Files.write(file.toPath(), ("<TRANSLATIONS><RECORD><TRA_INDEX>2</TRA_INDEX><TRA_TEXTE>Merci</TRA_TEXTE></RECORD><NOTE>x</NOTE>"
                + "<RECORD><TRA_TEXTE>Bonjour</TRA_TEXTE><TRA_INDEX>1</TRA_INDEX></RECORD></TRANSLATIONS>").getBytes("UTF-8"));
        final ArrayList<CL_BeanTranslation> al = CL_Translations.selectAll(file);
        // The NOTE element in between is not counted.
        assertEquals(2, al.size());
        assertEquals(2, al.get(0).getIndex());
        assertEquals("Merci", al.get(0).getTexte());
        // The index and text are still read correctly when their elements come in the other order.
        assertEquals(1, al.get(1).getIndex());
        assertEquals("Bonjour", al.get(1).getTexte());
    }
    //##########################################################################
}
//##############################################################################

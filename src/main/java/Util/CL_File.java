package Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

/**
 * Static helpers over files: the extension of a name, and the copy of a stream into a file.
 */
public class CL_File {
    //##########################################################################
    public static String getExtension(final File _file) {
        // The text after the last dot, lower-cased, so "TRANSLATIONS_FRA.XML" gives "xml"; null
        // when the name has no dot.
        final String sName = _file.getName();
        final int i = sName.lastIndexOf('.');
        return (i < 0) ? null : sName.substring(i + 1).toLowerCase();
    }
    //##########################################################################
    public static void copy(final InputStream _in, final File _file) {
        // Replaces the file with the whole stream; errors go to a dialog, as in the XML helpers.
        try (InputStream in = _in) {
            Files.copy(in, _file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch(IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.ERROR_MESSAGE);
        }
    }
    //##########################################################################
}
//##############################################################################

/*
 * Drives the whole program as a user would. Inputs are written into a temporary folder, the
 * application is started on its own thread, and each window, chooser or message is awaited with
 * find and then acted on through the event thread. all walks a component tree, and pick, paste and
 * answer wrap single user steps. The steps build on one another: each one relies on the window,
 * fields and output file left by the step before it.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Bean.CL_BeanTranslation;

import Translation.CL_Translations;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as main does and works its window as a user would: load, copy, paste, finish
 * and the languages option. The test answers the pickers and the messages itself.
 */
public class CL_ApplicationTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();
    //##########################################################################
    @Test
    public void testJobs() throws Exception {
        // With indexes 3, 1, 2, the expected area text and the later "3 Hello|1 Thanks|2 Goodbye|"
        // show that lines follow the file's order and that each index stays with the line at its
        // position.
        final File fileIN = write("TRANSLATIONS_FRA.XML", "<TRANSLATIONS>" + record(3, "Bonjour") + record(1, "Merci") + record(2, "Au revoir") + "</TRANSLATIONS>");
        // A separate thread keeps the test thread free to find and work the windows the program
        // opens.
        new Thread(() -> new CL_Application()).start();

        // Start: after the splash, the picker with its filter and default pick
        final JFileChooser chooser = find(JFileChooser.class, c -> true);
        assertEquals("XML - Translation File XML", chooser.getFileFilter().getDescription());
        // pick first checks the name the program preselected, then swaps in the real file and
        // approves it.
        pick(chooser, "TRANSLATIONS_FRA.XML", fileIN);

        // Load
        final JButton btnCopy = find(JButton.class, b -> b.getText().equals("(#1) COPY"));
        // The window is reached through its button, since the test holds no other handle on it.
        final Window frame = SwingUtilities.getWindowAncestor(btnCopy);
        final List<JTextArea> areas = all(frame, JTextArea.class);
        final List<JLabel> counts = all(frame, JLabel.class);
        // Components come in tree order, so index 0 is the input side and index 1 the pasted side.
        // The count labels are told apart from the other labels only by their font size of 18.
        counts.removeIf(l -> l.getFont().getSize() != 18);
        final List<JTextField> fields = all(frame, JTextField.class);
        assertEquals("Bonjour\nMerci\nAu revoir", areas.get(0).getText());
        assertEquals("3", counts.get(0).getText());

        // Copy
        SwingUtilities.invokeAndWait(btnCopy::doClick);
        assertEquals(areas.get(0).getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

        // Paste: a doubled newline and a trailing one go, a missing line turns the area red
        final JButton btnPaste = find(JButton.class, b -> b.getText().equals("(#2) PASTE"));
        // Two lines against three input lines.
        paste(btnPaste, "Hello\nThanks");
        assertEquals(Color.RED, areas.get(1).getBackground());
        // The empty line in the middle and the trailing newline both drop out, leaving three
        // lines, equal to the input's count.
        paste(btnPaste, "Hello\n\nThanks\nGoodbye\n");
        assertEquals("Hello\nThanks\nGoodbye", areas.get(1).getText());
        assertEquals("3", counts.get(1).getText());
        assertEquals(Color.WHITE, areas.get(1).getBackground());

        // Finish with the code left at XXX: the code is marked and nothing is written
        final JButton btnFinish = find(JButton.class, b -> b.getText().equals("(#3) FINISH !"));
        // invokeAndWait is usable here only because this click opens no modal dialog. If it did,
        // the wait would never end, since only this thread can answer the dialog. The later clicks
        // therefore use invokeLater.
        SwingUtilities.invokeAndWait(btnFinish::doClick);
        assertEquals(Color.RED, fields.get(0).getBackground());
        // Only the input file is in the folder, so no output was written.
        assertEquals(1, m_folder.getRoot().list().length);

        // Finish
        final File fileOUT = new File(m_folder.getRoot(), "TRANSLATIONS_TUR.XML");
        SwingUtilities.invokeAndWait(() -> {
            // Typed letter by letter from the start of the field, as a user does
            fields.get(0).setCaretPosition(0);
            for (final char c : "tur".toCharArray()) {
                fields.get(0).dispatchEvent(new KeyEvent(fields.get(0), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                fields.get(0).dispatchEvent(new KeyEvent(fields.get(0), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
            }
        });
        assertEquals("TUR", fields.get(0).getText());
        SwingUtilities.invokeLater(btnFinish::doClick);
        // The message must carry the output's full path.
        answer(fileOUT.getPath());
        assertEquals("3 Hello|1 Thanks|2 Goodbye|", texts(fileOUT));

        // Languages: the code's country changes, the other record stays
        final File fileLanguages = write("LANGUAGES.XML", "<LANGUAGES>" + language(1, "FRA", "France") + language(2, "TUR", "Turquie") + "</LANGUAGES>");
        SwingUtilities.invokeAndWait(() -> {
            // The first check box turns the languages option on; the assertion below expects the
            // country field to be enabled by it.
            all(frame, JCheckBox.class).get(0).doClick();
            fields.get(1).setText("Turc");
        });
        assertTrue(fields.get(1).isEnabled());
        SwingUtilities.invokeLater(btnFinish::doClick);
        pick(find(JFileChooser.class, c -> true), "LANGAGES.XML", fileLanguages);
        // Two messages come in this order: first the languages file, then the output file.
        answer(fileLanguages.getPath());
        answer(fileOUT.getPath());
        // Whitespace and the XML declaration are stripped before comparing. The FRA record must be
        // unchanged and TUR's country replaced, with no record added.
        assertEquals("<LANGUAGES>" + language(1, "FRA", "France") + language(2, "TUR", "Turc") + "</LANGUAGES>", new String(Files.readAllBytes(fileLanguages.toPath()), "UTF-8").replaceAll("\\s|<\\?.*?\\?>", ""));

        // Finish beside an input named without an underscore, in a folder named with one
        SwingUtilities.invokeAndWait(frame::dispose);
        m_folder.newFolder("in_folder");
        final File fileIN2 = write("in_folder/FRA.XML", "<TRANSLATIONS>" + record(1, "Merci") + "</TRANSLATIONS>");
        new Thread(() -> new CL_Application()).start();
        pick(find(JFileChooser.class, c -> true), "TRANSLATIONS_FRA.XML", fileIN2);
        paste(find(JButton.class, b -> b.getText().equals("(#2) PASTE")), "Thanks");
        final JButton btnFinish2 = find(JButton.class, b -> b.getText().equals("(#3) FINISH !"));
        SwingUtilities.invokeAndWait(() -> all(SwingUtilities.getWindowAncestor(btnFinish2), JTextField.class).get(0).setText("TUR"));
        SwingUtilities.invokeLater(btnFinish2::doClick);
        // The output path expected in the message lies in the input's folder.
        answer(new File(fileIN2.getParentFile(), "TRANSLATIONS_TUR.XML").getPath());
    }
    //##########################################################################
    private File write(final String _sName, final String _sXml) throws Exception {
        final File file = new File(m_folder.getRoot(), _sName);
        // Each input gets a UTF-8 declaration and is written as UTF-8 bytes.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + _sXml).getBytes("UTF-8"));
        return file;
    }
    private static String record(final int _iIndex, final String _sTexte) {
        return "<RECORD><TRA_INDEX>" + _iIndex + "</TRA_INDEX><TRA_TEXTE>" + _sTexte + "</TRA_TEXTE></RECORD>";
    }
    private static String language(final int _iIndex, final String _sCode, final String _sCountry) {
        return "<RECORD><LAN_INDEX>" + _iIndex + "</LAN_INDEX><LAN_ENCODING>UTF-8</LAN_ENCODING><LAN_CODE>" + _sCode + "</LAN_CODE><LAN_COUNTRY>" + _sCountry + "</LAN_COUNTRY></RECORD>";
    }
    private static String texts(final File _file) {
        // Each record becomes "index text|", so an output without records gives an empty string.
        String s = "";
        for (final CL_BeanTranslation bt : CL_Translations.selectAll(_file)) {
            s += bt.getIndex() + " " + bt.getTexte() + "|";
        }
        return s;
    }
    //##########################################################################
    private static void paste(final JButton _btnPaste, final String _sText) throws Exception {
        // The clipboard is set before the click because the PASTE button reads it.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(_sText), null);
        SwingUtilities.invokeAndWait(_btnPaste::doClick);
    }
    private static void pick(final JFileChooser _chooser, final String _sPreselected, final File _file) throws Exception {
        assertEquals(_sPreselected, _chooser.getSelectedFile().getName());
        SwingUtilities.invokeAndWait(() -> {
            _chooser.setSelectedFile(_file);
            _chooser.approveSelection();
        });
    }
    private static void answer(final String _sMessage) throws Exception {
        // Matches on the exact message, so a dialog with other text is left waiting. Setting the
        // value ends the dialog's modal wait, as pressing OK would.
        final JOptionPane pane = find(JOptionPane.class, p -> _sMessage.equals(p.getMessage()));
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
    }
    // The first showing component of that class that the test accepts, waiting up to 20 seconds.
    private static <T extends Component> T find(final Class<T> _class, final Predicate<T> _test) throws Exception {
        for (int t = 0; t < 200; t++) {
            for (final Window window : Window.getWindows()) {
                // Hidden windows are skipped, which leaves out windows already disposed or not yet
                // shown.
                for (final T c : window.isShowing() ? all(window, _class) : new ArrayList<T>()) {
                    if (_test.test(c)) {
                        return c;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + _class.getSimpleName() + " shown");
    }
    private static <T> List<T> all(final Container _container, final Class<T> _class) {
        final List<T> l = new ArrayList<T>();
        // Depth first, each parent before its children; the list indexes the test relies on come
        // from this order.
        for (final Component c : _container.getComponents()) {
            if (_class.isInstance(c)) {
                l.add(_class.cast(c));
            }
            if (c instanceof Container) {
                l.addAll(all((Container) c, _class));
            }
        }
        return l;
    }
    //##########################################################################
}
//##############################################################################

/*
 * Reads and edits an XML file of language records. Each RECORD directly under the root carries
 * LAN_INDEX, LAN_ENCODING, LAN_CODE and LAN_COUNTRY children. Every method parses the whole file
 * into a DOM and walks only the root's direct RECORD children. The writing methods then save the
 * entire tree back over the same file through transformXml. addRecord calls maxID on the same file
 * before writing, so a new record gets one more than the highest stored index. Failures are shown
 * in an error dialog instead of being thrown, so callers receive a fallback value or an unchanged
 * file.
 */
package Translation;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Languages {
    //##########################################################################
    public static String maxID(final File _file) {
        // Starts at 0 and only grows, so negative or zero indexes never win; with no records the
        // method returns "1".
        long lMaxID = 0;
        FileInputStream fis = null;
        try {
            // parser 
            fis = new FileInputStream(_file);
            final InputSource src = new InputSource(fis);
            final DOMParser prsr = new DOMParser();
            // pas d'entites externes
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            prsr.parse(src);
            final Document doc = prsr.getDocument();
            // Recherche Index Max
            final NodeList rootChildren = doc.getDocumentElement().getChildNodes();
            for(int k = 0; k < rootChildren.getLength(); k++){
                if (rootChildren.item(k).getNodeName().equals("RECORD")){
                    final Node recordNode = rootChildren.item(k);
                    final NodeList recordChildren = recordNode.getChildNodes();
                    for(int l = 0; l < recordChildren.getLength(); l++){
                        // Parses and compares each LAN_INDEX numerically. For values 1, 4 and 2
                        // the maximum becomes 4 and the method returns "5". A non-numeric value
                        // throws NumberFormatException, which lands in the catch below.
                        if (recordChildren.item(l).getNodeName().equals("LAN_INDEX") && lMaxID < Long.parseLong(recordChildren.item(l).getTextContent())){
                            lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            // Any failure, including parse errors and bad numbers, only shows a dialog; the method
            // still returns one more than the largest index read before the failure.
            JOptionPane.showMessageDialog(null, e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
        }
        finally {
            if( fis != null ){
                try{
                    fis.close();
                }
                catch(Exception e){}
                fis = null;
            }
        }        
        // The result is a decimal string, ready to become the text of a new LAN_INDEX node.
        return String.valueOf(lMaxID + 1);
    }
    //##########################################################################
    public static boolean existsCode(final File _file, final String _sCode) {
        FileInputStream fis = null;
        // Returns true at the first RECORD whose LAN_CODE text equals _sCode exactly, case
        // included; the finally block still closes the stream on that early return.
        try {
            // parser 
            fis = new FileInputStream(_file);
            final InputSource src = new InputSource(fis);
            final DOMParser prsr = new DOMParser();
            // pas d'entites externes
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            prsr.parse(src);
            final Document doc = prsr.getDocument();
            // Recherche du code
            final NodeList rootChildren = doc.getDocumentElement().getChildNodes();
            for(int k = 0; k < rootChildren.getLength(); k++){
                if (rootChildren.item(k).getNodeName().equals("RECORD")){
                    final Node recordNode = rootChildren.item(k);
                    final NodeList recordChildren = recordNode.getChildNodes();
                    for(int l = 0; l < recordChildren.getLength(); l++){
                        // A null _sCode throws NullPointerException here, which the catch turns
                        // into a dialog and a false result.
                        if (recordChildren.item(l).getNodeName().equals("LAN_CODE") && _sCode.equals(recordChildren.item(l).getTextContent())){
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        catch(Exception e) {
            JOptionPane.showMessageDialog(null,e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        finally {
            if( fis != null ){
                try{
                    fis.close();
                }
                catch(Exception e){}
                fis = null;
            }
        }
    }
    //##########################################################################
    // Ajout de l'index et du code
    public static void addRecord(final File _file, final String _sCode, final String _sCountry){
        // Appends one RECORD with children in the order index, encoding, code, country, then
        // rewrites the file. This method does not itself check for an existing code, so a
        // duplicate code becomes another record. Only SAXException and IOException are caught
        // here.
        try {
            final InputSource src = new InputSource(new FileInputStream(_file));
            final DOMParser prsr = new DOMParser();
            // pas d'entites externes
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            prsr.parse(src);
            final Document doc = prsr.getDocument();
            // Record
            Node itemChild = doc.createElement("RECORD");
            // Index
            Node item = doc.createElement("LAN_INDEX");
            itemChild.appendChild(item);
            // maxID opens and parses the file again on its own, so the index reflects the records
            // on disk before this new one is written.
            Node value = doc.createTextNode(maxID(_file));
            item.appendChild(value);
            // Encoding
            item = doc.createElement("LAN_ENCODING");
            itemChild.appendChild(item);
            // The encoding text is always the fixed value UTF-8, whatever the caller passes.
            value = doc.createTextNode("UTF-8");
            item.appendChild(value);
            // Code
            item = doc.createElement("LAN_CODE");
            itemChild.appendChild(item);
            value = doc.createTextNode(_sCode);
            item.appendChild(value);
            // Country
            item = doc.createElement("LAN_COUNTRY");
            itemChild.appendChild(item);
            value = doc.createTextNode(_sCountry);
            item.appendChild(value);
            // Record 
            doc.getDocumentElement().appendChild(itemChild);
            // Merges adjacent text nodes under the root so that the tree is written in its
            // simplest form.
            doc.getDocumentElement().normalize();
            transformXml(_file, doc);
        }
        catch( SAXException e ) {
            JOptionPane.showMessageDialog(null, e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
        }
        catch( IOException e ) {
            JOptionPane.showMessageDialog(null, e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
        }
    }
    //##########################################################################
    // Modification du pays par le code
    public static void updateCountryByCode(final File _file, final String _sCode, final String _sCountry) {
        // Every RECORD whose LAN_CODE matches gets its country replaced, not just the first. If no
        // record matches, the file is still rewritten with its content unchanged.
        FileInputStream fis = null;
        try {
            // parser 
            fis = new FileInputStream(_file);
            final InputSource src = new InputSource(fis);
            final DOMParser prsr = new DOMParser();
            // pas d'entites externes
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            prsr.parse(src);
            final Document doc = prsr.getDocument();
            // Recherche du code
            final NodeList rootChildren = doc.getDocumentElement().getChildNodes();
            for(int k = 0; k < rootChildren.getLength(); k++){
                if (rootChildren.item(k).getNodeName().equals("RECORD")){
                    final Node recordNode = rootChildren.item(k);
                    final NodeList recordChildren = recordNode.getChildNodes();
                    // The flag is reset for each record and set only when the code matches.
                    // Therefore only a LAN_COUNTRY that comes after the matching LAN_CODE in the
                    // same record is changed; a LAN_COUNTRY placed before it keeps its old text.
                    boolean ok = false;
                    for(int l = 0; l < recordChildren.getLength(); l++){
                        if(recordChildren.item(l).getNodeName().equals("LAN_CODE") && recordChildren.item(l).getTextContent().equals(_sCode)){
                            ok = true;
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")){
                            // setTextContent replaces all existing children of LAN_COUNTRY with a
                            // single text node.
                            recordChildren.item(l).setTextContent(_sCountry);
                        }
                    }
                }
            }
            // Runs only if parsing and the walk succeeded; any exception skips the write and shows
            // a dialog instead.
            transformXml(_file, doc);
        }
        catch(Exception e) {
            JOptionPane.showMessageDialog(null,e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
        }
        finally{
            if(fis != null){
                try{
                    fis.close();
                }
                catch(Exception e){}
                fis = null;
            }
        }
    }
    //##########################################################################
    public static void transformXml(final File _file, final Document _document) {
        // Serialises the whole document, with indentation and UTF-8 output declared, so both
        // addRecord and updateCountryByCode end by replacing the file's full content.
        try{
            final Source source = new DOMSource(_document);
            // Writing to the File target overwrites whatever the file held before, rather than
            // appending to it.
            final Result resultat = new StreamResult(_file);
            final TransformerFactory fabrique = TransformerFactory.newInstance();
            final Transformer transformer = fabrique.newTransformer();
            // indent
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // encoding
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // apply
            transformer.transform(source,resultat);
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null,e.getMessage(),"STEP2_CreateXML v2.0",JOptionPane.ERROR_MESSAGE);
        }
    }
    //##########################################################################
}
//##############################################################################

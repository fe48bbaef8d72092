/*
 * Reads and appends translation records in an XML file. Each RECORD under the root carries a
 * TRA_INDEX and a TRA_TEXTE child. selectAll parses the file and turns each direct RECORD child
 * into a CL_BeanTranslation, in document order. addRecord parses the file, appends one RECORD
 * built from a bean, and writes the whole tree back through transformXml. Unlike the language
 * records, the index here comes from the caller and is not computed from the file.
 */
package Translation;

import Bean.CL_BeanTranslation;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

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

public class CL_Translations {
    //##########################################################################
    public static ArrayList<CL_BeanTranslation> selectAll(final File _file){
        
        // Created before parsing so that a list, empty on failure, can always be returned.
        final ArrayList<CL_BeanTranslation> al = new ArrayList<CL_BeanTranslation>();

        try {
            final InputSource src = new InputSource(new FileInputStream(_file));
            final DOMParser prsr = new DOMParser();
            // pas d'entites externes
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            prsr.parse(src);
            final Document doc = prsr.getDocument();            

            final NodeList rootChildren = doc.getDocumentElement().getChildNodes();
            // Only element children named RECORD are read; whitespace text nodes between them are
            // skipped by the name test.
            for(int k = 0; k < rootChildren.getLength(); k++){
                if (rootChildren.item(k).getNodeName().equals("RECORD")){
                    final Node recordNode = rootChildren.item(k);
                    final NodeList recordChildren = recordNode.getChildNodes();
                    
                    // Fields keep their defaults, index 0 and empty text, when a record lacks the
                    // matching child. When a child appears twice, the later one wins.
                    final CL_BeanTranslation bt = new CL_BeanTranslation();
                    
                    for(int l = 0; l < recordChildren.getLength(); l++){
                        if (recordChildren.item(l).getNodeName().equals("TRA_INDEX")){
                            // A non-numeric TRA_INDEX throws NumberFormatException. Only SAX and
                            // I/O errors are caught below, so it reaches the caller.
                            bt.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        }
                        if (recordChildren.item(l).getNodeName().equals("TRA_TEXTE")){
                            bt.setTexte(recordChildren.item(l).getTextContent());
                        }
                    }
                    
                    // Each RECORD adds exactly one bean, even one with no recognised children.
                    al.add(bt);
                }
            }

           return al;
        }
        catch(org.xml.sax.SAXException e){
            JOptionPane.showMessageDialog (null, e.getMessage(), "STEP2_CreateXML v2.0", JOptionPane.ERROR_MESSAGE);
        }
        catch(java.io.IOException e){
            JOptionPane.showMessageDialog (null, e.getMessage(), "STEP2_CreateXML v2.0", JOptionPane.ERROR_MESSAGE);
        }

        // Reached only after a caught SAX or I/O error; parsing fails before any record is read,
        // so the list is empty.
        return al;
    }    
    //##########################################################################
    public static void addRecord(final File _file, final CL_BeanTranslation _bt){
        try {
            // Appends a RECORD holding TRA_INDEX then TRA_TEXTE. Neither the index nor the text is
            // checked against existing records, so duplicates are stored as given.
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
            Node item = doc.createElement("TRA_INDEX");
            itemChild.appendChild(item);
            // The index is written as its decimal text, which selectAll later parses back with
            // Integer.parseInt.
            Node value = doc.createTextNode(String.valueOf(_bt.getIndex()));
            item.appendChild(value);
            // Texte
            item = doc.createElement("TRA_TEXTE");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bt.getTexte());
            item.appendChild(value);

            // Record 
            doc.getDocumentElement().appendChild(itemChild);

            doc.getDocumentElement().normalize();

            transformXml(_file, doc);
        }
        catch(SAXException e) {
            JOptionPane.showMessageDialog (null, e.getMessage(), "STEP2_CreateXML v2.0", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e){
            JOptionPane.showMessageDialog (null, e.getMessage(), "STEP2_CreateXML v2.0", JOptionPane.ERROR_MESSAGE);
        }
    }
    //##########################################################################
    public static void transformXml(final File _file, final Document _document) {
        try{
            final Source source = new DOMSource(_document);
            // The file is overwritten with the full serialised document; a failure only shows a
            // dialog.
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

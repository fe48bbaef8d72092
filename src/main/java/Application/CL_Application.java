/*
 * Runs a desktop round trip for translating the texts of an XML file through a web browser. The
 * constructor opens a web page, shows a splash screen for three seconds, asks for the source XML
 * file, and loads its records with CL_Translations.selectAll, one line of a disabled input area
 * per record. COPY puts those lines on the clipboard, PASTE pulls the translated lines back into
 * the output area and compares line counts, and FINISH writes TRANSLATIONS_<code>.XML beside the
 * source. The handlers read fileIN, txtAreaOUT and the code and country fields, which the
 * constructor sets before the window is shown; FINISH can also record the code and a country name
 * in LANGUAGES.XML.
 */
package Application;

import Bean.CL_BeanTranslation;

import Constants.CL_Constants;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Translation.CL_Languages;
import Translation.CL_Translations;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

public class CL_Application implements CL_Constants
	{
		public static String m_sLang  	= "FRA" ; 
		public static String m_sStyle 	= null ;  
		
		public static String DEFAULT_JAR = System.getProperty("user.dir") ;
		
		private JFrame    	dialog          	= null ;
		private File      	fileIN          	= null ;
		
		private JTextArea      	txtAreaOUT   		= null ;
		private JFormattedTextField   m_txtCode 		  	= null ;
		private JTextField   	m_txtCountry 	  		= null ;
		private JButton  		btnCopy 				= null ;
		private JButton  		btnPaste 				= null ;
		private JButton  		btnTranslationFinish 	= null ;
		private JLabel   		lblCopy 		 		= null ;
		private JLabel   		lblPaste 		 		= null ;
		private JCheckBox   	chkLangages 	 		= null ;
		
		/**
		 * Starts true and is cleared by the first COPY click that opens the browser page, so later
		 * COPY clicks only refill the clipboard.
		 */
		private boolean   isGoogle = true ;
		
		public CL_Application()
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
					{
						try {
								Desktop.getDesktop().browse( new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=T1")) ;
							}						
						catch (URISyntaxException en)
							{
								JOptionPane.showMessageDialog(null, en.getMessage(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.ERROR_MESSAGE) ;
							}
						catch (IOException ei)
							{
								JOptionPane.showMessageDialog(null, ei.getMessage(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.ERROR_MESSAGE) ;
							}		
					}				
				
				CL_SplashScreen    splashScreen    = new CL_SplashScreen() ;
				
				splashScreen.setUndecorated(true) ;  
				splashScreen.positionAtCenter(1, 1) ;
				splashScreen.setVisible(true) ;  
				// The loader runs on its own thread while this thread sleeps for a fixed three
				// seconds; an interruption only prints its trace, and the splash is hidden either
				// way.
				CL_AsyncImageLoader    loader			= new CL_AsyncImageLoader(splashScreen) ;  	
				loader.start() ;
				try {
						Thread.sleep(3000) ;
				} 
				catch (InterruptedException e) 
				{
						e.printStackTrace() ;
				}
				splashScreen.setVisible(false) ;

				ArrayList <CL_Filter>   alFilters 		= new ArrayList <CL_Filter>() ;
				alFilters.add(new CL_Filter("xml",  "XML - Translation File XML")) ;
	
				int iTrys = 0 ;
				// Preselects TRANSLATIONS_FRA.XML in the chooser's current directory as the first
				// suggestion.
				this.fileIN = new File(new JFileChooser().getCurrentDirectory() + File.separator + "TRANSLATIONS_FRA.XML") ;				// Default FileNames Selector
					
				// The body always runs at least once because iTrys starts at 0. It repeats, up to
				// three tries in total, while no file was chosen or CL_File.getExtension returns
				// null or anything other than "xml". Each retry passes the previous choice back in
				// as the suggestion.
				while (iTrys == 0 || (this.fileIN == null && iTrys < 3) || (this.fileIN != null && CL_File.getExtension(this.fileIN) == null && iTrys < 3) || (this.fileIN != null && iTrys < 3 && !CL_File.getExtension(this.fileIN).equals("xml")))
					{							
						this.fileIN    		= CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "TRANSLATIONS_XXX.XML v3.0", "OK", this.fileIN) ;
						iTrys++ ;
					}
				
				// After the loop, only a null choice or a file that does not exist ends the
				// program; other choices go on to be loaded.
				if (this.fileIN == null) {System.exit(0) ;}
				if (!this.fileIN.exists())  { System.exit(0) ; }
				
				ArrayList <CL_BeanTranslation>   al   = CL_Translations.selectAll(this.fileIN) ;
				
				// Joins the record texts with newlines, so records "a", "b", "c" give "a\nb\nc\n",
				// and the trailing newline is cut below to leave "a\nb\nc".
				String sIN = "" ;
				for (int i = 0 ; i < al.size() ; i++)
					{
						sIN += al.get(i).getTexte() + "\n" ;
					}
				// Without this cut the area would count one extra empty line, and PASTE and FINISH
				// would compare against four lines instead of three.
				if (!sIN.isEmpty()) { sIN = sIN.substring(0, sIN.length() - 1) ; }
				
				this.dialog = new JFrame() ;

				this.dialog.setTitle("Translate TRANSLATIONS_XXX.XML in Your Internet Browser") ;
				this.dialog.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE) ;

				JPanel  pnlCenter = new JPanel() ;
				pnlCenter.setLayout(new GridBagLayout()) ;

				GridBagConstraints  c = new GridBagConstraints() ;
				
				c.gridx = 0 ;
				c.gridy = 0 ;
				pnlCenter.add(new JLabel("TEXT NOT TRANSLATED"), c) ;
				 
				// Declared final so the COPY, PASTE and FINISH listeners can read it; it is
				// disabled so the source text cannot be edited.
				final JTextArea txtAreaIN      = new JTextArea() ;
				txtAreaIN.setEnabled(false) ;
 				
 				JScrollPane scrollIN = new JScrollPane(txtAreaIN) ;
				scrollIN.setPreferredSize(new Dimension(300, 400)) ;
				
				txtAreaIN.setLineWrap(false) ;
				txtAreaIN.setText(sIN) ;

				c.gridx = 0 ;
				c.gridy = 1 ;
				pnlCenter.add(scrollIN, c) ;
				
				c.gridx = 0 ;
				c.gridy = 2 ;
				pnlCenter.add(this.lblCopy = new JLabel("0"), c) ;
				this.lblCopy.setFont(FONT_ARIAL_BOLD_18) ;
				// JTextArea counts newlines plus one, so "a\nb\nc" shows 3 and an empty text still
				// shows 1.
				this.lblCopy.setText(txtAreaIN.getLineCount() + "") ;		
				
				c.gridx = 0 ;
				c.gridy = 3 ;
				pnlCenter.add(this.btnCopy = new JButton("(#1) COPY"), c) ;
				this.btnCopy.setFont(FONT_ARIAL_BOLD_16) ;
				this.btnCopy.addActionListener
					(
						new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
									{
										// The browser page is opened at most once per run, and
										// only where the desktop supports browsing; errors are
										// shown in a dialog and the clipboard is still filled
										// below.
										if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) && isGoogle)
											{
												isGoogle = false ;
												try {
														JOptionPane.showMessageDialog(null, "COPY your text in WebBrowser !", "TRANSLATIONS_XXX.XML v3.0", JOptionPane.INFORMATION_MESSAGE) ;
														Desktop.getDesktop().browse( new URI("https://translations.vendor.example/browser.aspx")) ;
													}						
												catch (URISyntaxException en)
													{
														JOptionPane.showMessageDialog(null, en.getMessage(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.ERROR_MESSAGE) ;
													}
												catch (IOException ei)
													{
														JOptionPane.showMessageDialog(null, ei.getMessage(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.ERROR_MESSAGE) ;
													}		
											}
										Toolkit.getDefaultToolkit().getSystemClipboard().setContents (new StringSelection(txtAreaIN.getText()), null) ;
									}
								}
							) ;
				
				c.gridx = 1 ;
				c.gridy = 1 ;
				// Both arrow images load from the /Images folder on the classpath.
				JLabel lblImage = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/arrow.png")))) ;
				lblImage.setPreferredSize(new Dimension(100, 100)) ;
				pnlCenter.add(lblImage, c) ;				
				
				this.txtAreaOUT = new JTextArea() ;
				this.txtAreaOUT.setEnabled(false) ;
 				
 				JScrollPane scrollOUT = new JScrollPane(this.txtAreaOUT) ;
				scrollOUT.setPreferredSize(new Dimension(300, 400)) ;
				
				this.txtAreaOUT.setLineWrap(false) ;

				c.gridx = 2 ;
				c.gridy = 0 ;
				pnlCenter.add(new JLabel("RESULT TEXT TRANSLATED"), c) ;
				
				c.gridx = 2 ;
				c.gridy = 1 ;
				pnlCenter.add(scrollOUT, c) ;
				
				c.gridx = 2 ;
				c.gridy = 2 ;
				pnlCenter.add(this.lblPaste = new JLabel("0"), c) ;
				this.lblPaste.setFont(FONT_ARIAL_BOLD_18) ;	
				
				c.gridx = 2 ;
				c.gridy = 3 ;
				pnlCenter.add(this.btnPaste = new JButton("(#2) PASTE"), c) ;		
				this.btnPaste.setFont(FONT_ARIAL_BOLD_16) ;
				this.btnPaste.addActionListener
					(
						new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
									{
										// If the clipboard holds no plain text, the exception is
										// ignored and the output area keeps its previous text
										// before the clean-up below.
										Transferable   clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents (null) ;
										try {
												txtAreaOUT.setText((String) clipData.getTransferData( DataFlavor.stringFlavor)) ;
											}	
										catch (UnsupportedFlavorException ex) {}
										catch (IOException io) {}
										
										// A single left-to-right pass: "a\n\nb" becomes "a\nb",
										// but "a\n\n\nb" becomes "a\n\nb", so three or more
										// newlines still leave a blank line.
										txtAreaOUT.setText(txtAreaOUT.getText().replace("\n\n", "\n")) ;
										// Drops one trailing newline so a pasted "x\ny\n" counts 2
										// lines, matching an input of two records.
										if (txtAreaOUT.getText().endsWith("\n")) txtAreaOUT.setText(txtAreaOUT.getText().substring(0, txtAreaOUT.getText().length() - 1)) ;
										lblPaste.setText(txtAreaOUT.getLineCount() + "") ;	
										
										lblPaste.setForeground(Color.BLACK) ;
										txtAreaOUT.setBackground(Color.WHITE) ;
										
										// Red marks a line count that differs from the input, or
										// text identical to the input, which suggests it was never
										// translated.
										if (txtAreaIN.getLineCount() != txtAreaOUT.getLineCount()) { txtAreaOUT.setBackground(Color.RED) ; lblPaste.setForeground(Color.RED) ; }
										if (txtAreaIN.getText().equals(txtAreaOUT.getText())) { txtAreaOUT.setBackground(Color.RED) ; }
									}
								}
							) ;
				
				c.gridx = 3 ;
				c.gridy = 1 ;
				JLabel lblImage2 = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/arrow.png")))) ;
				lblImage2.setPreferredSize(new Dimension(100, 100)) ;
				pnlCenter.add(lblImage2, c) ;	
				
				JPanel  pnlLang = new JPanel() ;
				pnlLang.setLayout(new GridBagLayout()) ;

				GridBagConstraints  cl = new GridBagConstraints() ;
				
				cl.gridx = 0 ;
				cl.gridy = 1 ;
				cl.anchor = GridBagConstraints.WEST ;
				
				try {
						JPanel  pnlCode = new JPanel() ;
						pnlCode.setLayout(new GridBagLayout()) ;

						GridBagConstraints  c2 = new GridBagConstraints() ;
						
						c2.gridx = 0 ;
						c2.gridy = 0 ;
						pnlCode.add(new JLabel("TRANSLATIONS_"), c2) ;
						c2.gridx = 1 ;
						c2.gridy = 0 ;
						// The mask "???" accepts exactly three letters; unfilled positions hold
						// the formatter's placeholder, which FINISH rejects through its space
						// check.
						pnlCode.add(m_txtCode = new JFormattedTextField(new MaskFormatter("???")), c2) ;
						m_txtCode.setFont(FONT_ARIAL_BOLD_8) ;
						c2.gridx = 2 ;
						c2.gridy = 0 ;
						pnlCode.add(new JLabel(".XML"), c2) ;
						
						cl.gridx = 0 ;
						cl.gridy = 2 ;
						pnlLang.add(pnlCode, cl) ;
					}
				catch (ParseException ex) {}
				// "XXX" is a placeholder that FINISH refuses, so the user must type a real code.
				m_txtCode.setText("XXX") ;
				cl.gridx = 1 ;
				cl.gridy = 2 ;
				pnlLang.add(new JLabel("   (ex : TUR) "), cl) ;
				m_txtCode.setFont(FONT_ARIAL_BOLD_20) ;
				m_txtCode.setPreferredSize(new Dimension(50, 30)) ;
				m_txtCode.addKeyListener
					(
						new KeyListener()
							{
								public void keyPressed(KeyEvent e) {}
								public void keyReleased(KeyEvent e) 
									{ 
										// This truncates to 3 characters and upper-cases after
										// each key release. A pasted "tur " thus ends as "TUR". The
										// caret stays put, so the next letter typed goes after it.
										int iCaret = m_txtCode.getCaretPosition() ;
										if (m_txtCode.getText().length() > 3) { m_txtCode.setText(m_txtCode.getText().substring(0, 3)) ; }
										m_txtCode.setText(m_txtCode.getText().toUpperCase()) ;
										m_txtCode.setCaretPosition(iCaret) ;
									}
								public void keyTyped(KeyEvent e) {}
							}
					) ;
				
				cl.gridx = 0 ;
				cl.gridy = 3 ;
				pnlLang.add(new JLabel(" "), cl) ;
				
				cl.gridx = 0 ;
				cl.gridy = 4 ;
				pnlLang.add(new JLabel(" "), cl) ;
				
				cl.gridx = 0 ;
				cl.gridy = 5 ;
				pnlLang.add(this.chkLangages = new JCheckBox("LANGAGES.XML (Option)"), cl) ;
				this.chkLangages.addItemListener
					(
						new ItemListener()
							{
								public void itemStateChanged(ItemEvent e) 
									{
										// The country field is editable only while the
										// LANGAGES.XML option is checked.
										m_txtCountry.setEnabled(chkLangages.isSelected()) ;
									}
							}
					) ;	
				
				cl.gridx = 0 ;
				cl.gridy = 6 ;	
				pnlLang.add(m_txtCountry = new JTextField("[COUNTRY]"), cl) ;
				m_txtCountry.setFont(FONT_ARIAL_BOLD_20) ;
				m_txtCountry.setEnabled(this.chkLangages.isSelected()) ;
				
				cl.gridx = 1 ;
				cl.gridy = 6 ;
				pnlLang.add(new JLabel("   (ex : Turc) "), cl) ;
				
				m_txtCountry.setFont(FONT_ARIAL_BOLD_20) ;
				m_txtCountry.setPreferredSize(new Dimension(150, 30)) ;		
				
				this.btnTranslationFinish = new JButton("(#3) FINISH !") ;
				this.btnTranslationFinish.setFont(FONT_ARIAL_BOLD_16) ;
				this.btnTranslationFinish.addActionListener
					(
						new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
									{	
										// Colours are reset first so only the problem found on
										// this click is shown in red.
										m_txtCode.setBackground(Color.WHITE) ;
										m_txtCountry.setBackground(Color.WHITE) ;
										txtAreaOUT.setBackground(Color.WHITE) ; 
										lblPaste.setForeground(Color.BLACK) ;
										
										// Checks run in order and stop at the first failure,
										// marking one field red: empty output, differing line
										// counts, untranslated text, then an empty code, a code
										// with spaces, the placeholder code, and an empty country
										// field.
										if (txtAreaOUT.getText().equals("")) 										{   txtAreaOUT.setBackground(Color.RED) ; return ; }		
										if (txtAreaIN.getLineCount() != txtAreaOUT.getLineCount()) { txtAreaOUT.setBackground(Color.RED) ; lblPaste.setForeground(Color.RED) ; return ; }
										if (txtAreaIN.getText().equals(txtAreaOUT.getText())) 		{   txtAreaOUT.setBackground(Color.RED) ; return ; }																	
										if (m_txtCode.getText().equals("")) 									 	{ 	m_txtCode.setBackground(Color.RED) ; return ; }	
										if (m_txtCode.getText().contains(" ")) 										{ 	m_txtCode.setBackground(Color.RED) ; return ; }
										if (m_txtCode.getText().equals("XXX")) 									 	{ 	m_txtCode.setBackground(Color.RED) ; return ; }	
										if (m_txtCountry.getText().equals("")) 									 	{ 	m_txtCountry.setBackground(Color.RED) ; return ; }
										
										// Line i of the output replaces the text of record i,
										// re-read from fileIN in the same order that built the
										// input area; the line count check above keeps the two
										// lengths in step.
										String  []sAreaOUT 						= txtAreaOUT.getText().split("\\n");		
										ArrayList <CL_BeanTranslation>   al   	= CL_Translations.selectAll(fileIN) ;
										
										for (int i = 0 ; i < al.size() ; i++)
											{
												al.get(i).setTexte(sAreaOUT[i]) ;
											}
										
										// The output goes in the input's folder: the input's name
										// up to its last underscore, then "_", the code and
										// ".XML". For example, .../TRANSLATIONS_FRA.XML with code
										// TUR gives .../TRANSLATIONS_TUR.XML. A name without an
										// underscore gives TRANSLATIONS_TUR.XML.
										String  sNameIN    = fileIN.getName() ;
										// The name of the output file comes from the source's name
										// and the code, as the comment above explains.
										File    fileOUT    = new File(fileIN.getParentFile(), (sNameIN.contains("_") ? sNameIN.substring(0, sNameIN.lastIndexOf("_")) : "TRANSLATIONS") + "_" + m_txtCode.getText() + ".XML") ;
										
										// Any earlier output with the same name is deleted, and
										// then the template from /XML/TRANSLATIONS_.XML is copied
										// in, so addRecord writes into a fresh copy of the
										// template.
										if (fileOUT.exists())   { fileOUT.delete() ; }
										
										CL_File.copy(getClass().getResourceAsStream("/XML/TRANSLATIONS_.XML"), fileOUT) ;
										
										// Records are added one at a time in source order.
										for (int i = 0 ; i < al.size() ; i++)
											{
												CL_Translations.addRecord(fileOUT, al.get(i)) ;
											}
										
										if (chkLangages.isSelected())
											{		
												// The country field must differ from its initial
												// "[COUNTRY]" text; the translation file above has
												// already been written when this check runs.
												if (m_txtCountry.getText().equals("[COUNTRY]")) { m_txtCountry.setBackground(Color.RED) ; return ; }
												
												ArrayList <CL_Filter>   alFilters2 		= new ArrayList <CL_Filter>() ;
												alFilters2.add(new CL_Filter("xml",  "XML - LANGAGES.XML")) ;
									
												int          iTrys2		= 0 ;
												File    	 fileIN2    = new File(new JFileChooser().getCurrentDirectory() + File.separator + "LANGAGES.XML") ;     																							// Default FileNames Selector
												
												// The same at-most-three-tries selection as at
												// start-up, this time preselecting LANGAGES.XML;
												// here a null or missing file only ends the handler.
												while (iTrys2 == 0 || (fileIN2 == null && iTrys2 < 3) || (fileIN2 != null && CL_File.getExtension(fileIN2) == null && iTrys2 < 3) || (fileIN2 != null && iTrys2 < 3 && !CL_File.getExtension(fileIN2).equals("xml")))
													{							
														fileIN2  	= CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters2, "TRANSLATIONS_XXX.XML v3.0", "OK", fileIN2) ;
														iTrys2++ ;
													}
												
												if (fileIN2 == null) {return ;}
												if (!fileIN2.exists())  { return ; }
												
												// The record is written to LANGUAGES.XML in the
												// chosen file's folder, whatever the chosen file is
												// named.
												File    fileOUT2    = new File(fileIN2.getParent() + File.separator + "LANGUAGES.XML") ;
												
												// An existing code gets its country updated, and any
												// other code gets a new record, so repeated runs
												// with one code do not call addRecord again.
												if (CL_Languages.existsCode(fileOUT2, m_txtCode.getText()))
													{
														CL_Languages.updateCountryByCode(fileOUT2, m_txtCode.getText(), m_txtCountry.getText()) ;
													}
												else
													{
														CL_Languages.addRecord(fileOUT2, m_txtCode.getText(), m_txtCountry.getText()) ;
													}
												
												JOptionPane.showMessageDialog(null, fileOUT2.getParent() + File.separator + "LANGUAGES.XML", "TRANSLATIONS_XXX.XML v3.0", JOptionPane.INFORMATION_MESSAGE) ;
											}
										
										// Shows the path of the translation file that was written.
										JOptionPane.showMessageDialog(null, fileOUT.getPath(), "TRANSLATIONS_XXX.XML v3.0", JOptionPane.INFORMATION_MESSAGE) ;
									}
							}
					) ;
				
				// The grid has the input in column 0, arrows in columns 1 and 3, the output in
				// column 2 and the language panel and FINISH in column 4; row 1 holds the areas,
				// row 2 the counts and row 3 the buttons.
				c.gridx = 4 ;
				c.gridy = 1 ;
				pnlCenter.add(pnlLang, c) ;	
				
				c.gridx = 4 ;
				c.gridy = 3 ;
				pnlCenter.add(this.btnTranslationFinish, c) ;
	
				this.dialog.add(pnlCenter, BorderLayout.CENTER) ;
				this.dialog.setResizable(false) ;

				// pack sizes the fixed-size window from the preferred sizes set above before it is
				// centred and shown.
				this.dialog.pack() ;
				this.dialog.setLocationRelativeTo(null) ;
				
				this.dialog.setVisible(true) ;
			}
		
	 	  
	
		/**
		 * All of the work runs inside the constructor, including the dialogs and the file
		 * selection.
		 */
		public static void main(String[] args) 
			{  
				new CL_Application() ;  
			}
	}

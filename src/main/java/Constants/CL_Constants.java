/*
 * Shared, unchanging values for the user interface and date handling: one fixed string, font
 * objects in several sizes and weights, and a set of date and time patterns. As interface fields
 * they are implicitly public, static and final, and are created once, when the interface is first
 * initialised. Any class that implements or imports the interface reads the same instances.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
    public static final String SOFTWARE = "TRANSLATIONS_XXX.XML"; 
    //----------------------------------------------------------------------------
    public static final Font FONT_ARIAL_PLAIN_8     = new Font("Arial Unicode MS",Font.PLAIN, 8);
    public static final Font FONT_ARIAL_PLAIN_11    = new Font("Arial Unicode MS",Font.PLAIN, 11);
    public static final Font FONT_ARIAL_PLAIN_12    = new Font("Arial Unicode MS",Font.PLAIN, 12);
    public static final Font FONT_ARIAL_PLAIN_14    = new Font("Arial Unicode MS",Font.PLAIN, 14);
    public static final Font FONT_ARIAL_PLAIN_16    = new Font("Arial Unicode MS",Font.PLAIN, 16);
    public static final Font FONT_ARIAL_BOLD_8      = new Font("Arial Unicode MS",Font.BOLD, 8);
    public static final Font FONT_ARIAL_BOLD_11     = new Font("Arial Unicode MS",Font.BOLD, 11);
    public static final Font FONT_ARIAL_BOLD_12     = new Font("Arial Unicode MS",Font.BOLD, 12);
    public static final Font FONT_ARIAL_BOLD_14     = new Font("Arial Unicode MS",Font.BOLD, 14);
    public static final Font FONT_ARIAL_BOLD_16     = new Font("Arial Unicode MS",Font.BOLD, 16);
    public static final Font FONT_ARIAL_BOLD_18     = new Font("Arial Unicode MS",Font.BOLD, 18);
    public static final Font FONT_ARIAL_BOLD_20     = new Font("Arial Unicode MS",Font.BOLD, 20);
    public static final Font FONT_ARIAL_BOLD_24     = new Font("Arial Unicode MS",Font.BOLD, 24);
    /**
     * Courier is a fixed-width face, so every character takes the same horizontal space.
     */
    public static final Font FONT_COURIER_PLAIN_12  = new Font("Courier", Font.PLAIN, 12);
    //----------------------------------------------------------------------------
    public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
    public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
    public static final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
    public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
    public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
    /**
     * Day comes before month here and in the other yyyydd patterns, the reverse of yyyyMMdd: for
     * the ninth of March, yyyyMMdd ends in 0309 and this pattern ends in 0903.
     */
    public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
    public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
    public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
    public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
    public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
//##############################################################################
